package unnamed;

/**
 * Callback of CarPaymentApplyPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface CarPaymentApplyView extends BaseView {
    void onApplyListResult(int requestTag, Object result);
}
