/*
 * Posts the token as the only form field and forwards the StatusCallback's status and data to the
 * view unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the franchisee (subscriber) lists and searches them.
 */
public class SearchSubscriberPresenter extends BasePresenter<SearchSubscriberView> {

    public void loadSubscriberList(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Without whole, a body status such as 144 arrives as itself with the server's msg.
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onSubscriberResult(status, data);
            }
        }));
    }
}
