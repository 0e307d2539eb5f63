/*
 * Posts a form holding only the token to the given URL and routes the StatusCallback's status and
 * data to MessageView; one request loads a message page, the other marks messages read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the message pages and marks messages read.
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    public void requestMessageCenter(String url, String token) {
        OkHttpClientManager.postForm(url, tokenParams(token), new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                // On 200 the data is cast to JSONObject and only its "data" array is passed;
                // optJSONArray yields null when the key is missing or not an array.
                view.onResult(status, ((JSONObject) data).optJSONArray("data"));
            } else if (status == 125 || status == 144) {
                view.onResult(status, data);
            } else {
                // Every other status goes through reportFailure, which separates 404 from server
                // refusals.
                reportFailure(status, data);
            }
        }));
    }

    public void changeMessageStatus(String url, String token) {
        OkHttpClientManager.postForm(url, tokenParams(token), new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onSettingSuccess();
            } else {
                reportFailure(status, data);
            }
        }));
    }

    public Map<String, String> tokenParams(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    /**
     * Uses view without a null check, so callers must check it first, as both requests here do.
     */
    public void reportFailure(int status, Object msg) {
        // StatusCallback reports transport and parse failures as 404.
        if (status == 404) {
            view.onError(String.valueOf(msg));
        } else {
            view.onFailure(String.valueOf(msg));
        }
    }
}
