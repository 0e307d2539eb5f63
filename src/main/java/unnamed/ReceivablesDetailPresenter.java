/*
 * Fetches receivables detail with a GET and reports to the attached view. Any body that parses as
 * JSON is sent as 200 with the whole object. Request errors and unparseable bodies are sent as 404
 * with the exception message.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.net.HttpURLConnection;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivablesDetailPresenter extends BasePresenter<IReceivablesView> {
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(IReceivablesView view) {
        this.view = view;
    }

    public void loadReceivablesDetail(String url, String params) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showResult(HttpURLConnection.HTTP_NOT_FOUND, e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Logger.debug("ReceivablesDetailPresenter", "onResponse: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // Unlike the contract list presenter, this does not check the body's own
                        // status field, so a reply that reports a failure still arrives as 200.
                        view.showResult(HttpURLConnection.HTTP_OK, json);
                    }
                } catch (JSONException e) {
                    if (view != null)
                        view.showResult(HttpURLConnection.HTTP_NOT_FOUND, e.getMessage());
                }
            }
        });
    }
}
