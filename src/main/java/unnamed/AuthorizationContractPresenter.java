/*
 * Presenter that makes two network requests for an authorization contract and reports each outcome
 * to the attached view with a status code: loadContract posts a form and submitContract sends a
 * GET. attachView and detachView set and clear the shared view field, and every callback checks it
 * for null, so results that arrive after detach are dropped. Status 200 delivers the parsed JSON
 * object, other statuses deliver its msg text, and network or parse failures are reported as 404.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationContractPresenter extends BasePresenter<AuthorizationContractView> {
    @Override
    public void attachView(AuthorizationContractView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * map holds the form fields posted to url; the result arrives asynchronously through
     * onLoadContractResult.
     */
    public void loadContract(String url, HashMap<String, String> map) {
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (null != view) {
                    // 404 here marks a transport failure, not an HTTP status, and the exception
                    // message is passed as the text.
                    view.onLoadContractResult(404, e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("AuthorizationContractShowPresenter", "onResponse: " + response);
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("status");
                    if (null != view && 200 == code) {
                        view.onLoadContractResult(200, object);
                    } else if (null != view) {
                        // If msg is absent, getString throws JSONException and the catch below
                        // reports 404 instead; a missing status does the same.
                        view.onLoadContractResult(code, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (null != view) {
                        view.onLoadContractResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }

    public void submitContract(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (null != view) {
                    view.onSubmitContractResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("AuthorizationContractShowPresenter", response);
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // Same mapping as loadContract with the test inverted: any status other than
                    // 200 is reported with its msg.
                    if (200 != status) {
                        String msg = object.getString("msg");
                        if (null != view) {
                            view.onSubmitContractResult(status, msg);
                        }
                    } else {
                        if (null != view) {
                            view.onSubmitContractResult(200, object);
                        }
                    }
                } catch (JSONException e) {
                    if (null != view) {
                        view.onSubmitContractResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }
}
