/*
 * Fetches a new car's info with one GET and parses the body here, routing the result to one of two
 * view calls.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The car's info goes to showValue as the JSONObject; any failure to showText with its message.
 */
public class AddCarPresenter extends BasePresenter<TextResultView> {

    /**
     * Only the url is sent; it carries the uid.
     */
    public void getNewCarInfo(String url, String uid, String token) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showText(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Parsing comes before the view check, so a malformed body is caught below and
                    // still reported if a view is attached.
                    JSONObject json = new JSONObject(response);
                    if (view == null) {
                        return;
                    }
                    // getInt throws when "status" is missing or not a number, which also lands in
                    // the catch below.
                    if (json.getInt("status") == 200) {
                        view.showValue(json);
                    } else {
                        // optString gives "" when msg is absent, so the view may be handed an
                        // empty text.
                        view.showText(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showText(e.getMessage());
                    }
                }
            }
        });
    }
}
