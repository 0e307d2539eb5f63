/*
 * Two form POSTs for the new-car order detail screen. One loads the detail into an HttpResponse
 * for onDataLoaded, always delivering a result with a negative status on failure. The other posts
 * an arbitrary map and reports the raw JSONObject through onResult, or an error text through
 * onFailure.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.HttpResponse;

public class NewCarOrderDetailPresenter extends BasePresenter<NewCarOrderDetailView> {

    /**
     * The view always gets a response: the parsed detail, or status -1 when the request fails and
     * -2 when the body can't be parsed.
     */
    public void getOrderDetails(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure uses a plain HttpResponse, while a parsed body is a
                // NewCarOrderDetailDefiniteData, so the view must check the status or the type
                // before casting.
                HttpResponse data = new HttpResponse();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onDataLoaded(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse data;
                try {
                    // Any exception during parsing, not only malformed JSON, maps to status -2.
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarOrderDetailDefiniteData.class);
                } catch (Exception e) {
                    data = new HttpResponse();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onDataLoaded(data);
                }
            }
        });
    }

    /**
     * Posts the map as a form to its "url" entry. Any body that parses comes as 200 with the
     * JSONObject; failures go to onFailure.
     */
    public void postData(Map<String, String> params) {
        // The target URL is read from the map, so the map must hold a "url" entry; the whole map,
        // that entry included, is sent as form fields.
        OkHttpClientManager.postForm(params.get("url"), params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onFailure(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // No status is read from the body here, so a server refusal still arrives
                        // as 200 and the view must inspect the JSON itself.
                        view.onResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onFailure(404, e.getMessage());
                    }
                }
            }
        });
    }
}
