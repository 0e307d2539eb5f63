package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both requests take their endpoint from the "url" entry of the map.
 */
public class AuctionOrderDetailPresenter extends BasePresenter<AuctionOrderDetailView> {

    /**
     * GET of the detail url. A body status other than 200 goes to onDetailError with the server's
     * msg, except 406, passed as the text "406", which the screen shows as its empty layout.
     */
    public void requestOrderDetail(Map<String, String> map) {
        OkHttpClientManager.get(map.get("url"), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onRequestFailed(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view == null) {
                        return;
                    }
                    if (status == 200) {
                        view.onOrderDetailLoaded(json);
                    } else {
                        view.onDetailError(status == 406 ? "406" : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDetailError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Posts the map as a form; any body that parses comes as 200 with the JSONObject.
     */
    public void generateContract(Map<String, String> map) {
        OkHttpClientManager.postForm(map.get("url"), map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onRequestFailed(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        view.onContractResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestFailed(404, e.getMessage());
                    }
                }
            }
        });
    }
}
