package unnamed;

/**
 * Callbacks of OrderDetailPresenter for the order detail screen.
 */
public interface OrderDetailView extends BaseView {
    void showError(int errorCode, String errorMessage);

    /**
     * The order's JSONObject.
     */
    void showOrderDetail(Object data);

    /**
     * A message for the user; "406" means the order is not there.
     */
    void showToast(String errorMessage);

    /**
     * The answer to generating a purchase contract: 200 with its JSONObject, else the message.
     */
    void showResult(int resultCode, Object data);

    /**
     * The answer to generating a take-car contract: 200 with its JSONObject, else the message.
     */
    void showData(int resultCode, Object data);
}
