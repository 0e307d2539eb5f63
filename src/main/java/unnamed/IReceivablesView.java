package unnamed;

/**
 * Callback of ReceivablesDetailPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface IReceivablesView extends BaseView {
    void showResult(int id, Object result);
}
