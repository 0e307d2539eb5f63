/*
 * Loads orders with a GET and submits order parameters with a form POST, reporting to a
 * TransferView through showOrderResult and showSubmitResult respectively. The view is set and
 * cleared directly, without calling the base class, and each callback drops its result when no
 * view is attached. A transport error passes the exception message, but a JSON parse failure is
 * reported as 404 with a fixed message text.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderPresenter extends BasePresenter<TransferView> {

    @Override
    public void attachView(TransferView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadOrders(String orderUrl){
        OkHttpClientManager.get(orderUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showOrderResult(404, e.getMessage());
                }
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(String response) {
                Logger.debug("MyOrderPresenter","onResponse: " + response);
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    if(status != 200) {
                        String resultMessage = result.getString("msg");
                        if (view != null) {
                            view.showOrderResult(status, resultMessage);
                        }
                    } else {
                        if (view != null) {
                            // status is 200 here, and the full parsed object, not just its data,
                            // goes to the view.
                            view.showOrderResult(status, result);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showOrderResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }

    /**
     * params comes before the URL here, the reverse of the argument order in loadOrders.
     */
    public void loadOrdersByParams(HashMap<String, String> params, String orderUrl) {
        OkHttpClientManager.postForm(orderUrl, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showSubmitResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    // The status is forwarded unchanged whether or not it is 200, so the view
                    // alone decides success. A body without msg fails into the catch even when its
                    // status is 200.
                    String resultMessage = result.getString("msg");
                    if (view != null) {
                        view.showSubmitResult(status, resultMessage);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showSubmitResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }
}
