/*
 * Loads order details over HTTP for an OrderDetailView and hands the JSON back to it.
 * fetchOrderDetail and requestOrderData post form fields and parse the whole reply as a
 * JSONObject, sending 200 for any parseable body and 404 for a network or parse failure.
 * fetchConductOrder instead sends a cached GET through a derived OkHttp client, decodes the body
 * and branches on the server's status field. attachView and detachView set and clear the view
 * field that every callback checks before use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * Bound to the main looper so fetchConductOrder can move work from OkHttp's background
     * callback thread onto the UI thread before it touches the view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(OrderDetailView view) {
        this.view = view;
    }

    /**
     * params must hold url, uid and order_id; a missing key makes toString throw before any
     * request is sent.
     */
    public void fetchOrderDetail(Map params) {
        String url = params.get("url").toString();
        Map<String, String> p = new HashMap<>();
        p.put("uid", params.get("uid").toString());
        p.put("order_id", params.get("order_id").toString());
        OkHttpClientManager.postForm(url, p, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showError(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("OrderDetailPresenter", "onResponse: " + response);
                    final JSONObject jsonObject = new JSONObject(response);
                    // The server's own status field is not read here: any body that parses as JSON
                    // is reported as 200.
                    if (view != null) view.showResult(200, jsonObject);
                } catch (JSONException e) {
                    if (view != null) view.showError(404, e.getMessage());
                }
            }
        });
    }

    /**
     * params is posted exactly as given. Results go to showData instead of showResult.
     */
    public void requestOrderData(String url, Map params) {
        // Unlike fetchOrderDetail, url is a separate argument, and nothing is pulled out of or
        // added to the map.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showData(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("OrderDetailPresenter", "onResponse: " + response);
                    final JSONObject jsonObject = new JSONObject(response);
                    if (view != null) view.showData(200, jsonObject);
                } catch (JSONException e) {
                    if (view != null) view.showData(404, e.getMessage());
                }
            }
        });
    }

    /**
     * Returns at once when no view is attached, so no request is made for a detached screen.
     */
    public void fetchConductOrder(Map<String, String> params) {
        if (view == null) return;
        // Derives a client from the shared one and adds an offline-cache and a network-cache
        // interceptor, each built with 300; the shared client itself is not modified.
        OkHttpClientManager.getInstance().client.newBuilder()
                .addInterceptor(new OfflineCacheInterceptor(300L))
                .addNetworkInterceptor(new NetworkCacheInterceptor(300L))
                .build()
                .newCall(new Request.Builder().get().url(params.get("url")).build())
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A missing body is reported as a generic system error.
                        if (response.body() == null) {
                            handler.post(this::handleEmptyResponse);
                            return;
                        }
                        // string() consumes the body, so it is read once and reused for the checks
                        // below.
                        String json = response.body().string();
                        // A reply containing "ThinkPHP" is taken as a server error page and never
                        // reaches the decoder or the JSON parser.
                        if (json.contains("ThinkPHP")) {
                            handler.post(this::handleThinkPhpError);
                            return;
                        }
                        // The body is run through ResponseDecoder before it is parsed, and the
                        // decoded text is what gets logged and handed on.
                        String raw = ResponseDecoder.decode(json);
                        Logger.debug("OrderDetailPresenter", "onResponse: getConductOrder=" + raw);
                        handler.post(() -> handleResponse(raw));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(this::handleFailure);
                    }

                    private void handleEmptyResponse() {
                        if (view != null) view.showToast("系统发生错误");
                    }

                    private void handleThinkPhpError() {
                        if (view != null) view.showToast("系统发生错误");
                    }

                    private void handleResponse(String raw) {
                        try {
                            JSONObject object = new JSONObject(raw);
                            // A missing or non-integer status throws JSONException, which ends in
                            // the catch below and toasts the exception message.
                            int status = object.getInt("status");
                            switch (status) {
                                // Status 406 shows the literal text "406" rather than the server
                                // message.
                                case 406:
                                    if (view != null) view.showToast("406");
                                    break;
                                case 200:
                                    if (view != null) view.showOrderDetail(object);
                                    break;
                                default:
                                    // Any status other than 200 and 406 shows the server's msg; if
                                    // msg is absent the catch block toasts the parse error
                                    // instead.
                                    String msg = object.getString("msg");
                                    if (view != null) view.showToast(msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            if (view != null) view.showToast(e.getMessage());
                        }
                    }

                    private void handleFailure() {
                        if (view != null) {
                            // Tells an offline device apart from a server or transport failure so
                            // that each gets its own toast.
                            if (!NetworkUtil.isNetworkAvailable()) {
                                view.showToast("似乎与互联网断开了连接");
                            } else {
                                view.showToast("服务器异常，请稍后重试");
                            }
                        }
                    }
                });
    }
}
