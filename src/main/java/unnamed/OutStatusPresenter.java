/*
 * Fetches an outbound-status detail and reports either its data object or an error text to the
 * view. Every view call is posted to the main looper through mainHandler. The null check runs
 * inside the posted task, so a detach that happens before the task runs still suppresses the call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OutStatusPresenter extends BasePresenter<OutStatusView> {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(OutStatusView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void getDetail(String url, String postData){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                mainHandler.post(() -> {
                    if (view != null){
                        view.showError(exception.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                // A body mentioning ThinkPHP is treated as a server error page and reported
                // without being decoded or parsed.
                if (response.contains("ThinkPHP")) {
                    mainHandler.post(() -> {
                        if (view != null){
                            view.showError("系统发生错误");
                        }
                    });
                    return;
                }
                String result = ResponseDecoder.decode(response);
                // The raw response is logged, not the decoded result.
                Logger.debug("OutStatusPresenter", "onResponse: getConductOrder=" + response);
                mainHandler.post(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw JSONException when the key is missing, which
                        // routes to the catch and shows the exception message instead.
                        int status = jsonObject.getInt("status");
                        if (status != 200){
                            String msg = jsonObject.getString("msg");
                            if (view != null){
                                view.showError(msg);
                            }
                        }else {
                            if (view != null){
                                // Only status 200 reads data, so a success reply that lacks it
                                // also falls to the catch.
                                view.showDetail(jsonObject.getJSONObject("data"));
                            }
                        }
                    } catch (JSONException e) {
                        if (view != null){
                            view.showError(e.getMessage());
                        }
                    }
                });
            }
        });
    }
}
