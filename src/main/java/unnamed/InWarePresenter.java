/*
 * Runs a code lookup with a GET and a submission with a form POST, parses the raw JSON reply, and
 * reports each outcome to the view as a code plus a message or data object. Lookups pass the
 * server's status through unchanged. Submissions turn every non-success into 404. attachView and
 * detachView only set and clear view, and every callback checks view again, so replies that arrive
 * after detach are dropped.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class InWarePresenter extends BasePresenter<InWareView> {
    @Override
    public void attachView(InWareView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void requestByCode(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                // Any connection failure is reported as 404 with a fixed message, whatever the
                // request.
                if (view != null)
                    view.onCodeResult(404, "无法连接服务器");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // If status is missing or not an int, getInt throws and the catch reports 404
                    // with the parse-error message.
                    int status = object.getInt("status");
                    if (status != 200) {
                        // On a failure status msg is required; if it is missing, the parse-error
                        // branch runs instead.
                        String msg = object.getString("msg");
                        if (view != null)
                            view.onCodeResult(status, msg);
                    } else {
                        // On success the view receives the data object rather than a message. If
                        // data is missing, getJSONObject throws into the catch below.
                        if (view != null)
                            view.onCodeResult(200, object.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    if (view != null)
                        view.onCodeResult(404, "数据解析出错");
                }
            }
        });
    }

    public void requestWithParams(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                // Unlike requestByCode, a network failure here passes the exception's own message,
                // again with code 404.
                if (view != null)
                    view.onSubmitResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The whole raw response is logged before parsing.
                Logger.debug("InWarePresenter", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Here status is read as text. Both status and msg are required: if either key
                    // is missing, getString throws and the catch sends 404 with the exception
                    // message.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    // A status holding the text "null" counts as failure and stops here.
                    if (status == null || "null".equals(status)) {
                        if (view != null)
                            view.onSubmitResult(404, msg);
                        return;
                    }
                    // Only "200" counts as success. Any other status, for example "500", reaches
                    // the view as 404 with the server's msg, so the real failure code is not
                    // passed on.
                    switch (status) {
                        case "200":
                            if (view != null)
                                view.onSubmitResult(200, msg);
                            break;
                        default:
                            if (view != null)
                                view.onSubmitResult(404, msg);
                            break;
                    }
                } catch (JSONException e) {
                    if (view != null)
                        view.onSubmitResult(404, e.getMessage());
                }
            }
        });
    }
}
