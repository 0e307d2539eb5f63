/*
 * Presenter for two requests. loadCarInfo posts a form with uid and plate_number and passes the
 * parsed JSON to the view. upload builds a multipart body with an optional image part and the uid,
 * then sends it directly on the shared OkHttpClient. Because enqueue callbacks run off the main
 * thread, every view update from upload is posted to a main-looper Handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenter extends BasePresenter<ChoseCarView> {
    public String tag = "ChoseCarPresenter";

    /**
     * Bound to the main looper, so the Runnables posted from OkHttp's callback threads call the
     * view on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(ChoseCarView view) {
        super.attachView(view);
        this.view = view;
    }

    // 获取车辆信息
    public void loadCarInfo(HashMap<String, String> params) {
        // The url is read from params but not sent as a field. Only uid and plate_number are
        // posted, and a key missing from params is sent as a null value.
        String url = params.get("url");
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("uid", params.get("uid"));
        reqMap.put("plate_number", params.get("plate_number"));
        OkHttpClientManager.postForm(url, reqMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onCarInfoFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.d(tag, "onResponse: " + response);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // The whole response object goes to the view without a status check. Only a
                    // body that is not JSON is reported as a failure.
                    if (view != null) {
                        view.onCarInfoLoaded(responseObj);
                    }
                } catch (JSONException ex) {
                    if (view != null) {
                        view.onCarInfoFailed(ex.getMessage());
                    }
                }
            }
        });
    }

    // 上传图片
    public void upload(String url, String path, String uid) {
        OkHttpClient client = OkHttpClientManager.getInstance().client;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo;
        RequestBody requestBody;

        if (StringUtils.isNotEmpty(path) && !path.contains("http://")) {
            photo = new File(path);
            requestBody = RequestBody.create(MediaType.parse("image/*"), photo);
            // pic为服务器对应Key
            builder.addFormDataPart("pic", photo.getName(), requestBody);
        }
        builder.addFormDataPart("uid", uid);
        MultipartBody build = builder.build();
        client.newCall(new Request.Builder()
                .post(build)
                .url(url)
                .build())
                .enqueue(new Callback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                // A missing body is reported on the main thread as code 404 with a generic system
                // error message.
                if (response.body() == null) {
                    handler.post(() -> showEmptyResponse());
                    return;
                }
                // string() reads the whole body and can be called only once. An IOException here
                // propagates out of onResponse.
                result = response.body().string();
                Logger.d(tag, "onResponse: " + result);
                // A body containing "ThinkPHP" is treated as a server error page. It is reported
                // as 404 without decoding or parsing.
                if (result.contains("ThinkPHP")) {
                    handler.post(() -> showServerError());
                    return;
                }
                // The raw text goes through ResponseDecoder.decode, and the decoded text is what
                // gets logged and parsed. It is final so the posted lambda can capture it.
                final String json = ResponseDecoder.decode(result);
                Logger.d(tag, "onResponse: " + json);
                handler.post(() -> handleDecodedResponse(json));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> showFailure());
            }

            private void showEmptyResponse() {
                if (view != null) {
                    view.onUploadResult(404, "系统错误");
                }
            }

            private void showServerError() {
                if (view != null) {
                    view.onUploadResult(404, "系统错误");
                }
            }

            private void handleDecodedResponse(String json) {
                try {
                    Logger.d(tag, "onResponse: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (view != null) {
                        // The JSON's status becomes the result code and the whole object is passed
                        // along. A missing status throws and is reported as 404 with the exception
                        // text.
                        view.onUploadResult(jsonObject.getInt("status"), jsonObject);
                    }
                } catch (JSONException ex) {
                    if (view != null) {
                        view.onUploadResult(404, ex.getMessage());
                    }
                }
            }

            private void showFailure() {
                if (view != null) {
                    // Transport failures always give code 404. The message depends on whether
                    // NetworkUtil reports a network as available.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.onUploadResult(404, "似乎与互联网断开了连接");
                    } else {
                        view.onUploadResult(404, "服务器异常，请稍后重试");
                    }
                }
            }
        });
    }
}
