/*
 * Both requests post a form and parse the text answer the same way: a "status" of 200 sends the
 * whole JSONObject to the view, and any other status sends the server's "msg" string. A transport
 * error or an answer that can't be parsed sends 404 with the exception message. The two calls
 * share no state, so the channel list and the allocation can be requested in either order.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the channel users of the merchant and hands a high-seas clue to one of them.
 */
public class CrmDistributionCluePresenter extends BasePresenter<CrmDistributionClueView> {

    public void getMerchantUser(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // When view is null the result is dropped without notice.
                if (view != null) view.onChannelListResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // Example: {"status":403,"msg":"x"} reaches the view as (403, "x"), while
                    // {"status":403} with no msg throws in getString and ends in the catch as 404.
                    if (view != null) view.onChannelListResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onChannelListResult(404, e.getMessage());
                }
            }
        });
    }

    public void highSeasAllocation(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onAllocateResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) view.onAllocateResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onAllocateResult(404, e.getMessage());
                }
            }
        });
    }
}
