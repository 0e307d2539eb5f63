package unnamed;

/**
 * Follow-up person search: 200 with the reply's JSONObject (its own status is read by the screen),
 * or 404 with a message.
 */
public interface SearchFollowUpPersonView extends BaseView {
    void onRequestResult(int code, Object data);
}
