/*
 * Fetches a list with a GET and gives the view either the parsed JSONObject under 200 or a message
 * under 404. attachView and detachView only set and clear the view field. Each callback checks
 * that field for null because the answer can arrive after the screen detached.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientCarListPresenter extends BasePresenter<ClientCarListView> {

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(ClientCarListView view) {
        this.view = view;
    }

    /**
     * Parseable JSON is reported as 200 with the object. A parse or network error gives 404 with
     * the exception message.
     */
    public void loadOrders(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                // The raw body is logged before parsing, so even an answer that fails to parse
                // shows up in the log.
                Logger.debug("MyOrderPresenter", "onResponse: "+response);
                try {
                    JSONObject jsObj = new JSONObject(response);
                    if (view != null) {
                        view.onOrdersResult(200, jsObj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onOrdersResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onOrdersResult(404, e.getMessage());
                }
            }
        });
    }
}
