package unnamed;

/**
 * Callbacks of RefundDetailPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface RefundDetailView extends BaseView {
    void onDetailLoaded(int status, Object data);

    void onRefreshDone(int status, Object data);
}
