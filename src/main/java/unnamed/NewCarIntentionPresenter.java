/*
 * Fetches new-car intention data with a GET request and passes the outcome to the attached view. A
 * body that parses as JSON goes to the view with code 200, while a network failure or malformed
 * JSON goes to it with code 404 and the exception message. The callbacks check the shared view
 * field each time, so a response that arrives after detachView is dropped.
 */
package unnamed;

import android.annotation.SuppressLint;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCarIntentionPresenter extends BasePresenter<NewCarIntentionView> {
    
    @Override
    public void attachView(NewCarIntentionView view) {
        // super.attachView is not called here.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the view makes pending callbacks skip delivery.
        this.view = null;
    }

    public void loadNewCarIntention(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A transport failure is reported with the same 404 code as a parse failure,
                    // so the view cannot tell the two apart.
                    view.onIntentionResult(404, e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Logger.debug("NewCarIntentionPresenter", "onResponse: " + response);
                try {
                    // The body is not checked for a status field, so any valid JSON object counts
                    // as success.
                    JSONObject jsonObject = new JSONObject(response);
                    if (view != null) {
                        view.onIntentionResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onIntentionResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
