/*
 * Loads a franchisee's business info and submits changes, passing each StatusCallback result to
 * the view if one is attached.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads and submits a franchisee's business info.
 */
public class BusinessInfoPresenter extends BasePresenter<BusinessInfoView> {

    public void loadData(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onResponse(status, data);
            }
        }));
    }

    public void postData(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                // On 200 only the msg of the JSONObject goes to the view; other statuses pass data
                // unchanged.
                view.onSubmitResponse(status, status == 200 ? ((JSONObject) data).optString("msg") : data);
            }
        }));
    }
}
