/*
 * Both requests post a form and read the answer the same way. The JSON's status decides the second
 * argument, so the view gets the whole object only for 200 and the msg string otherwise.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A clue's detail screen: which high-seas buttons the user may see (showResult), and claiming the
 * clue (showError, the decompiled name of its second result). Code 200 carries the answer's
 * JSONObject, another code the server's msg, 404 a transport or parse failure.
 */
public class ClueDetailPresenter extends BasePresenter<CrmClueDetailView> {

    public void getHighSeasButton(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when status is missing or not a number, which lands in the
                    // catch and reports 404 rather than a server code.
                    int status = json.getInt("status");
                    // For example, {"status":403,"msg":"no right"} gives showResult(403, "no
                    // right"). A non-200 answer without msg throws in getString and also ends as
                    // 404.
                    if (view != null) view.showResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.showResult(404, e.getMessage());
                }
            }
        });
    }

    public void receiveClue(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showError(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // This uses the same split as the button request, but delivers through
                    // showError even when the claim succeeds with 200.
                    if (view != null) view.showError(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.showError(404, e.getMessage());
                }
            }
        });
    }
}
