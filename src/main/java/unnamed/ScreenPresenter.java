/*
 * Turns a param map into form fields and posts them to the address held in its "url" entry, then
 * routes the StatusCallback's status to the ScreenView. getScreenCars passes a 200 answer whole to
 * onResult and otherwise the message to onMessage. getCarIndex passes only total_count to onData
 * and otherwise the status and message to onFail. Replies that arrive after the view is detached
 * are dropped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the filter options and counts the cars a filter matches. Each param map carries the
 * "url" entry and the form fields.
 */
public class ScreenPresenter extends BasePresenter<ScreenView> {

    public void getScreenCars(HashMap<String, Object> param) {
        Map<String, String> params = toForm(param);
        // remove takes "url" out of the fields so it is not also posted as a form value; with no
        // "url" entry the address is null.
        OkHttpClientManager.postForm(params.remove("url"), params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onResult(data);
            } else {
                view.onMessage((String) data);
            }
        }));
    }

    public void getCarIndex(HashMap<String, Object> param) {
        Map<String, String> params = toForm(param);
        OkHttpClientManager.postForm(params.remove("url"), params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                // optString gives "" when total_count is missing.
                view.onData(((JSONObject) data).optString("total_count"));
            } else {
                view.onFail(status, (String) data);
            }
        }));
    }

    public static Map<String, String> toForm(Map<String, Object> param) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // String.valueOf turns a null value into the text "null" and a number such as 3 into
            // "3".
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }
}
