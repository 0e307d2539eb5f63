/*
 * Posts the delete form once and calls showDeleteResult with the JSONObject on status 200, or the
 * server's msg on another status. It passes 404 with the exception message when the request fails
 * or the answer isn't JSON with a numeric "status".
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes a clue, from the user's clues or from the high seas, with the reason given.
 */
public class DeleteClucPresenter extends BasePresenter<DeleteClueView> {

    public void requestDelete(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showDeleteResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // Example: {"status":200} goes through as (200, json) without needing a msg
                    // field.
                    if (view != null) view.showDeleteResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.showDeleteResult(404, e.getMessage());
                }
            }
        });
    }
}
