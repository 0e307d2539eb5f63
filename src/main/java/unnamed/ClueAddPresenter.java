/*
 * Presenter that sends form posts, GET requests and one multipart image upload. It turns each
 * reply into a status code plus either a parsed JSON object, a typed bean or a message, and hands
 * that to the attached ClueAddView. The request methods are independent of each other, but every
 * callback reads the view field set by attachView and does nothing while it is null, so a reply
 * that arrives after the view is gone is dropped. Transport and parse failures are all reported
 * under code 404 with a message. Only uploadImage builds its OkHttp call directly, and it returns
 * results to the main thread through mainHandler.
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

import www.youcku.com.youchebutler.bean.ProvinceAndCity;

public class ClueAddPresenter extends BasePresenter<ClueAddView> {

    public String tag = "CrmClueAddPresenter";
    /**
     * Bound to the main looper because OkHttp's enqueue callbacks in uploadImage run on a
     * background thread, and the view must be called on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(ClueAddView view) {
        super.attachView(view);
        // Stores the view in the field that every callback below reads; while it is null, the
        // results are dropped.
        this.view = view;
    }

    /**
     * 普通的请求
     */
    public void postFormMap(String url, Map<String, String> params) {


        // Results go to onPostFormResult in one of three forms: 200 with the whole JSONObject,
        // another status with the server's msg, or 404 with the exception text. For example,
        // {"status":500,"msg":"x"} gives (500, "x"), while a reply without msg makes getString
        // throw and becomes a 404.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request type, Exception exception) {
                if (null != view)
                    view.onPostFormResult(404, exception.getMessage());
            }

            @Override
            public void onResponse(String results) {
                Logger.debug("dddddddddddd", results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");

                        if (null != view) {
                            view.onPostFormResult(status, msg);
                        }

                    } else {
                        if (null != view)
                            view.onPostFormResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (null != view)
                        view.onPostFormResult(404, e.getMessage());
                }
            }
        });
    }

    public void postFormHashMap(String url, HashMap<String, String> params) {

        // Same parsing as postFormMap, but results go to onPostFormHashMapResult, so the view can
        // tell this request's replies apart.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request type, Exception exception) {
                if (null != view)
                    view.onPostFormHashMapResult(404, exception.getMessage());
            }

            @Override
            public void onResponse(String results) {
                Logger.debug("dddddddddddd", results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {

                        String msg = jsonObject.getString("msg");
                        if (null != view) {
                            view.onPostFormHashMapResult(status, msg);
                        }
                    } else {

                        if (null != view)
                            view.onPostFormHashMapResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (null != view)
                        view.onPostFormHashMapResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * 请求省市列表
     */
    public void loadProvinceAndCity(String url) {

        // The manager delivers an already parsed ProvinceAndCity. A null bean is reported as a 404
        // parse error; otherwise the bean's own status is passed on without being compared to 200.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {

            @Override
            public void onError(Request type, Exception exception) {
                if (null != view)
                    view.onProvinceAndCityResult(404, exception.getMessage());
            }

            @Override
            public void onResponse(ProvinceAndCity provinceAndCity) {

                if (null == provinceAndCity) {
                    if (null != view)
                        view.onProvinceAndCityResult(404, "数据解析错误");
                } else {
                    if (null != view)
                        view.onProvinceAndCityResult(provinceAndCity.getStatus(), provinceAndCity);
                }
            }
        });
    }

    /**
     * 普通请求
     */
    public void loadStringResponse(String url) {
        // GET counterpart of postFormMap: the same status and msg handling, reported through
        // onLoadResult.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request type, Exception exception) {
                if (null != view)
                    view.onLoadResult(404, exception.getMessage());
            }

            @Override
            public void onResponse(String results) {
                Logger.debug(tag, "onResponse: " + results);

                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {

                        String msg = jsonObject.getString("msg");
                        if (null != view) {
                            view.onLoadResult(status, msg);
                        }
                    } else {
                        if (null != view)
                            view.onLoadResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (null != view)
                        view.onLoadResult(404, e.getMessage());
                }
            }
        });
    }

    public void postFormWithHeaders(String url, Map<String, String> params) {
        // Sends the same form post as postFormMap and reports through the same onPostFormResult,
        // so the view cannot tell the two requests apart by callback.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request type, Exception exception) {
                if (null != view)
                    view.onPostFormResult(404, exception.getMessage());
            }

            @Override
            public void onResponse(String results) {
                Logger.debug("dddddddddddd", results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {

                        String msg = jsonObject.getString("msg");

                        if (null != view) {
                            view.onPostFormResult(status, msg);
                        }
                    } else {
                        if (null != view)
                            view.onPostFormResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (null != view)
                        view.onPostFormResult(404, e.getMessage());
                }
            }
        });

    }

    /**
     * 上传图片
     */
    public void uploadImage(String url, HashMap<String, String> param) {

        OkHttpClient client = OkHttpClientManager.getInstance().client;

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The "path" entry names a local image file rather than a form field; the loop below skips
        // that key, so it is not also sent as text.
        String path = param.get("path");
        // 本地图片路径（非网络地址）时附加图片
        if (StringUtils.isNotEmpty(path) && !path.contains("http://")) {
            File file = new File(path);

            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("clue_picture", file.getName(), body);
        }

        if (0 != param.size()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                // Entries with an empty key or value are dropped. For example,
                // {"path":"/sdcard/a.jpg","title":"t","note":""} sends the file plus title=t only.
                if (StringUtils.isNotEmpty(k) && !"path".equals(k) && StringUtils.isNotEmpty(v)) {
                    builder.addFormDataPart(k, v);
                }
            }
        }

        MultipartBody requestBody = builder.build();


        Request request = new Request.Builder().post(requestBody).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(Call call, Response response) throws IOException {
                // With no body to read, a generic system error is reported.
                if (null == response.body()) {
                    mainHandler.post(this::showSystemError);
                } else {
                    String string = response.body().string();
                    Logger.debug(tag, "onResponse: " + string);
                    // A body containing this marker text is taken as a server error page and
                    // reported without decoding or JSON parsing.
                    if (string.contains("ThinkPHP")) {
                        mainHandler.post(this::showSystemErrorFallback);
                        return;
                    }
                    // The body must pass through ResponseDecoder.decode before it can be parsed as
                    // JSON.
                    string = ResponseDecoder.decode(string);
                    Logger.debug(tag, "onResponse: " + string);
                    // The lambda needs an effectively final copy, because string was reassigned
                    // above.
                    String finalString = string;
                    mainHandler.post(() -> parseResponse(finalString));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Whether the network is up is checked on the main thread when the failure is
                // delivered, so that the message matches the likely cause.
                mainHandler.post(this::handleFailure);
            }

            private void showSystemError() {
                if (null != view)
                    view.onUploadImageResult(404, "系统错误");
            }

            private void showSystemErrorFallback() {
                if (null != view)
                    view.onUploadImageResult(404, "系统错误");
            }

            private void handleFailure() {
                if (null != view) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.onUploadImageResult(404, "似乎与互联网断开了连接");
                    } else {
                        view.onUploadImageResult(404, "服务器异常，请稍后重试");
                    }
                }
            }

            private void parseResponse(String responseString) {
                try {
                    Logger.debug(tag, "onResponse: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (null != view) {
                        // The reply's own status is passed on unchecked, so a non-200 reply still
                        // arrives with its JSONObject. A reply without an integer status throws
                        // and becomes the 404 below.
                        view.onUploadImageResult(jsonObject.getInt("status"), jsonObject);
                    }
                } catch (JSONException e) {
                    if (null != view)
                        view.onUploadImageResult(404, "数据获取异常，请稍后再试");
                }
            }
        });


    }

}
