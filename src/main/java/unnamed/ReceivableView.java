package unnamed;

/**
 * Callback of ReceivablePresenter: 200 with the answer's JSONObject (the screen reads its status),
 * or 404 with a message.
 */
public interface ReceivableView extends BaseView {
    void onSubmitResult(int status, Object object);
}
