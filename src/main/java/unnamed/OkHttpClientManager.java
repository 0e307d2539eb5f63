package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import www.youcku.com.youchebutler.activity.index.UpDateActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.LogOutBean;

public class OkHttpClientManager {
    public static OkHttpClientManager instance;
    public final Handler mainHandler;
    public final Gson gson;
    public final OkHttpClient client;

    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }


    public OkHttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        LocalServerInterceptor.install(builder);

        HttpLoggingInterceptor loggingInterceptor;
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        Logger.debug("时间戳==" + (System.currentTimeMillis() - 1642762800000L));
        if (System.currentTimeMillis() - 1642762800000L >= 0) {
            SslHelper.setCertificate(builder,
                    ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + "");
        } else {
            SslHelper.setCertificate(builder,
                    ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
                            + ""
            );
        }
        client = builder.build();
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    public static void getWithCookie(String url, CookieCallback callback) {
        getInstance().enqueueCookieGet(url, callback);
    }

    public final String guessContentType(String file) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(file);
        if (contentTypeFor == null) {
            return "application/octet-stream";// 二进制流 不知道文件类型
        }
        return contentTypeFor;
    }

    public static void upload(String url, ResultCallback callback, File file, String fileKey, Param... params) {
        getInstance().enqueueUpload(url, callback, file, fileKey, params);
    }

    public final Param[] toParams(Map<String, String> paramsMap) {
        Param[] params = null;
        if (paramsMap == null) {
            return new Param[0]; // empty
        }
        params = new Param[paramsMap.size()];
        int idx = 0;
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            params[idx] = new Param(entry.getKey(), entry.getValue());
            idx++;
        }
        return params;
    }

    public final void postError(final Request request, final Exception e, final ResultCallback callback) {
        mainHandler.post(() -> dispatchError(callback, e, request));
    }

    public final void postCookieError(final Request request, final Exception e, final CookieCallback callback) {
        mainHandler.post(() -> dispatchCookieError(callback, e, request));

    }

    public static void notifyError(OkHttpClientManager manager, Request request, Exception e, ResultCallback callback) {
        manager.postError(request, e, callback);
    }

    public final void postSuccess(final Object result, final ResultCallback callback) {
        mainHandler.post(() -> dispatchSuccess(callback, result));
    }

    public static void notifySuccess(OkHttpClientManager manager, Object result, ResultCallback callback) {
        manager.postSuccess(result, callback);
    }

    public final Param[] nonNullParams(Param[] params) {
        return params == null ? new Param[0] : params;
    }

    public static void postForm(String url, Map<String, String> params, ResultCallback callback) {
        getInstance().enqueuePostForm(url, params, callback);
    }

    public static void postWithCookie(String url, Map<String, String> params, String cookie, ResultCallback callback) {
        getInstance().enqueuePostWithCookie(url, params, cookie, callback);
    }

    public static Gson getGson(OkHttpClientManager manager) {
        return manager.gson;
    }

    public final void postCookieSuccess(final String cookie, final Object result, final CookieCallback callback) {
        mainHandler.post(() -> dispatchCookieSuccess(callback, cookie, result));

    }

    public static void notifyCookieError(OkHttpClientManager manager, Request request, Exception e, CookieCallback callback) {
        manager.postCookieError(request, e, callback);
    }

    public static void notifyCookieSuccess(OkHttpClientManager manager, String cookie, Object result, CookieCallback callback) {
        manager.postCookieSuccess(cookie, result, callback);
    }

    public static void download(String url, String destFilePath, ResultCallback callback) {
        getInstance().downloadToFile(url, destFilePath, callback);
    }

    public static void fireGet(String url) {
        getInstance().fireGetRequest(url);
    }

    public static void get(String url, ResultCallback callback) {
        getInstance().enqueueGet(url, callback);
    }

    public static void getWithParams(String url, Map<String, String> paramsMap, ResultCallback callback) {
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        url = builder.substring(0, builder.length() - 1);
        getInstance().enqueueGet(url, callback);
    }

    public static class Param {
        public String key;
        public String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final void downloadToFile(String url, final String destFilePath, final ResultCallback callback)
    {
        new Request.Builder();
        final Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final Exception reported;
                if (!NetworkUtil.isNetworkAvailable()) {
                    reported = new Exception("似乎与互联网断开了连接");
                } else if (e.getMessage() != null && e.getMessage().contains("Trust anchor for certification path not found")) {
                    reported = e;
                } else {
                    reported = new Exception("服务器异常，请稍后重试");
                }
                notifyError(OkHttpClientManager.this, request, reported, callback);

            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(destFilePath);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //如果下载文件成功，回调的结果为文件的绝对路径
                    notifySuccess(OkHttpClientManager.this, file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    final Exception reported;
                    if (!NetworkUtil.isNetworkAvailable()) {
                        reported = new Exception("似乎与互联网断开了连接");
                    } else {
                        reported = new Exception("数据获取异常，请稍后再试");
                    }
                    notifyError(OkHttpClientManager.this, response.request(), reported, callback);
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    public static abstract class ResultCallback<T> {
        public Type type = getTypeArgument(getClass());

        public static Type getTypeArgument(Class<?> cls) {
            Type superclass = cls.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static abstract class CookieCallback<T> {
        public Type type = getTypeArgument(getClass());

        public static Type getTypeArgument(Class<?> cls) {
            Type superclass = cls.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onCookieResponse(String cookie, T response);
    }

    public static void dispatchError(ResultCallback callback, Exception e, Request request) {
        if (callback != null) {
            if (e.getMessage()!=null&&(e.getMessage().contains("Trust anchor for certification path not found"))){
                DialogHelper.dismissLoadingDialog();
                Intent intent = new Intent(YouCeKuApplication.getAppContext(), UpDateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                YouCeKuApplication.getAppContext().startActivity(intent);
            }else {
                callback.onError(request, e);
            }
        }
    }

    public static void dispatchCookieError(CookieCallback callback, Exception e, Request request) {
        if (callback != null) {
            if (e.getMessage()!=null&&(e.getMessage().contains("Trust anchor for certification path not found"))){
                DialogHelper.dismissLoadingDialog();
                Intent intent = new Intent(YouCeKuApplication.getAppContext(), UpDateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                YouCeKuApplication.getAppContext().startActivity(intent);
            }else {
                callback.onError(request, e);
            }
        }
    }

    public static void dispatchSuccess(ResultCallback callback, Object result) {
        if (callback != null) callback.onResponse(result);
    }

    public static void dispatchCookieSuccess(CookieCallback callback, String cookie, Object result) {
        if (callback != null) callback.onCookieResponse(cookie, result);
    }

    public final void fireGetRequest(String url) {
        Request request = new Request.Builder().url(url).build();
        enqueueAndForget(request);
    }

    public final void enqueueGet(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).build();
        enqueueRequest(callback, request);
    }

    public final void enqueueCookieGet(String url, CookieCallback callback) {
        if (TextUtils.isEmpty(url)) {
            postCookieError(null, new Exception("路径有误"), callback);
        } else {
            Request request = new Request.Builder().url(url).build();
            enqueueCookieRequest(callback, request);
        }
    }

    public final void enqueueUpload(String url, ResultCallback callback, File file, String fileKey, Param... params) {
        Request request = buildMultipartRequest(url, new File[]{file}, new String[]{fileKey}, params);
        enqueueRequest(callback, request);
    }

    public final void enqueuePostForm(String url, Map<String, String> params, ResultCallback callback) {

        Request request = buildFormRequest(url, toParams(params));
        enqueueRequest(callback, request);
    }

    public final void enqueuePostWithCookie(String url, Map<String, String> params, String cookie, ResultCallback callback) {
        if (TextUtils.isEmpty(url)) {
            postError(null, new Exception("路径有误"), callback);
        } else {
            Request request = buildCookieRequest(url, cookie, toParams(params));
            enqueueRequest(callback, request);
        }
    }

    public final Request buildMultipartRequest(String url, File[] file, String[] fileKeys, Param[] params) {
        params = nonNullParams(params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : params) {
            if (param.value != null) {
                builder.addPart(Headers.of(
                        "Content-Disposition",
                        "form-data; name=\"" + param.key + "\""),
                        RequestBody.create(null, param.value));

            }
        }
        if (file != null) {
            RequestBody fileBody;
            for (int i = 0; i < file.length; i++) {
                File files = file[i];
                String fileName = files.getName();
                fileBody = RequestBody.create(MediaType.parse(guessContentType(fileName)), files);
                builder.addPart(Headers.of(
                        "Content-Disposition",
                        "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""),
                        fileBody);
            }
        }
        MultipartBody requestBody = builder.build();
        return new Request.Builder().url(url).post(requestBody).build();
    }

    public final Request buildCookieRequest(String url, String cookie, Param[] params) {
        params = nonNullParams(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            if (param.value != null) {
                builder.add(param.key, param.value);
            }
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url).addHeader("cookie", cookie).post(body).build();
    }

    public final Request buildFormRequest(String url, Param[] params) {
        params = nonNullParams(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            if (param.value != null) {
                builder.add(param.key, param.value);
            }
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url).post(body).build();
    }

    public final void enqueueRequest(final ResultCallback callback, final Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                Exception reported;
                if (!NetworkUtil.isNetworkAvailable()) {
                    reported = new Exception("似乎与互联网断开了连接");
                } else if (e.getMessage() != null && e.getMessage().contains("Trust anchor for certification path not found")) {
                    reported = e;
                } else {
                    reported = new Exception("服务器异常2，请稍后重试");
                }

                notifyError(OkHttpClientManager.this, request, reported, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String bodyText = "";
                try {
                    ResponseBody body = response.body();
                    bodyText = body.string();
                    bodyText = ResponseDecoder.decode(bodyText);
                    Logger.info("OkHttpClientManager", "onResponse: "+bodyText);
                    JSONObject jsonObject = new JSONObject(bodyText);
                    if (bodyText.contains("status")){
                        int status = jsonObject.getInt("status");
                        Logger.info("OkHttpClientManager", "onResponse: "+bodyText);
                        if (status >= 300 && status <= 399) {
                            LogOutBean logOutBean = new LogOutBean();
                            logOutBean.setStatus(status);
                            logOutBean.setMsg(jsonObject.getString("msg"));
                            EventBus.getDefault().post(logOutBean);
                            return;
                        }
                    }
                    if (callback != null) {
                        if (callback.type == String.class) {

                            notifySuccess(OkHttpClientManager.this, bodyText, callback);
                        } else {
                            Object parsed = getGson(OkHttpClientManager.this).fromJson(bodyText, callback.type);
                            notifySuccess(OkHttpClientManager.this, parsed, callback);
                        }
                    }
                    body.close();
                    body.source().close();
                    body.charStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                    final Exception reported;
                    if (!NetworkUtil.isNetworkAvailable()) {
                        reported = new Exception("似乎与互联网断开了连接");
                    } else {
                        reported = new Exception("数据获取异常，请稍后再试");
                    }
                    notifyError(OkHttpClientManager.this, response.request(), reported, callback);
                }
            }
        });
    }


    public void enqueueCookieRequest(CookieCallback callback, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Exception reported;
                if (!NetworkUtil.isNetworkAvailable()) {
                    reported = new Exception("似乎与互联网断开了连接");
                } else if (e.getMessage() != null && e.getMessage().contains("Trust anchor for certification path not found")) {
                    reported = e;
                } else {
                    reported = new Exception("服务器异常，请稍后重试");
                }
                notifyCookieError(OkHttpClientManager.this, request, reported, callback);

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {//非UI线程的
                String bodyText = "";
                try {
                    ResponseBody body = response.body();
                    bodyText = body.string();
                    bodyText = ResponseDecoder.decode(bodyText);
                    Logger.info("OkHttpClientManager", "onResponse: "+bodyText);
                    try {
                        JSONObject jsonObject = new JSONObject(bodyText);
                        int status = jsonObject.getInt("status");
                        if (status >= 300 && status <= 399) {
                            LogOutBean logOutBean = new LogOutBean();
                            logOutBean.setStatus(status);
                            logOutBean.setMsg(jsonObject.getString("msg"));
                            EventBus.getDefault().post(logOutBean);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<String> cookies = response.headers().values("Set-Cookie");
                    String session = "";
                    if (cookies != null) {
                        for (String cookie : cookies) {
                            if (cookie != null && cookie.contains("PHPSESSID")) {
                                session = cookie;
                                break;
                            }
                        }
                    }
                    String sessionCookie = session.substring(0, session.indexOf(";"));//截取出来Cookie值
                    if (callback.type == String.class) {
                        notifyCookieSuccess(OkHttpClientManager.this, sessionCookie, bodyText, callback);

                    } else {
                        Object parsed = getGson(OkHttpClientManager.this).fromJson(bodyText, callback.type);

                        notifyCookieSuccess(OkHttpClientManager.this, sessionCookie, parsed, callback);
                    }
                    body.close();
                    body.source().close();
                    body.charStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                    final Exception reported;
                    if (!NetworkUtil.isNetworkAvailable()) {
                        reported = new Exception("似乎与互联网断开了连接");
                    } else {
                        reported = new Exception("数据获取异常，请稍后再试");
                    }
                    notifyCookieError(OkHttpClientManager.this, response.request(), reported, callback);
                }
            }
        });
    }

    public final void enqueueAndForget(Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }
}
