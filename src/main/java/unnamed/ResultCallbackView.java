/*
 * View contract that receives either a result object or an error string.
 */
package unnamed;

public interface ResultCallbackView extends BaseView {

        void onResult(Object object);

        void onError(String error);
}
