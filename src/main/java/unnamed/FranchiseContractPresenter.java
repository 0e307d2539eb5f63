/*
 * Loads a contract list and submits a contract form as a multipart POST, reporting each outcome to
 * the attached view. loadContractList goes through OkHttpClientManager.get and hands the view
 * either the server message or the parsed JSONObject. submitContract builds one form from four
 * parts: the local image files, "del" markers for removed picture fields, and the non-empty
 * params. It then enqueues the form on the shared OkHttp client and posts every result back
 * through the main-thread handler. attachView sets the view and detachView clears it, and every
 * callback checks for null, so responses that arrive after detach are dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

import www.youcku.com.youchebutler.bean.FranchiseContractPicBean;

public class FranchiseContractPresenter extends BasePresenter<FranchiseContractView> {

    /**
     * Bound to the main looper because OkHttp enqueue callbacks run on a background thread, so
     * submit results are posted here before they touch the view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void loadContractList(String realUrl) {
        OkHttpClientManager.get(realUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception exception) {
                if (view != null) {
                    // Transport errors use code 404 and the exception message, the same code that
                    // JSON parse errors get below.
                    view.onContractResult(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("ContractDataListPresenter", response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Any status other than 200 passes the server's msg string, while 200 passes
                    // the whole JSONObject. If "msg" is missing, getString throws and the catch
                    // reports 404.
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onContractResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onContractResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onContractResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    public void submitContract(String url,
                               HashMap<String, String> params,
                               ArrayList<FranchiseContractPicBean> docPics,
                               ArrayList<FranchiseContractPicBean> deletedDocPics,
                               List<FranchiseContractPicBean> guaranteePics,
                               ArrayList<FranchiseContractPicBean> deletedGuaranteePics) {
        // Reuses the client held by the OkHttpClientManager singleton instead of building a new
        // one.
        OkHttpClient client = OkHttpClientManager.getInstance().client;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (docPics != null && docPics.size() != 0) {
            //创建RequestBody，封装file参数
            for (int i = 0; i < docPics.size(); i++) {
                FranchiseContractPicBean bean = docPics.get(i);
                String path = bean.getPic_url();
                if (StringUtils.isNotEmpty(path) && !path.contains("http://") && !path.contains("https://")) {
                    File file = new File(path);
                    // OkHttp reads the file only while writing the body, so a missing file fails
                    // the call later through onFailure.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    //添加参数
                    String name = file.getName();
                    // The form field name is the bean's pic_field and the filename is the file's
                    // last path segment.
                    builder.addFormDataPart(bean.getPic_field(), name, fileBody);
                }
            }
        }

        Gson gson = new Gson();
        // Gson serializes a null list as "null", so the contains check below still works when
        // docPics is null.
        String docJson = gson.toJson(docPics);
        if (deletedDocPics != null && deletedDocPics.size() > 0) {
            for (int i = 0; i < deletedDocPics.size(); i++) {
                if (StringUtils.isNotEmpty(deletedDocPics.get(i).getPic_field())) {
                    // A deleted field is sent as "del" only when its name appears nowhere as a
                    // substring of the current list's JSON text, so a field that was deleted and
                    // then re-added gets no marker.
                    if (!docJson.contains(deletedDocPics.get(i).getPic_field())) {
                        builder.addFormDataPart(deletedDocPics.get(i).getPic_field(), "del");
                        Logger.debug("FranchiseContractEditPresenter", deletedDocPics.get(i).getPic_field() + ">>>>>>>>>>>>");
                    }
                }
            }
        }

        //创建RequestBody，封装file参数
        if (guaranteePics != null && guaranteePics.size() != 0) {
            for (int i = 0; i < guaranteePics.size(); i++) {
                FranchiseContractPicBean bean = guaranteePics.get(i);
                String path = bean.getPic_url();
                if (StringUtils.isNotEmpty(path) && !path.contains("http://") && !path.contains("https://")) {
                    File file = new File(path);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    //添加参数
                    String name = file.getName();
                    builder.addFormDataPart(bean.getPic_field(), name, fileBody);
                }
            }
        }
        // Serialized after the uploads for the same substring test on guarantee deletions; a null
        // list gives "null".
        String guaranteeJson = gson.toJson(guaranteePics);

        if (deletedGuaranteePics != null && deletedGuaranteePics.size() > 0) {
            for (int i = 0; i < deletedGuaranteePics.size(); i++) {
                if (StringUtils.isNotEmpty(deletedGuaranteePics.get(i).getPic_field())) {
                    if (!guaranteeJson.contains(deletedGuaranteePics.get(i).getPic_field())) {
                        builder.addFormDataPart(deletedGuaranteePics.get(i).getPic_field(), "del");
                    }
                }
            }

        }
        if (params != null && params.size() != 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty key or value are left out, so empty strings never reach
                // the form.
                if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                    builder.addFormDataPart(key, value);
                }
            }
        }
        // OkHttp's build() throws IllegalStateException if no part was added, for example when
        // every list and the params are null or empty.
        MultipartBody body = builder.build();

        client.newCall(new Request.Builder().post(body).url(url).build()).enqueue(new Callback() {

            // Checks connectivity at the time of failure to tell "no network" apart from a
            // reachable server that failed.
            private void handleNetworkFailure() {
                if (view != null) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.onSubmitResult(404, "似乎与互联网断开了连接");//网络无连接
                    } else {
                        view.onSubmitResult(404, "服务器异常，请稍后重试");//服务器异常
                    }
                }
            }

            // Used when the response has no body.
            private void handleFailure() {
                if (view != null) {
                    view.onSubmitResult(404, "系统错误");
                }
            }

            // Used when the body looks like a ThinkPHP error page instead of the expected payload.
            private void handleSystemError() {
                if (view != null) {
                    view.onSubmitResult(404, "系统错误");
                }
            }

            private void handleResponseBody(String responseBody) {
                try {
                    Logger.debug("FranchiseContractEditPresenter", "onResponse: " + responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    if (view != null) {
                        // Passes the server status through unchanged with the full object, unlike
                        // loadContractList, which splits on 200.
                        view.onSubmitResult(jsonObject.getInt("status"), jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onSubmitResult(404, e.getMessage());
                    }
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    handler.post(this::handleFailure);
                    return;
                }
                // string() consumes the body, which can be read only once, so the text is kept in
                // a local.
                String responseBody = response.body().string();
                Logger.debug("FranchiseContractEditPresenter", "onResponse: " + responseBody);
                // The ThinkPHP check runs on the raw text, before decoding, and such bodies are
                // never decoded.
                if (responseBody.contains("ThinkPHP")) {
                    handler.post(this::handleSystemError);
                    return;
                }
                // Decoding and logging run on the OkHttp thread; only the decoded text crosses to
                // the main thread.
                String decryptedResponse = ResponseDecoder.decode(responseBody);
                Logger.debug("FranchiseContractEditPresenter", "onResponse: " + decryptedResponse);
                handler.post(() -> {
                    handleResponseBody(decryptedResponse);
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(this::handleNetworkFailure);
            }
        });
    }

    @Override
    public void detachView() {
        // Only drops the reference; any in-flight request is not cancelled, and its callbacks see
        // null and do nothing.
        view = null;
    }

    @Override
    public void attachView(FranchiseContractView view) {
        this.view = view;
    }
}
