/*
 * Sends CRM follow-up requests through OkHttpClientManager and reports each outcome to the
 * attached CrmWriterFollowView. Three text requests share one pattern: parse the body as JSON,
 * pass status and msg when status is not 200, pass the whole JSONObject when it is 200, and pass
 * 404 with an exception message on a parse or network failure. The picture upload builds its own
 * multipart call on the manager's OkHttpClient and posts every outcome to the main thread through
 * mainHandler. Each callback re-reads the view through a static accessor and drops the result when
 * the view is null.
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

/**
 * Keeps no per-request state beyond the view and handler, so several requests may be pending at
 * once, each reporting to whatever view is attached when it completes.
 */
public class CrmWriterFollowPresenter extends BasePresenter<CrmWriterFollowView> {
    /**
     * Log tag for the clue-follow and upload paths; the other two requests log under a fixed
     * literal instead.
     */
    public String tag = "CrmWriterFollowPresenter";
    /**
     * Bound to the main looper at construction; only uploadFollowPicture uses it, to move OkHttp's
     * worker-thread callbacks onto the main thread before the view is touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the view in the shared view field after the superclass has handled it; every static
     * accessor below reads that field.
     */
    @Override
    public void attachView(CrmWriterFollowView view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * Posts map as a form and reports through onWriterFollowResult. Example:
     * {"status":500,"msg":"busy"} gives (500, "busy"); {"status":200,...} gives (200, the
     * JSONObject); {"status":500} with no msg makes getString throw, so the catch reports (404,
     * the exception message).
     */
    public void requestWriterFollow(String url, HashMap<String, String> map) {

        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onResponse(String body){
                Logger.debug("dddddddddddd", body);
                try {
                    JSONObject resultJson = new JSONObject(body);
                    int status = resultJson.getInt("status");
                    if (status != 200) {
                        String msg = resultJson.getString("msg");
                        if (CrmWriterFollowPresenter.getWriterStatusErrorView(CrmWriterFollowPresenter.this) != null) {
                            ((CrmWriterFollowView) CrmWriterFollowPresenter.getWriterStatusErrorTarget(CrmWriterFollowPresenter.this)).onWriterFollowResult(status, msg);
                        }
                    } else if (CrmWriterFollowPresenter.getWriterSuccessView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getWriterSuccessTarget(CrmWriterFollowPresenter.this)).onWriterFollowResult(200, resultJson);
                    }
                } catch (JSONException e) {
                    // Also reached for a body that is not JSON or has no numeric status.
                    if (CrmWriterFollowPresenter.getWriterParseErrorView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getWriterParseErrorTarget(CrmWriterFollowPresenter.this)).onWriterFollowResult(404, e.getMessage());
                    }
                }
            }
            @Override
            public void onError( Request error, Exception ex){
                // Transport failure: the Request argument is ignored and ex.getMessage() is passed
                // as-is, so the view may receive null as the message.
                if (CrmWriterFollowPresenter.getWriterErrorView(CrmWriterFollowPresenter.this) != null) {
                    ((CrmWriterFollowView) CrmWriterFollowPresenter.getWriterErrorTarget(CrmWriterFollowPresenter.this)).onWriterFollowResult(404, ex.getMessage());
                }
            }
        });
    }


    /**
     * Same status handling as requestWriterFollow, but sent as a GET with no form body and
     * reported through onClueFollowResult.
     */
    public void requestClueFollow(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                Logger.debug(CrmWriterFollowPresenter.this.tag, "onResponse: " + response);
                try {
                    JSONObject resultJson = new JSONObject(response);
                    int status = resultJson.getInt("status");
                    if (status != 200) {
                        String msg = resultJson.getString("msg");
                        if (CrmWriterFollowPresenter.getClueStatusErrorView(CrmWriterFollowPresenter.this) != null) {
                            ((CrmWriterFollowView) CrmWriterFollowPresenter.getClueStatusErrorTarget(CrmWriterFollowPresenter.this)).onClueFollowResult(status, msg);
                        }
                    } else if (CrmWriterFollowPresenter.getClueSuccessView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getClueSuccessTarget(CrmWriterFollowPresenter.this)).onClueFollowResult(200, resultJson);
                    }
                } catch (JSONException e) {
                    if (CrmWriterFollowPresenter.getClueParseErrorView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getClueParseErrorTarget(CrmWriterFollowPresenter.this)).onClueFollowResult(404, e.getMessage());
                    }
                }
            }
            @Override
            public void onError( Request error, Exception ex){
                if (CrmWriterFollowPresenter.getClueErrorView(CrmWriterFollowPresenter.this) != null) {
                    ((CrmWriterFollowView) CrmWriterFollowPresenter.getClueErrorTarget(CrmWriterFollowPresenter.this)).onClueFollowResult(404, ex.getMessage());
                }
            }
        });
    }


    /**
     * A third copy of the status, msg, JSONObject and 404 pattern for a form POST, reported
     * through onFollowResult.
     */
    public void requestFollow(String url, HashMap map) {
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onResponse(String response) {
                Logger.debug("dddddddddddd", response);
                try {
                    JSONObject resultJson = new JSONObject(response);
                    int status = resultJson.getInt("status");
                    if (status != 200) {
                        String string = resultJson.getString("msg");
                        if (CrmWriterFollowPresenter.getFollowStatusErrorView(CrmWriterFollowPresenter.this) != null) {
                            ((CrmWriterFollowView) CrmWriterFollowPresenter.getFollowStatusErrorTarget(CrmWriterFollowPresenter.this)).onFollowResult(status, string);
                        }
                    } else if (CrmWriterFollowPresenter.getFollowSuccessView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getFollowSuccessTarget(CrmWriterFollowPresenter.this)).onFollowResult(200, resultJson);
                    }
                } catch (JSONException e) {
                    if (CrmWriterFollowPresenter.getFollowParseErrorView(CrmWriterFollowPresenter.this) != null) {
                        ((CrmWriterFollowView) CrmWriterFollowPresenter.getFollowParseErrorTarget(CrmWriterFollowPresenter.this)).onFollowResult(404, e.getMessage());
                    }
                }
            }
            @Override
            public void onError( Request error, Exception ex){
                if (CrmWriterFollowPresenter.getFollowErrorView(CrmWriterFollowPresenter.this) != null) {
                    ((CrmWriterFollowView) CrmWriterFollowPresenter.getFollowErrorTarget(CrmWriterFollowPresenter.this)).onFollowResult(404, ex.getMessage());
                }
            }
        });
    }


    /**
     * Builds a multipart form and sends it asynchronously. Example: newParams
     * {"path":"/sdcard/a.jpg","clue_id":"7","note":""} yields a file part clue_follow_picture
     * named a.jpg plus the field clue_id=7; note is dropped for its empty value, and path is never
     * sent as a field.
     */
    public void uploadFollowPicture(String url, HashMap<String, String>  newParams) {
        // Reuses the manager's client and its settings, but the callbacks here are OkHttp's own
        // Callback rather than the manager's ResultCallback.
        OkHttpClient client = OkHttpClientManager.getInstance().client;

        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        String localPath = newParams.get("path");
        // Only a local file path is uploaded; remote addresses are skipped
        if (StringUtils.isNotEmpty(localPath) && !localPath.contains("http://") && !localPath.contains("https://")) {
            File file = new File(localPath);
            multipartBody.addFormDataPart("clue_follow_picture", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        if (newParams.size() != 0) {
            for (Map.Entry<String, String> b : newParams.entrySet()) {
                String key = b.getKey();
                String value = b.getValue();
                // The path entry is excluded because it was already used for the file part above.
                if (StringUtils.isNotEmpty(key) && !"path".equals(key) && StringUtils.isNotEmpty(value)) {
                    multipartBody.addFormDataPart(key, value);
                }
            }
        }
        // MultipartBody.Builder.build throws IllegalStateException when no part was added, so the
        // caller must supply a local path or at least one field with a non-empty key and value.
        MultipartBody build = multipartBody.build();
        // enqueue returns at once; the Callback runs on an OkHttp worker thread, which is why
        // every branch below posts to mainHandler before touching the view.
        client.newCall(
                new Request.Builder()
                .post(build)
                .url(url)
                .build())
                .enqueue(new Callback()
                {

                    // Picks the message from NetworkUtil.isNetworkAvailable at the moment of
                    // failure: a server-error text when it reports a network, an offline text
                    // otherwise, both with code 404.
                    private void handleNetworkFailure() {
                        if (CrmWriterFollowPresenter.getUploadNetworkView(CrmWriterFollowPresenter.this) != null) {
                            String msg;
                            if (NetworkUtil.isNetworkAvailable()) {
                                msg = "服务器异常，请稍后重试";
                                ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadServerErrorTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(404, msg);
                            } else {
                                msg = "似乎与互联网断开了连接";
                                ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadOfflineTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(404, msg);
                            }
                        }
                    }

                    // Reached when the response carries no body; reports a generic system-error
                    // text with 404.
                    private void handleEmptyBody() {
                        if (CrmWriterFollowPresenter.getUploadFailureView(CrmWriterFollowPresenter.this) != null) {
                            ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadFailureTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(404, "系统错误");
                        }
                    }

                    // Reached when the raw text contains ThinkPHP; reports the same generic
                    // system-error text with 404.
                    private void handleServerHtmlError() {
                        if (CrmWriterFollowPresenter.getUploadErrorView(CrmWriterFollowPresenter.this) != null) {
                            ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadErrorTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(404, "系统错误");
                        }
                    }

                    // Unlike the three text requests, this passes the server's status straight
                    // through with the whole object, so a non-200 status still arrives as a
                    // JSONObject; a missing or non-numeric status lands in the catch and reports
                    // 404.
                    private void handleResponseBody(String responseBody) {
                        try {
                            Logger.debug(CrmWriterFollowPresenter.this.tag, "onResponse: " + responseBody);
                            JSONObject result = new JSONObject(responseBody);
                            if (CrmWriterFollowPresenter.getUploadResultView(CrmWriterFollowPresenter.this) != null) {
                                ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadResultTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(result.getInt("status"), result);
                            }
                        } catch (JSONException e) {
                            if (CrmWriterFollowPresenter.getUploadParseErrorView(CrmWriterFollowPresenter.this) != null) {
                                ((CrmWriterFollowView) CrmWriterFollowPresenter.getUploadParseErrorTarget(CrmWriterFollowPresenter.this)).onUploadFollowPictureResult(404, "数据获取异常，请稍后再试");
                            }
                        }
                    }


                    @Override
                    @SuppressLint({"LongLogTag"})
                    public void onResponse(Call call, Response response) throws IOException {
                        // Each of the three branches below posts exactly one handler call and then
                        // returns.
                        if (response.body() == null) {

                            CrmWriterFollowPresenter.getMainHandler(CrmWriterFollowPresenter.this).post(
                                    ()->
                                        this.handleEmptyBody());
                            return;
                        }
                        // string() reads and consumes the whole body, so responseBody is the only
                        // copy used afterwards; an IOException while reading propagates out of
                        // onResponse without any post to the view.
                        String responseBody = response.body().string();

                        Logger.debug(CrmWriterFollowPresenter.this.tag, "onResponse: " + responseBody);
                        // A ThinkPHP error page instead of JSON means the server failed
                        if (responseBody.contains("ThinkPHP")) {
                            CrmWriterFollowPresenter.getMainHandler(CrmWriterFollowPresenter.this).post(
                                    ()->
                                        this.handleServerHtmlError());
                            return;
                        }
                        // The ThinkPHP check runs on the raw text, before ResponseDecoder.decode;
                        // both the raw and the decoded text are logged.
                        String decodedResponse = ResponseDecoder.decode(responseBody);
                        Logger.debug(CrmWriterFollowPresenter.this.tag, "onResponse: " + decodedResponse);

                        // Parsing and view access both happen on the main thread inside
                        // handleResponseBody.
                        CrmWriterFollowPresenter.getMainHandler(CrmWriterFollowPresenter.this).post(
                                ()->
                                    this.handleResponseBody(decodedResponse)
                        );

                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failures are classified on the main thread, so the availability check in
                        // handleNetworkFailure also runs there.
                        CrmWriterFollowPresenter.getMainHandler(CrmWriterFollowPresenter.this).post(
                                ()->
                                    this.handleNetworkFailure()
                        );

                    }
                });
    }

    /**
     * Every accessor from here to getClueParseErrorTarget returns the same view field; each
     * View/Target pair only marks which callback branch makes the null check and which one makes
     * the call.
     */
    public static BaseView getFollowErrorView(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowErrorTarget(CrmWriterFollowPresenter c ){
        return c.view;
    }

    public static BaseView getFollowStatusErrorView(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowStatusErrorTarget(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowSuccessView(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowSuccessTarget(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowParseErrorView(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getFollowParseErrorTarget(CrmWriterFollowPresenter c ){
        return c.view;
    }

    public static BaseView getWriterErrorView(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterErrorTarget(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterParseErrorView(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterParseErrorTarget(CrmWriterFollowPresenter c) {
        return c.view;
    }

    public static BaseView getWriterSuccessView(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterSuccessTarget(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterStatusErrorView(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getWriterStatusErrorTarget(CrmWriterFollowPresenter c) {
        return c.view;
    }
    public static BaseView getClueErrorView(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueErrorTarget(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueStatusErrorView(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueStatusErrorTarget(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueSuccessView(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueSuccessTarget(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueParseErrorView(CrmWriterFollowPresenter c){
        return c.view;
    }
    public static BaseView getClueParseErrorTarget(CrmWriterFollowPresenter c){
        return c.view;
    }


    /**
     * The only accessor that returns the handler rather than the view; the upload callback uses it
     * for every main-thread post.
     */
    public static Handler getMainHandler(CrmWriterFollowPresenter c ){
        return c.mainHandler;
    }
    /**
     * The ten upload accessors likewise all return the view field.
     */
    public static BaseView getUploadNetworkView( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadOfflineTarget(CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadServerErrorTarget( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadFailureView( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadFailureTarget( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadErrorView( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadErrorTarget( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadResultView( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadResultTarget( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadParseErrorView( CrmWriterFollowPresenter c ){
        return c.view;
    }
    public static BaseView getUploadParseErrorTarget( CrmWriterFollowPresenter c ){
        return c.view;
    }



}
