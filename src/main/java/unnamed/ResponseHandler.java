/*
 * Callback contract receiving a result object tagged with its int request code.
 */
package unnamed;

public interface ResponseHandler extends BaseView {

    void handleResponse(int reqCode, Object result);

}
