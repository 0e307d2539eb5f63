package unnamed;

/**
 * Callback of SubscriberDetailPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface SubscriberDetailView extends BaseView {
    void onDataLoaded(int requestCode, Object data);
}
