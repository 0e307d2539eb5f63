/*
 * Fetches the label groups with a GET to the given url and hands the view a code and payload: the
 * JSONObject on status 200, the server's msg string on other statuses, or 404 with the exception
 * message on failure.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the label groups a clue or customer can be tagged with.
 */
public class CrmLabelChosePresenter extends BasePresenter<CrmLabelChoseView> {

    public void getLabelData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onLabelDataResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // The payload's type depends on the status, so the view must cast by code.
                    if (view != null) view.onLabelDataResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onLabelDataResult(404, e.getMessage());
                }
            }
        });
    }
}
