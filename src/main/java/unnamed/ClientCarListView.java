package unnamed;

/**
 * Callback of ClientCarListPresenter: 200 with the answer's JSONObject (the screen reads its status), or
 * 404 with a message.
 */
public interface ClientCarListView extends BaseView {
    void onOrdersResult(int code, Object result);
}
