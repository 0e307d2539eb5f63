/*
 * Requests bank data with a GET and gives the view either the parsed JSON object with code 200 or
 * an error message with code 404.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoseBankPresenter extends BasePresenter<OrderDataView> {

    @Override
    public void attachView(OrderDataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void requestBank(String url, String postData) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null) {
                    view.showResult(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(String result) {
                Logger.debug("ChoseBankPresenter", "onResponse: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (view != null) {
                        // 200 is set here once the body parses as JSON; the server's own status
                        // field is not checked, so a server-side error still arrives as 200.
                        view.showResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
