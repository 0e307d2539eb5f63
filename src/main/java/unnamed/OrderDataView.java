/*
 * View contract that receives one status code and an untyped result.
 */
package unnamed;

public interface OrderDataView extends BaseView {
    void showResult(int status, Object result);
}
