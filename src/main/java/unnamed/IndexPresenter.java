/*
 * Posts the uid, token and filter JSON as a form. A status of 200 hands the reply data to
 * onDataLoaded; any other status goes to onRequestError with the data as its message.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the home page's car counts for a filter.
 */
public class IndexPresenter extends BasePresenter<IndexView> {

    public void loadCarIndex(String url, String filterJson, String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("all_select", filterJson);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onDataLoaded(data);
            } else {
                // The cast relies on a non-200 status always arriving with a String message.
                view.onRequestError(status, (String) data);
            }
        }));
    }
}
