package unnamed;

/**
 * Callbacks of RefundPresenter: 200 with the answer's JSONObject (the screen reads its status), or
 * 404 with a message.
 */
public interface RefundView extends BaseView {
    void onRefundsLoaded(int code, Object result);

    void onRefundCancelled(int code, Object result);
}
