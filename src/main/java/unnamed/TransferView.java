package unnamed;

/**
 * Callbacks of MyOrderPresenter: 200 with the JSONObject (a submit gets its msg), else the message.
 */
public interface TransferView extends BaseView {
    void showOrderResult(int status, Object result);

    void showSubmitResult(int status, Object result);
}
