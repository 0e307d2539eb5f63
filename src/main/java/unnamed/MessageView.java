package unnamed;

/**
 * Callbacks of the message center and its message lists.
 */
public interface MessageView extends BaseView {
    /**
     * A refused request: the server's msg.
     */
    void onFailure(String error);

    /**
     * A transport or parse failure.
     */
    void onError(String error);

    /**
     * A page of messages: 200 with the JSONArray "data", 125 (empty) or 144 (no more) with msg.
     */
    void onResult(int code, Object data);

    void onSettingSuccess();
}
