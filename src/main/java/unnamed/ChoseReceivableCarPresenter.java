/*
 * Fetches a detail document with a GET and delivers it to the attached view, either as code 200
 * with the parsed JSONObject or as 404 with the error message when parsing or the transport fails.
 * attachView and detachView set and clear the view field directly, and each callback checks that
 * field on arrival, so responses that arrive after detach are dropped.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoseReceivableCarPresenter extends BasePresenter<ChoseReceivableCarView> {

    @Override
    public void attachView(ChoseReceivableCarView view) {
        // Sets the field without calling the superclass attachView.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void requestDetail(String url, String carId) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject rootObject = new JSONObject(response);
                    if (view != null) {
                        view.onDetailResult(200, rootObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDetailResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                if (view != null) {
                    view.onDetailResult(404, ex.getMessage());
                }
            }
        });
    }
}
