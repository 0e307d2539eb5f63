package unnamed;

/**
 * Callbacks of SearchSubscriberPresenter: a page is 200 with the JSONObject, else the status (125
 * empty, 144 no more, 404 failed) and the message.
 */
public interface SearchSubscriberView extends BaseView {
    void onSubscriberResult(int connectStatus, Object response);

    /**
     * Implemented, empty, by both list screens; no request of the presenter answers here.
     */
    void onActionResult(int connectStatus, Object response);
}
