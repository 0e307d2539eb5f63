/*
 * Fetches the contract list with a GET and turns the reply into one showResult call on the
 * attached view. The JSON body's status field becomes the code, and the data is either its msg
 * text or the whole object.
 */
package unnamed;

import java.net.HttpURLConnection;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractDataListPresenter extends BasePresenter<IContractView> {
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(IContractView view) {
        this.view = view;
    }

    public void loadContractList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Request failures are reported as 404 with the exception text; the null check
                // skips reporting once detachView has cleared the view.
                if (view != null)
                    view.showResult(HttpURLConnection.HTTP_NOT_FOUND, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("ContractDataListPresenter", response);
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (status != HttpURLConnection.HTTP_OK) {
                        String msg = json.getString("msg");
                        if (view != null)
                            view.showResult(status, msg);
                    } else {
                        if (view != null)
                            view.showResult(HttpURLConnection.HTTP_OK, json);
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON, lacks status, or lacks msg when status isn't 200
                    // ends here and is reported as 404.
                    if (view != null)
                        view.showResult(HttpURLConnection.HTTP_NOT_FOUND, e.getMessage());
                }
            }
        });
    }

}
