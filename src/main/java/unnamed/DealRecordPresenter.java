/*
 * Posts a form holding only the token to url and passes each status and payload from
 * StatusCallback to the view unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the deal records.
 */
public class DealRecordPresenter extends BasePresenter<DealRecordView> {

    public void getDealRecords(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onResponse(status, data);
            }
        }));
    }
}
