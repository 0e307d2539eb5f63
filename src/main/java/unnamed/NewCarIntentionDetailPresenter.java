/*
 * Loads one intention detail by GET, sending the parsed JSONObject to showDetail on status 200 and
 * a string to showError otherwise.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A body status other than 200 goes to showError with the server's msg, except 406, passed as the
 * text "406", which the screen leaves without a toast.
 */
public class NewCarIntentionDetailPresenter extends BasePresenter<NewCarIntentionDetailView> {

    public void requestIntentionDetail(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A failed request passes the exception's message, which can be null for an
                    // exception built without one.
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // Parsing runs even with no view set; a null view just stops the delivery
                    // here.
                    if (view == null) {
                        return;
                    }
                    if (status == 200) {
                        view.showDetail(json);
                    } else {
                        // For example, status 406 sends "406" whatever msg says, while status 500
                        // with msg "busy" sends "busy".
                        view.showError(status == 406 ? "406" : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(e.getMessage());
                    }
                }
            }
        });
    }
}
