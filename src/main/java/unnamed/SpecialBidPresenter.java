package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body's status is the code: the JSONObject on 200, the server's msg otherwise (125 no data,
 * 144 no more pages). Transport and parse failures go to onBidError as 404 with the exception text.
 */
public class SpecialBidPresenter extends BasePresenter<SpecialBidView> {

    public void requestData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onBidError(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.showBidResult(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onBidError(404, e.getMessage());
                    }
                }
            }
        });
    }
}
