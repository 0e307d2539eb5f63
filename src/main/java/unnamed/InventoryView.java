package unnamed;

/**
 * Callbacks of StartInventoryPresenter for the stock-check screen: 200 with the JSONObject, else
 * the status (404 for a failed request) and the message.
 */
public interface InventoryView extends BaseView {
    void onStartInventoryResult(int code, Object result);

    void onExceptionIntoCheckResult(int code, Object result);

    void onCheckCarsNumResult(int code, Object result);
}
