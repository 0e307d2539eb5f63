/*
 * View contract for status messages, data and detail results.
 */
package unnamed;

public interface OrderStatusView extends BaseView {
    void showMessage(int state, String message);

    void showData(int i, Object jsonObject);

    void showDetail(int i, Object jsonObject);
}
