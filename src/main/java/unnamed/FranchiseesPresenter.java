/*
 * Posts the token and sorts the StatusCallback result: statuses 200, 125 and 144 go to
 * onDataLoaded, and any other status goes to onLoadFailed with the data as text.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the franchisee list.
 */
public class FranchiseesPresenter extends BasePresenter<FranchiseesView> {

    public void requestStatistics(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            // A detached view drops the answer.
            if (view == null) {
                return;
            }
            if (status == 200 || status == 125 || status == 144) {
                view.onDataLoaded(status, data);
            } else {
                view.onLoadFailed(String.valueOf(data));
            }
        }));
    }
}
