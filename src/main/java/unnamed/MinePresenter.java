/*
 * Presenter that fetches data for a profile screen and passes it to the attached MineView. Four
 * loaders issue GETs through OkHttpClientManager and turn the response into view calls: the bean
 * or the parsed JSON on status 200, otherwise an error message. uploadAvatar builds its own
 * multipart POST on the shared OkHttpClient. OkHttp runs enqueue callbacks on a background thread,
 * so the upload callback posts every view update through mainHandler. All callbacks check view for
 * null, since a response may arrive after detachView.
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

import www.youcku.com.youchebutler.bean.ActivityListBean;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.NoticeBean;

public class MinePresenter extends BasePresenter<MineView> {
    /**
     * Bound to the main looper; only the avatar upload callback uses it, to get from the OkHttp
     * thread back to the UI thread.
     */
    public final Handler mainHandler;

    public MinePresenter() {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void attachView(MineView view) {
        // Pairs with detachView; callbacks read this field when they run, not when the request is
        // made.
        this.view = view;
    }

    public void loadUnreadCount(String url, String id, String province, String cityId) {
        // Values are appended as given; uid is always sent, while province and city_id are sent
        // only when non-null. Example: url "u", id "7", province null, cityId "3" gives
        // "u?uid=7&city_id=3".
        String requestUrl = url + "?uid=" + id;
        if (province != null) {
            requestUrl += "&province=" + province;
        }
        if (cityId != null) {
            requestUrl += "&city_id=" + cityId;
        }

        OkHttpClientManager.get(requestUrl, new OkHttpClientManager.ResultCallback<ActivityListBean>() {
            @Override
            public void onResponse(ActivityListBean bean) {
                // A null bean or a status other than 200 causes no view call at all, not even an
                // error.
                if (bean != null && bean.getStatus() == 200) {
                    if (view != null)
                        view.showUnreadCount(bean.getUnreadNum());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // Transport errors both toast and notify the view, unlike the other loaders,
                    // which only notify.
                    ToastUtils.show(view.getContext(), e.getMessage());
                    view.showLoadError(e.getMessage());
                }
            }
        });
    }

    public void loadUserInfo(String url, String id) {

        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                Logger.debug("MinePresenter", "onResponse: " + response);
                try {
                    // A status other than 200 must come with "msg"; if it is absent, getString
                    // throws and the catch below reports the JSONException message instead.
                    JSONObject jsonObj = new JSONObject(response);
                    int status = jsonObj.getInt("status");
                    if (status != 200) {
                        String msg = jsonObj.getString("msg");
                        if (view != null)
                            view.showLoadError(msg);
                    } else {
                        // The whole response object goes to the view, which reads whatever fields
                        // it needs.
                        if (view != null)
                            view.showUserInfo(jsonObj);
                    }
                } catch (JSONException e) {
                    if (view != null)
                        view.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null)
                    view.showLoadError(e.getMessage());
            }
        });
    }

    public void loadApplicationPriceCount(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<NoticeBean>>() {

            @Override
            public void onResponse(BaseBean<NoticeBean> bean) {
                Logger.debug("MinePresenter", "onResponse: applicationPriceCount==" + bean);
                // Failures, non-200 statuses and null data are all dropped without a view call;
                // only a successful count reaches the view.
                if (bean != null && bean.getStatus() == 200 && view != null) {
                    Logger.debug("MinePresenter", "onResponse: applicationPriceCount==" + bean.getData());
                    if (bean.getData() != null) {
                        view.showApplicationPriceCount(bean.getData().getApplicationPriceCount());
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    public void loadMineInfo(String url, String id) {
        // Same parse-and-dispatch rules as loadUserInfo, but routed to the showMineInfo and
        // showMineInfoError pair.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onResponse(String response) {
                Logger.debug("MinePresenter", "onResponse: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (status != 200) {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.showMineInfoError(msg);
                        }
                    } else {
                        if (view != null) {
                            view.showMineInfo(json);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showMineInfoError(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showMineInfoError(e.getMessage());
                }
            }
        });
    }

    public void uploadAvatar(String url, String uid, String token, File file) {
        OkHttpClient client = OkHttpClientManager.getInstance().client;

        // A null file is reported at once on the caller's thread, and no request is sent.
        if (file == null) {
            if (view != null) {
                view.showUploadError("上传的是空文件");
            }
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Form has two parts: "img" carries the file under its own name, and "uid" carries the
        // user id.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("img", file.getName(), body);
        builder.addFormDataPart("uid", uid);

        // 构造请求
        client.newCall(new Request.Builder().post(builder.build()).url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Runs on an OkHttp thread, so the view call is posted to the main looper.
                mainHandler.post(this::showNetworkError);
            }

            private void showNetworkError() {
                if (view != null) {
                    // Tells a lost connection apart from a failure while the device is online;
                    // both go to showUploadError.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.showUploadError("似乎与互联网断开了连接");
                    } else {
                        view.showUploadError("服务器异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.body() == null) {
                    mainHandler.post(this::showEmptyResponseError);
                    return;
                }
                // string() consumes the body, so it can be read only once; every later step uses
                // this copy.
                String body = response.body().string();
                Logger.debug("MinePresenter", "onResponse: " + body);
                // A body containing "ThinkPHP" is treated as a server error page and reported
                // before any decoding or JSON parsing.
                if (body.contains("ThinkPHP")) {
                    mainHandler.post(this::showServerError);
                    return;
                }
                body = ResponseDecoder.decode(body);

                // The lambda needs an effectively final variable, and body was reassigned above.
                String finalBody = body;
                Logger.debug("MinePresenter", "onResponse: " + body);
                mainHandler.post(() -> handleUploadResult(finalBody));
            }

            private void showEmptyResponseError() {
                if (view != null) {
                    view.showUploadError("系统发生错误");
                }
            }

            private void showServerError() {
                if (view != null) {
                    view.showUploadError("系统发生错误");
                }
            }

            // Runs on the main thread. "msg" is read before status is checked, so a reply without
            // "msg" fails as a JSONException even when status is 200.
            private void handleUploadResult(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    int status = json.getInt("status");
                    String msg = json.getString("msg");
                    if (status != 200) {
                        if (view != null) {
                            view.showUploadError(msg);
                        }
                    } else {
                        if (view != null) {
                            view.showUploadSuccess(msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showUploadError(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        // After this, pending callbacks find view null and skip their updates.
        this.view = null;
    }

}
