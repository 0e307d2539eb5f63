/*
 * Posts the token as a form and passes the answer to the view as 200 with the parsed JSONObject,
 * leaving the screen to read the body's own status.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a franchisee's detail.
 */
public class SubscriberDetailPresenter extends BasePresenter<SubscriberDetailView> {

    public void requestData(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // With whole set, a body status such as 125 still reaches the view as 200; only transport
        // or parse failures come as 404.
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onDataLoaded(status, data);
            }
        }));
    }
}
