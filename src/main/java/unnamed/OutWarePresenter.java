/*
 * Sends form posts, voucher uploads and picture uploads over OkHttp and reports each outcome to
 * the attached view. attachView sets the view and detachView clears it, and each callback checks
 * it for null first, so a reply that arrives after detach is dropped. Voucher replies arrive on an
 * OkHttp worker thread and move to the main thread through the shared handler before the view is
 * touched. In both upload paths, failures reach the view with status 404.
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

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PicData;

public class OutWarePresenter extends BasePresenter<IInWareView> {
    /**
     * Bound to the main looper, so runnables posted from network callbacks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(IInWareView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void postForm(String requestUrl, HashMap<String, String> params) {
        // No callback is passed, so the result of this post never reaches the view.
        OkHttpClientManager.postForm(requestUrl, params, null);
    }

    public void uploadVoucher(String url, HashMap<String, String> body) {

        OkHttpClient client = OkHttpClientManager.getInstance().client;

        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        String filePath = body.get("path");
        if (StringUtils.isNotEmpty(filePath) && !filePath.contains("http://")) {
            File file = new File(filePath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            requestBody.addFormDataPart("voucher_pic", file.getName(), imageBody);
        }
        if (body.size() != 0) {
            // Each entry with a non-empty key and value is also sent as a text field, including
            // the path entry itself.
            for (Map.Entry<String, String> map : body.entrySet()) {
                String key = map.getKey();
                String value = map.getValue();
                if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                    requestBody.addFormDataPart(key, value);
                }
            }
        }
        MultipartBody multipartBody = requestBody.build();

        Request request = new Request.Builder()
                .post(multipartBody)
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body is reported as a system error without reading anything.
                if (response.body() == null) {
                    handler.post(this::showSystemError);
                    return;
                }
                String responseStr = response.body().string();

                Logger.debug("OutWarePresenter", "onResponse: " + responseStr);

                // a ThinkPHP error page came back instead of data
                if (responseStr.contains("ThinkPHP")) {
                    handler.post(this::showServerError);
                    return;
                }
                // Decoding runs on the worker thread; only JSON parsing and the view call are
                // posted to the main thread.
                String decodedStr = ResponseDecoder.decode(responseStr);
                Logger.debug("OutWarePresenter", "onResponse: " + decodedStr);

                handler.post(() -> handleResponse(decodedStr));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(this::showFailure);
            }

            private void showFailure() {
                if (view != null) {
                    // Both messages use code 404, and the choice depends on whether the network
                    // reports as available when the failure is handled, not when the request was
                    // sent.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.showResult(404, "似乎与互联网断开了连接");
                    } else {
                        view.showResult(404, "服务器异常，请稍后重试");
                    }
                }
            }

            private void handleResponse(String response) {
                try {
                    Logger.debug("OutWarePresenter", "onResponse: " + response);
                    // A malformed body or a missing or non-numeric status field throws
                    // JSONException, which is shown with code 404 and the exception message.
                    JSONObject jsonObject = new JSONObject(response);
                    if (view != null) {
                        // The server's status and the whole parsed object both go to the view, so
                        // successes and server-side errors are told apart there.
                        view.showResult(jsonObject.getInt("status"), jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResult(404, e.getMessage());
                    }
                }
            }

            private void showSystemError() {
                if (view != null) {
                    view.showResult(404, "系统错误");
                }
            }

            private void showServerError() {
                if (view != null) {
                    view.showResult(404, "系统错误");
                }
            }
        });
    }

    /**
     * Upload errors, synchronous exceptions and a null reply all reach showData as a
     * BaseBean with status 404. The uid is sent along with the file.
     */
    public void uploadPicture(String url, String key, File file) {
        try {
            OkHttpClientManager.upload(url, new OkHttpClientManager.ResultCallback<BaseBean<PicData>>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (view != null) {
                        // This error path and the synchronous catch below build the same message
                        // and status, so the view cannot tell them apart.
                        BaseBean<PicData> data = new BaseBean<>();
                        data.setMsg("上传失败-服务器异常");
                        data.setStatus(404);
                        view.showData(data);
                    }
                }

                @Override
                public void onResponse(BaseBean<PicData> data) {
                    if (data == null) {
                        data = new BaseBean<>();
                        data.setMsg("上传失败");
                        data.setStatus(404);
                    }
                    if (view != null) {
                        view.showData(data);
                    }
                }
            }, file, key, new OkHttpClientManager.Param("uid", YouCeKuApplication.getInstance().getUid()));
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                BaseBean<PicData> data = new BaseBean<>();
                data.setMsg("上传失败-服务器异常");
                data.setStatus(404);
                view.showData(data);
            }
        }
    }
}
