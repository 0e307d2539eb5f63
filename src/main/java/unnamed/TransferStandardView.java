package unnamed;

/**
 * Transfer standard: 200 with the reply's JSONObject (its own status is read by the screen), or
 * 404 with a message.
 */
public interface TransferStandardView extends BaseView {
    void onRequestResult(int code, Object data);
}
