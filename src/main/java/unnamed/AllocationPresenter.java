/*
 * Sends the two requests of the allocation dialogs and parses each JSON body into a status and a
 * value for the view. requestBalance reads the balance with a GET, and allocate posts the given
 * form. An answer that arrives after the view is detached is dropped.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Balance query and allocation submit of the allocation dialogs. The balance answer goes to
 * showError (the JSONObject on 200), the submit answer to showResult (the server's msg); transport
 * and parse failures come as 404 with the exception text.
 */
public class AllocationPresenter extends BasePresenter<ViewCallback> {

    /**
     * On 200 the whole JSONObject goes to showError; any other status passes its msg text under
     * that same status.
     */
    public void requestBalance(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when status is missing or not numeric, and the catch turns
                    // that into a 404 with the exception text.
                    int status = json.getInt("status");
                    if (view != null) {
                        view.showError(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Unlike requestBalance, the JSONObject never reaches the view: only status and msg are
     * passed, whatever the status is.
     */
    public void allocate(Map<String, String> params, String url) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // optString yields "" for a missing msg, so a 200 without msg still calls
                        // showResult with an empty text.
                        view.showResult(json.getInt("status"), json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
