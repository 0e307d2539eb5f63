package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the price applications and ignores chosen ones. Answers are 200 with the JSONObject (the
 * screen reads its status), or 404 with a message.
 */
public class PriceApplicationPresenter extends BasePresenter<PriceApplicationView> {

    public void requestList(String url, String token) {
        OkHttpClientManager.postForm(url, tokenParams(token), new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onRequestResult(status, data);
            }
        }));
    }

    /**
     * The answer goes to the given listener, which the list screen binds to the ignored items.
     */
    public void requestIgnore(String url, String token, StatusCallback.Listener listener) {
        OkHttpClientManager.postForm(url, tokenParams(token), new StatusCallback(true, (status, data) -> {
            if (view != null) {
                listener.onResult(status, data);
            }
        }));
    }

    public Map<String, String> tokenParams(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }
}
