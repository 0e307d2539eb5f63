package unnamed;

/**
 * Callback of CarPaymentApplyDetailPresenter: 200 with the answer's JSONObject (the screen reads
 * its status), or 404 with a message.
 */
public interface CarPaymentApplyDetailView extends BaseView {
    void onDetailResult(int status, Object object);
}
