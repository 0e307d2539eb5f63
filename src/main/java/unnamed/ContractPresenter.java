/*
 * Presenter for contract screens: it loads a contract list and uploads contract pictures together
 * with form fields, reporting outcomes to the attached ContractEditView. attachView and detachView
 * set and clear the view, and every callback checks for null, so results that arrive after a
 * detach are dropped. The upload runs on OkHttp's background threads and hands each outcome to the
 * main thread through mainHandler before the view is touched. Failures are reported with code 404
 * and a message chosen by whether the network is available.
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

import www.youcku.com.youchebutler.bean.BatchContractPicBean;

/**
 * 合同业务 Presenter层
 */

public class ContractPresenter extends BasePresenter<ContractEditView> {
    /**
     * Posts work to the main thread, since OkHttp enqueue callbacks run on background threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(ContractEditView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 请求合同列表
     */
    public void loadContractList(String url) {
        // Errors are shown with code 404 and a message that depends on whether the device
        // currently has a network.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.showResult(404, "似乎与互联网断开了连接");
                    } else {
                        view.showResult(404, "服务器异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("ContractDataListPresenter", response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A status other than 200 shows the server's msg; status 200 passes the whole
                    // JSON object to the view.
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing status or msg key ends up here and is reported
                    // as 404 with the exception message.
                    if (view != null) {
                        view.showResult(404, e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Builds one multipart form from new local pictures as file parts, "del" markers for picture
     * fields no longer in uploadUrl, and non-empty map entries as text fields, then posts it
     * asynchronously to url.
     */
    public void uploadBatchContracts(String url, HashMap<String, String> map, ArrayList<BatchContractPicBean> uploadUrl,
                                     ArrayList<BatchContractPicBean> allUploadUrl) {
        OkHttpClient client = OkHttpClientManager.getInstance().client;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (uploadUrl != null && uploadUrl.size() != 0) {
            for (int i = 0; i < uploadUrl.size(); i++) {
                BatchContractPicBean bean = uploadUrl.get(i);
                String picPath = bean.getPic_url();
                // Skips empty paths and paths that are already http or https addresses, so only
                // local files are attached.
                if (!StringUtils.isNotEmpty(picPath) || picPath.contains("http://") || picPath.contains("https://")) {
                    continue;
                }
                File file = new File(picPath);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                String name = file.getName();
                builder.addFormDataPart(bean.getPic_field(), name, body);
            }
        }
        // The JSON text of uploadUrl is only used to search for field names below.
        String string = new Gson().toJson(uploadUrl);
        if (allUploadUrl != null && allUploadUrl.size() > 0) {
            for (int i = 0; i < allUploadUrl.size(); i++) {
                // A field from allUploadUrl is sent as "del" when its name appears nowhere in that
                // JSON text; for example, fields pic_front and pic_back with only pic_front in
                // uploadUrl send pic_back=del.
                if (StringUtils.isNotEmpty(allUploadUrl.get(i).getPic_field()) && !string.contains(allUploadUrl.get(i).getPic_field())) {
                    builder.addFormDataPart(allUploadUrl.get(i).getPic_field(), "del");
                }
            }
        }

        if (map != null && map.size() != 0) {
            for (Map.Entry<String, String> next : map.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();
                // Entries with an empty key or an empty value are left out of the form.
                if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                    builder.addFormDataPart(key, value);
                }
            }
        }
        MultipartBody requestBody = builder.build();

        client.newCall(new Request.Builder().post(requestBody).url(url).build())
                .enqueue(new Callback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A missing body is reported as a system error.
                        if (response.body() == null) {
                            mainHandler.post(this::handleSystemError);
                            return;
                        }
                        String body = response.body().string();
                        Logger.debug("BatchAllianceContractEditPresenter", "onResponse: " + body);
                        // A body containing "ThinkPHP" is treated as a server error page and is
                        // not decoded.
                        if (body.contains("ThinkPHP")) {
                            mainHandler.post(this::handleThinkPhpError);
                            return;
                        }
                        // Decoding happens on the background thread; parsing and view updates
                        // happen on the main thread.
                        String decryptResponse = ResponseDecoder.decode(body);
                        Logger.debug("BatchAllianceContractEditPresenter", "onResponse: " + decryptResponse);
                        mainHandler.post(() -> handleResponse(decryptResponse));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mainHandler.post(this::handleNetworkError);
                    }

                    private void handleResponse(String response) {
                        try {
                            Logger.debug("BatchAllianceContractEditPresenter", "onResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (view != null) {
                                // Whatever status the JSON carries is passed through as the code.
                                view.showData(jsonObject.getInt("status"), jsonObject);
                            }
                        } catch (JSONException e) {
                            if (view != null) {
                                view.showData(404, e.getMessage());
                            }
                        }
                    }

                    private void handleThinkPhpError() {
                        if (view != null) {
                            view.showData(404, "系统错误");
                        }
                    }

                    private void handleSystemError() {
                        if (view != null) {
                            view.showData(404, "系统错误");
                        }
                    }

                    private void handleNetworkError() {
                        if (view != null) {
                            // Same message choice as loadContractList: no network or a server
                            // error.
                            if (!NetworkUtil.isNetworkAvailable()) {
                                view.showData(404, "似乎与互联网断开了连接");
                            } else {
                                view.showData(404, "服务器异常，请稍后重试");
                            }
                        }
                    }
                });

    }


}
