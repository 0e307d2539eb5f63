package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body's status is the code: the JSONObject on 200, the server's msg otherwise. Transport and
 * parse failures come as 404 with the exception text.
 */
public class CarSourcePresenter extends BasePresenter<CarSourceView> {

    /**
     * Type 0 posts params as a form to their "url" entry; any other type GETs that url.
     */
    public void loadCars(Map<String, String> params, int type) {
        if (type == 0) {
            OkHttpClientManager.postForm(params.get("url"), params, callback());
        } else {
            OkHttpClientManager.get(params.get("url"), callback());
        }
    }

    public void loadList(String url) {
        OkHttpClientManager.get(url, callback());
    }

    private OkHttpClientManager.ResultCallback<String> callback() {
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onDataLoaded(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onDataLoaded(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDataLoaded(404, e.getMessage());
                    }
                }
            }
        };
    }
}
