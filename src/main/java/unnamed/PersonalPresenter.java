/*
 * Uploads one image file as a multipart form through OkHttp, asynchronously, and reports the
 * outcome to the attached PersonalView. The network callback runs off the main thread, so each
 * outcome is posted through mainHandler and view methods run on the main looper. attachView and
 * detachView set and clear the view. Every report checks the view for null, so a result that
 * arrives after detach is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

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

public class PersonalPresenter extends BasePresenter<PersonalView> {

    /**
     * Bound to the main looper so that posted runnables touch the view on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(PersonalView view) {
        this.view = view;
    }

    /**
     * 上传图片文件
     * @param url
     * @param uid
     * @param file
     */
    public void uploadFile(String url, String uid, String phone, File file) {

        OkHttpClient client = OkHttpClientManager.getInstance().client;

        // A null file fails at once, before any request is built.
        if(file == null){
            if(view != null) view.onUploadFailed("上传的是空文件");
            return;
        }

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType
                .parse("image/*"), file);
        bodyBuilder.addFormDataPart("img",file.getName(),fileBody);
        bodyBuilder.addFormDataPart("uid",uid);

        // 异步请求
        client.newCall(new Request.Builder()
                .post(bodyBuilder.build())
                .url(url)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    mainHandler.post(() -> showEmptyResponseError());
                    return;
                }

                // string() consumes the body, so it is read once and the same text is reused for
                // logging, the marker check and decoding.
                String json = response.body().string();
                Logger.debug("PersonalPresenter", "onResponse: " + json);
                // A body containing this marker is reported as a system error and is never decoded
                // or parsed.
                if (json.contains("ThinkPHP")) {
                    mainHandler.post(() -> showSystemErrorFallback());
                    return ;
                }

                json = ResponseDecoder.decode(json);
                Logger.debug("PersonalPresenter", "onResponse: " + json);

                // json is reassigned above, so an effectively final copy is needed for the lambda.
                String finalJson = json;
                mainHandler.post(() -> handleUploadResult(finalJson));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> showFailure());
            }


            private void showFailure(){
                if(view != null){
                    // A failed call is reported as a lost connection only when NetworkUtil says no
                    // network is available; otherwise it is reported as a server error.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.onUploadFailed("似乎与互联网断开了连接");
                    } else {
                        view.onUploadFailed("服务器异常，请稍后重试");
                    }
                }
            }

            private void showEmptyResponseError(){
                if(view != null) view.onUploadFailed("系统发生错误");
            }

            private void showSystemErrorFallback(){
                if(view != null)view.onUploadFailed("系统发生错误");
            }

            // Expects a decoded object with an int "status" and a string "msg". Status 200 means
            // success and any other status means failure with msg, so {"status":500,"msg":"x"}
            // gives onUploadFailed("x"). Bad JSON or a missing field reports the exception message
            // instead.
            private void handleUploadResult(String json){
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");

                    if (status != 200) {
                        if(view != null) view.onUploadFailed(msg);
                    }else {
                        if(view != null) view.onUploadSuccess(msg);
                    }
                }catch (JSONException e) {

                    if(view != null) view.onUploadFailed(e.getMessage());
                }

            }


        });
    }

}
