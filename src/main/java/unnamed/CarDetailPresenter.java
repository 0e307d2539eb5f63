/*
 * Drives a car detail screen: each public method sends one HTTP request and reports the outcome to
 * the attached CarSourceDetailView through its callback methods. Cart add and remove post the uid
 * and car_id found in a parameter map to that map's "url" entry, while car info and total count go
 * through OkHttpClientManager.get. Basic info and person info build an OkHttp client from the
 * shared manager's client with a lazily created static disk cache. They decode the body with
 * ResponseDecoder and post the parsing to the main thread via mainHandler. attachView has to run
 * first: the load methods that read this.view return at once while it is null, and every callback
 * checks view again because it can be detached before the reply arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailPresenter extends BasePresenter<CarSourceDetailView> {
    /**
     * Log tag for the response bodies written by Logger.debug.
     */
    public String tag = "CarDetailPresenter";
    /**
     * Bound to the main looper. The raw OkHttp callbacks below run on OkHttp's dispatcher threads,
     * so their parse and failure paths post through this handler before touching the view.
     */
    public Handler mainHandler;
    /**
     * Static, so one cache is shared by every presenter instance; it is created by the first
     * loadBasicInfo call that finds it null and is never reset here, so the directory from that
     * first call is the one kept.
     */
    private static Cache baseCache;
    /**
     * Same lazy, shared scheme as baseCache, but for loadPersonInfo and its own person_cache
     * directory.
     */
    private static Cache personCache;

    public CarDetailPresenter() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void attachView(CarSourceDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * Reads the target URL and the uid and car_id form fields from params; a missing key yields
     * null from HashMap.get. A body that parses as JSON is delivered as code 200 with the
     * JSONObject, whatever status it carries inside; a parse failure or transport error is
     * delivered as 404 with the exception message.
     */
    public void addShoppingCart(HashMap<String, String> params) {
        String url = params.get("url");
        Map<String, String> formParams = new HashMap<>();
        formParams.put("uid", params.get("uid"));
        formParams.put("car_id", params.get("car_id"));
        OkHttpClientManager.postForm(url, formParams, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Logged before parsing, so the raw reply appears in the log even when parsing
                    // fails.
                    Logger.debug(CarDetailPresenter.this.tag, "onResponse: " + response);
                    JSONObject object = new JSONObject(response);
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onCartAdded(200, object);
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onCartAdded(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception exception) {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.onCartAdded(404, exception.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same request with the same outcome codes as addShoppingCart, but delivers to
     * onCartRemoved.
     */
    public void deleteShoppingCart(HashMap<String, String> params) {
        String url = params.get("url");
        Map<String, String> formParams = new HashMap<>();
        formParams.put("uid", params.get("uid"));
        formParams.put("car_id", params.get("car_id"));
        OkHttpClientManager.postForm(url, formParams, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug(CarDetailPresenter.this.tag, "onResponse: " + response);
                    JSONObject object = new JSONObject(response);
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onCartRemoved(200, object);
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onCartRemoved(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception exception) {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.onCartRemoved(404, exception.getMessage());
                }
            }
        });
    }

    public void loadBasicInfo(String url, String content) {
        if (this.view == null) {
            return;
        }
        // The cache lives in a base_cache folder under the app cache directory; mkdir creates only
        // that one level, and its result is not checked.
        File cacheDir = new File(this.view.getContext().getCacheDir(), "base_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        if (baseCache == null) {
            // 1048576 bytes is 1 MiB, the size limit for this cache.
            baseCache = new Cache(cacheDir, 1048576L);
        }
        // A new client is built on every call; the cache is shared.
        OkHttpClientManager.getInstance().client.newBuilder()
                .cache(baseCache)
                .addInterceptor(new OfflineCacheInterceptor(300L))
                .addNetworkInterceptor(new NetworkCacheInterceptor(300L))
                .build()
                .newCall(new Request.Builder().get().url(url).build())
                .enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.showError("系统发生错误");
                    }
                    return;
                }
                // string() consumes the body, so it is read once here and only the local copy is
                // used afterwards.
                String body = response.body().string();
                // The server returns a framework error page instead of JSON
                if (body.contains("ThinkPHP")) {
                    CarDetailPresenter.this.mainHandler.post(this::handleServerError);
                    return;
                }
                // Logging and parsing both use the decoded text, not the raw body.
                String decoded = ResponseDecoder.decode(body);
                Logger.debug(CarDetailPresenter.this.tag, "onResponse: " + decoded);
                CarDetailPresenter.this.mainHandler.post(() -> handleResponse(decoded));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                CarDetailPresenter.this.mainHandler.post(() -> handleFailure(e));
            }

            private void handleServerError() {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.showError("系统发生错误");
                }
            }

            // Runs on the main thread. Example: {"status":500,"msg":"x"} shows x, and status 200
            // passes the car_basic_info object on; a missing status, msg or car_basic_info throws
            // JSONException, and its message is shown instead.
            private void handleResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") != 200) {
                        String msg = object.getString("msg");
                        if (CarDetailPresenter.this.view != null) {
                            CarDetailPresenter.this.view.showError(msg);
                        }
                    } else if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onBasicInfoLoaded(object.getJSONObject("car_basic_info"));
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.showError(e.getMessage());
                    }
                }
            }

            private void handleFailure(IOException e) {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.showError(e.getMessage());
                }
            }
        });
    }

    /**
     * Uses the manager's plain get without the disk cache. On status 200 the whole response
     * object, not a sub-object, goes to onCarInfoLoaded; other statuses show msg, and parse or
     * network errors show the exception message.
     */
    public void loadCarInfo(String url, String content) {
        if (this.view == null) {
            return;
        }
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") != 200) {
                        String msg = object.getString("msg");
                        if (CarDetailPresenter.this.view != null) {
                            CarDetailPresenter.this.view.showError(msg);
                        }
                    } else if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onCarInfoLoaded(object);
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception exception) {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.showError(exception.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors loadBasicInfo with its own person_cache directory and static cache, but routes every
     * error to showPersonError and passes the whole object to onPersonInfoLoaded.
     */
    public void loadPersonInfo(String url, String content) {
        if (this.view == null) {
            return;
        }
        File cacheDir = new File(this.view.getContext().getCacheDir(), "person_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        if (personCache == null) {
            personCache = new Cache(cacheDir, 1048576L);
        }
        OkHttpClientManager.getInstance().client.newBuilder()
                .cache(personCache)
                .addInterceptor(new OfflineCacheInterceptor(300L))
                .addNetworkInterceptor(new NetworkCacheInterceptor(300L))
                .build()
                .newCall(new Request.Builder().get().url(url).build())
                .enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.showPersonError("系统发生错误");
                    }
                    return;
                }
                String body = response.body().string();
                // The server returns a framework error page instead of JSON
                if (body.contains("ThinkPHP")) {
                    CarDetailPresenter.this.mainHandler.post(() -> {
                        if (CarDetailPresenter.this.view != null) {
                            CarDetailPresenter.this.view.showPersonError("系统发生错误");
                        }
                    });
                    return;
                }
                String decoded = ResponseDecoder.decode(body);
                Logger.debug(CarDetailPresenter.this.tag, "onResponse: " + decoded);
                CarDetailPresenter.this.mainHandler.post(() -> handleResponse(decoded));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure's exception is dropped; handleNetworkError picks one of two fixed
                // messages instead.
                CarDetailPresenter.this.mainHandler.post(() -> handleNetworkError());
            }

            private void handleNetworkError() {
                if (CarDetailPresenter.this.view != null) {
                    // Connectivity is checked when the posted runnable runs on the main thread,
                    // not at the moment the call failed. No connection gives the first message,
                    // and any other failure gives the second.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        CarDetailPresenter.this.view.showPersonError("似乎与互联网断开了连接");
                    } else {
                        CarDetailPresenter.this.view.showPersonError("服务器异常，请稍后重试");
                    }
                }
            }

            private void handleResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") != 200) {
                        String msg = object.getString("msg");
                        if (CarDetailPresenter.this.view != null) {
                            CarDetailPresenter.this.view.showPersonError(msg);
                        }
                    } else if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onPersonInfoLoaded(object);
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.showPersonError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Unlike the other loaders, this one starts the request even with no view attached. The count
     * is read as a string, so a numeric 12 arrives as "12". A parse failure, missing key or
     * network error all report "0", so the view never receives an error for this call.
     */
    public void loadTotalCount(String url, String content) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String count = new JSONObject(response).getString("total_count");
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onTotalCountLoaded(count);
                    }
                } catch (JSONException e) {
                    if (CarDetailPresenter.this.view != null) {
                        CarDetailPresenter.this.view.onTotalCountLoaded("0");
                    }
                }
            }

            @Override
            public void onError(Request error, Exception exception) {
                if (CarDetailPresenter.this.view != null) {
                    CarDetailPresenter.this.view.onTotalCountLoaded("0");
                }
            }
        });
    }
}
