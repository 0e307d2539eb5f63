/*
 * Loads a car's sale info by GET and submits an intention order form, each parsing the raw reply
 * text as JSON itself. For the car info, a network error, a non-200 status and an unparsable body
 * all end in onPaymentTypeError. The submit reports 200 with the parsed object, or 404 with the
 * error text.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentionOrderPresenter extends BasePresenter<IntentionOrderView> {

    /**
     * The car info decides the payment types, so any failure goes to onPaymentTypeError. Only the
     * url is sent; it carries the uid.
     */
    public void getCarInfo(String url, String uid, String token) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onPaymentTypeError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The JSON is parsed before the view is checked, so a malformed body throws
                    // even when no view is attached, and the catch below repeats the null check.
                    if (view == null) {
                        return;
                    }
                    // getInt throws JSONException when "status" is missing or not numeric, and the
                    // catch below turns that into a payment-type error.
                    if (json.getInt("status") == 200) {
                        view.onCarInfoLoaded(json);
                    } else {
                        // optString returns a default instead of throwing when the reply has no
                        // "msg".
                        view.onPaymentTypeError(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onPaymentTypeError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Any body that parses comes as 200 with the JSONObject; failures as 404 with the exception
     * text.
     */
    public void addIntention(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onRequestResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // Only the parse is checked, so a reply whose own "status" is not 200
                        // still arrives as 200 and the screen must read that status.
                        view.onRequestResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
