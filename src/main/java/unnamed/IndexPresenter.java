package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the home page's car counts for a filter.
 */
public class IndexPresenter extends BasePresenter<IndexView> {

    public void loadCarIndex(String url, String filterJson, String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("all_select", filterJson);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (view == null) {
                        return;
                    }
                    if (status == 200) {
                        view.onDataLoaded(jsonObject);
                    } else {
                        view.onRequestError(status, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestError(0, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onRequestError(404, e.getMessage());
                }
            }
        });
    }
}
