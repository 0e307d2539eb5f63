/*
 * Runs two GET requests, the bid list and the share link, which parse the body the same way and
 * differ only in which view method they answer. Each reads "status" from the JSON body and uses it
 * as the code the view sees.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body's status is the code: the JSONObject on 200, the server's msg otherwise. Transport and
 * parse failures come as 404 with the exception text.
 */
public class SpecialBiddingPresenter extends BasePresenter<SpecialBiddingView> {

    public void fetchBidList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onBidListResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when status is missing or not a number, which lands in the
                    // catch as 404.
                    int status = json.getInt("status");
                    if (view != null) {
                        // The same argument carries a JSONObject on 200 and a String otherwise, so
                        // the view must check the code before casting; {"status":144,"msg":"x"}
                        // gives 144 with "x", and a missing msg gives "".
                        view.onBidListResult(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    // 404 is also used for a transport failure, so the view sees an unparseable
                    // body and a failed request the same way.
                    if (view != null) {
                        view.onBidListResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same handling as fetchBidList, but the answer goes to onShareUrlResult.
     */
    public void fetchShareUrl(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onShareUrlResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onShareUrlResult(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onShareUrlResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
