package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads auction order lists. Transport and parse failures reach the view as 404 with the
 * exception text.
 */
public class AuctionOrderPresenter extends BasePresenter<AuctionOrderView> {

    /**
     * The body's status is the code: the JSONObject on 200, the server's msg otherwise.
     */
    public void fetchOrderList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onDataResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onDataResult(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDataResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Any body that parses comes as 200 with the JSONObject; the view reads its status itself.
     */
    public void loadOrders(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onDataResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        view.onDataResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDataResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
