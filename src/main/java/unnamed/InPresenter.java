/*
 * Sends requests and reports their outcomes to the attached view. postRequest posts a form and
 * ignores the reply. uploadVoucher builds its own multipart form, sends it on the shared OkHttp
 * client and moves every outcome onto the main thread before touching the view. uploadPicture
 * hands a file and a uid field to the upload helper and shows a BaseBean. Each place that reaches
 * the view checks it for null first, since detachView clears it while requests may still be
 * running.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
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

public class InPresenter extends BasePresenter<IInWareView> {
    /**
     * OkHttp's enqueue callbacks run off the main thread, so uploadVoucher posts its view updates
     * through this handler bound to the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(IInWareView view) {
        this.view = view;
    }

    //发起请求，不处理返回结果
    public void postRequest(String url, HashMap<String, String> map) {
        // A null callback sends the form with no handling of the reply.
        OkHttpClientManager.postForm(url, map, null);
    }

    //文件上传
    public void uploadVoucher(String url, HashMap<String, String> formFields) {
        OkHttpClient client = OkHttpClientManager.getInstance().client;
        Request request;
        //建立请求
        //MultipartBody.Builder用于构建包含多种类型数据的请求体RequestBody;setType()方法的参数为MediaType：数据媒体类型
        MultipartBody.Builder builder = new MultipartBody.Builder()
                // 设置类型为FORM类型
                .setType(MultipartBody.FORM);

        //图片路径
        String path = formFields.get("path");
        if (StringUtils.isNotEmpty(path) && !path.contains("http://") && !path.contains("https://")) {
            File file = new File(path);
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("voucher_pic", filename, body);
        }

        //参数循环
        if (formFields.size() != 0) {
            // The path entry is not excluded here, so a non-empty path is also sent as a plain
            // text field next to the file part.
            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (StringUtils.isNotEmpty(key)
                        && StringUtils.isNotEmpty(value))
                    builder.addFormDataPart(key, value);
            }
        }

        MultipartBody requestBody = builder.build();
        request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();

        //建立回调
        client.newCall(request).enqueue(new Callback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply without a body is reported on the main thread as a system error, and
                // nothing else is read.
                if (response.body() == null) {
                    // 模拟一个系统异常
                    mainHandler.post(this::handleFailureResponse);
                    return;
                }

                // An OkHttp body can be consumed only once, so its text is kept here for the
                // marker check, decoding and logging.
                String json = response.body().string();

                Logger.debug("InWarePresenter", "onResponse: " + json);
                //返回ThinkPHP错误页面时按系统错误处理
                if (json.contains("ThinkPHP")) {
                    mainHandler.post(this::handleThinkPhpError);
                    return;
                }

                //解码
                String decodedJson = ResponseDecoder.decode(json);

                Logger.debug("InWarePresenter", "onResponse: " + decodedJson);
                // Decoding stays on the network thread; only parsing and the view call run on the
                // main thread.
                mainHandler.post(() -> handleResponseBody(decodedJson)); // 将结果提交到主线程更新UI
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(this::handleNetworkFailure);
            }

            // 模拟一个系统异常
            private void handleFailureResponse() {
                if (view != null)
                    view.showResult(HttpURLConnection.HTTP_NOT_FOUND, "系统错误");
            }

            private void handleThinkPhpError() {
                if (view != null)
                    view.showResult(HttpURLConnection.HTTP_NOT_FOUND, "系统错误");
            }

            // The reply's own status field becomes the code and the whole object the data. A body
            // without status, or one that isn't JSON, ends in the catch with a generic retry
            // message.
            private void handleResponseBody(String json) {
                try {
                    Logger.debug("InWarePresenter", "onResponse: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (view != null)
                        view.showResult(jsonObject.getInt("status"), jsonObject);
                } catch (JSONException e) {
                    if (view != null)
                        view.showResult(HttpURLConnection.HTTP_NOT_FOUND, "数据获取异常，请稍后再试");
                }
            }

            private void handleNetworkFailure() {
                if (view != null) {
                    // Separates a lost connection from a server-side failure, though both are
                    // reported with 404.
                    if (!NetworkUtil.isNetworkAvailable())
                        view.showResult(HttpURLConnection.HTTP_NOT_FOUND, "似乎与互联网断开了连接");
                    else
                        view.showResult(HttpURLConnection.HTTP_NOT_FOUND, "服务器异常，请稍后重试");
                }
            }

        });
    }

    public void uploadPicture(String url, String fileName, File file) {
        try {
            // Building the uid parameter sits inside the try, so a failure here also ends in the
            // catch and is shown as an upload failure.
            OkHttpClientManager.Param uid = new OkHttpClientManager.Param("uid", YouCeKuApplication.getInstance().getUid());

            OkHttpClientManager.upload(url, new OkHttpClientManager.ResultCallback<BaseBean<PicData>>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (view != null) {
                        BaseBean<PicData> bb = new BaseBean<>();
                        bb.setMsg("上传失败-服务器异常");
                        bb.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                        view.showData(bb);
                    }
                }

                @Override
                public void onResponse(BaseBean<PicData> response) {
                    // A null parsed response is replaced with a 404 bean, so the view gets a bean
                    // rather than null.
                    if (response == null) {
                        response = new BaseBean<>();
                        response.setMsg("上传失败");
                        response.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    }
                    if (view != null)
                        view.showData(response);
                }
            }, file, fileName, uid);
        } catch (Exception e) {
            // Covers exceptions thrown while setting up or starting the upload, and reports them
            // the same way as onError.
            e.printStackTrace();
            if (view != null) {
                BaseBean<PicData> bb = new BaseBean<>();
                bb.setMsg("上传失败-服务器异常");
                bb.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                view.showData(bb);
            }
        }
    }

}
