/*
 * Posts the given form once and reports through onIntoHighSeasResult: 200 with the parsed
 * JSONObject, the server's status and "msg" otherwise, or 404 when the call fails or the answer
 * isn't the expected JSON.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a clue into the high seas, with the reason given.
 */
public class CrmIntoHighSeasPresenter extends BasePresenter<CrmIntoHighSeasView> {

    public void intoHighSeas(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onIntoHighSeasResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when "status" is missing or not numeric, which lands in the
                    // catch as 404.
                    int status = json.getInt("status");
                    if (view != null) view.onIntoHighSeasResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onIntoHighSeasResult(404, e.getMessage());
                }
            }
        });
    }
}
