/*
 * Loads share listings, share info and share data, and creates share links, through
 * OkHttpClientManager. It reports results to the attached ShareView. Every callback checks the
 * shared view field before use, so results that arrive after the view is cleared are dropped. Most
 * handlers parse a JSON body with an integer status. A status of 200 goes to the view's success
 * method. Any other status is reported together with the body's msg. Failures use code -1 for
 * transport errors and 0 for JSON errors, so the view can tell them apart from server status
 * codes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePresenter extends BasePresenter<ShareView> {

    /**
     * Used as the log tag for every response this presenter logs.
     */
    public String tag = "SharePresenter";


    /**
     * 绑定view
     *
     * @param view ShareView
     */
    @Override
    public void attachView(ShareView view) {
        // The base class receives the view first, and then the field is set directly, so the
        // callbacks read this view.
        super.attachView(view);
        this.view = view;
    }

    public void loadShareList(HashMap<String, String> info) {
        // The info map supplies the request URL under "url" as well as the form fields. Any key
        // that is absent is sent as a null value.
        String url = info.get("url");
        String is_all_select = info.get("all_select");
        Map<String, String> p = new HashMap<>();
        p.put("uid", info.get("uid"));
        p.put("all_select", is_all_select);
        p.put("order", info.get("order"));
        p.put("page", info.get("page"));
        // The list request is sent as a POST form, while the other loaders in this class use GET.
        OkHttpClientManager.postForm(url, p, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body without an integer status throws JSONException and is reported as
                    // code 0.
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // msg is read before the view check, so a non-200 body that lacks msg is
                        // reported as code 0 rather than as its status.
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showError(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showData(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(0, e.getMessage());
                    }
                }
            }
        });
    }

    public void loadShareInfo(String url) {
        // A transport failure is ignored here, so the view receives no callback for it.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-200 status is ignored and produces no callback, and a JSON error is
                    // only printed to the stack trace.
                    if (jsonObject.getInt("status") == 200) {
                        if (view != null) {
                            view.showShareInfo(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadShareItems(String url) {
        // Handles responses the same way as loadShareList: -1 for a network error, the server
        // status with msg for a non-200 status, and 0 for a JSON error.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showError(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showData(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(0, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 生成分享详情链接
     *
     * @param url url
     * @param ids ids
     */
    public void shareCars(String url, String uid, String ids, String ids_kc) {
        Logger.debug(tag, "ShareActivity: ids=" + ids);
        // Only uid and car_ids are posted to the server.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("car_ids", ids);
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // Every failure in this method goes to showShareUrlError, which takes only a
                    // message and no code.
                    view.showShareUrlError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showShareUrlError(msg);
                        }
                    } else {
                        if (view != null) {
                            // If a 200 body has no url field, the JSONException is caught and
                            // reported through showShareUrlError with the exception message.
                            String shareUrl = jsonObject.getString("url");
                            view.showShareUrl(shareUrl);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showShareUrlError(e.getMessage());
                    }
                }
            }
        });
    }

    public void loadShareData(String url) {
        // Uses the same status and error-code handling as loadShareItems and delivers to showData
        // on success.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showError(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showData(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(0, e.getMessage());
                    }
                }
            }
        });
    }

}
