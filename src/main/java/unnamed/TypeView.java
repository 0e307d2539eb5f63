package unnamed;

/**
 * Mortgage release detail: 200 with the reply's JSONObject (its own status is read by the screen),
 * or 404 with a message.
 */
public interface TypeView extends BaseView {
    void onResponse(int code, Object data);
}
