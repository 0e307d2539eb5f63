/*
 * Loads detection reports for an attached ReportView in two ways. requestReport sends a GET
 * straight through the shared OkHttp client with token and uid headers taken from the map. It
 * checks the body on OkHttp's background thread and posts each outcome to a main-thread Handler,
 * where parseResponse and the error helpers call onReportLoaded or onReportFailed. loadReport
 * instead goes through OkHttpClientManager.get with a StatusCallback that yields a status and
 * data. Both paths read the view field that attachView and detachView set and clear, and skip
 * delivery when it is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter extends BasePresenter<ReportView> {
    @Override
    public void detachView(){
        this.view = null;
    }
    @Override
    public void attachView(ReportView view){
        this.view = view;
    }
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, where the view
     * methods are called.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public void requestReport(Map<String,String> map){
        OkHttpClient client = OkHttpClientManager.getInstance().client;
        // Only the token, uid and url entries of map are read.
        Headers request = new Headers.Builder()
                .add("HTTP_TOKEN",map.get("token"))
                .add("HTTP_UID",map.get("uid")).build();
        Logger.debug("ReportPresenter","onCreate: uid="+map.get("uid"));
        client.newCall(new Request.Builder()
                .headers(request)
                .addHeader("HTTP_TOKEN",map.get("token"))
                .addHeader("HTTP_UID",map.get("uid"))
                .url(map.get("url"))
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Nothing is read or posted once the view is gone. Each posted method
                        // still checks view again, because the view can detach before the post
                        // runs.
                        if(view == null)return;
                        if(response.body()==null){
                            ReportPresenter.this.mainHandler.post(this::reportSystemError);
                            return;
                        }
                        // string() reads the whole body into memory and can be consumed only once,
                        // so the text is kept in a local for the checks below.
                        String responseString = response.body().string();
                        // A body containing the text ThinkPHP is treated as a server error page
                        // and never parsed as JSON.
                        if(responseString.contains("ThinkPHP")){
                            ReportPresenter.this.mainHandler.post(this::reportUnknownError);
                            return;
                        }
                        String finalResponseString = ResponseDecoder.decode(responseString);
                        Logger.debug("ReportPresenter","onResponse: getConductOrder="+finalResponseString);

                        ReportPresenter.this.mainHandler.post(() -> parseResponse(finalResponseString));

                    }
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures also go through the main thread; reportConnectionError
                        // picks the message when the post runs.
                        ReportPresenter.this.mainHandler.post(this::reportConnectionError);
                    }
                    /**
                     * 解析返回的JSON，status为200时回调数据，否则回调错误信息
                     * @param responseString 解码后的响应内容
                     */
                    private void parseResponse(String responseString) {
                        try {
                            JSONObject response = new JSONObject(responseString);
                            // Android's getString turns a numeric status into its text, so both
                            // 200 and "200" in the JSON match the case below.
                            String responseCode = response.getString("status");
                            switch (responseCode) {
                                case "200":
                                    // 请求成功
                                    if(view != null){
                                        view.onReportLoaded(response);
                                    }
                                    break;
                                default:
                                    // A non-200 reply without a msg field throws here and ends in
                                    // the generic failure message of the catch.
                                    String message = response.getString("msg");
                                    if(view != null){
                                        view.onReportFailed(message);
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            if(view != null){
                                view.onReportFailed("数据获取异常，请稍后再试");
                            }
                        }
                    }
                    /**
                     * 响应内容为ThinkPHP错误页
                     */
                    private void reportUnknownError(){
                        if(view != null){
                            view.onReportFailed("系统发生错误");
                        }
                    }
                    /**
                     * 响应体为空
                     */
                    private void reportSystemError(){
                        if(view != null){
                            view.onReportFailed("系统发生错误");
                        }
                    }

                    /**
                     * <p>请检查网络连接</p>
                     */
                    private void reportConnectionError(){
                        if(view != null){
                            // One onFailure path yields two messages, chosen by whether a network
                            // is available at the moment the post runs.
                            if (!NetworkUtil.isNetworkAvailable()) {
                                view.onReportFailed("似乎与互联网断开了连接");
                            } else {
                                view.onReportFailed("服务器异常，请稍后重试");
                            }
                        }
                    }
                });
    }

    /**
     * Loads a detection report: its JSONObject on status 200, else the server's message.
     */
    public void loadReport(String url, String token) {
        // No mainHandler post is made on this path. The view is checked once, and data is cast to
        // String for every non-200 status.
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onReportLoaded(data);
            } else {
                view.onReportFailed((String) data);
            }
        }));
    }
}
