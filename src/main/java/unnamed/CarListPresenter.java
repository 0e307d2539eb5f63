/*
 * Presenter that sends car-list, select-all and car-item requests through OkHttpClientManager,
 * parses each response body into a JSONObject and passes it to the attached CarListView. Every
 * instance callback reads the shared view field when the response arrives and skips delivery while
 * it is null, so results that arrive after the view is cleared are dropped. Parse and transport
 * failures go to the same view callbacks with fixed codes such as 0 or 404. The static
 * loadTotalCount needs no view and pushes a cart count straight into a MainActivity.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.activity.MainActivity;

public class CarListPresenter extends BasePresenter<CarListView> {

    /**
     * Tag passed to Logger.debug along with each raw response body.
     */
    public String logTag = "CarListPresenter";

    @Override
    public void attachView(CarListView view) {
        super.attachView(view);
        // Assigns the field again after the superclass call, so view holds this object whatever
        // the base attachView stores.
        this.view = view;
    }

    /**
     * Only the url entry is read here, but the whole map, including url, is posted as form fields.
     */
    public void requestCarList(HashMap<String, String> requestData) {
        String url = requestData.get("url");
        OkHttpClientManager.postForm(url, requestData, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    Logger.debug(logTag, "onResponse: " + data);
                    JSONObject rootData = new JSONObject(data);
                    int resultCode = rootData.getInt("status");
                    // Any status other than 200 counts as failure, and the server's own status and
                    // msg text are forwarded; for example, status 500 with msg "x" gives
                    // onError(500, "x"). On 200, the whole root object, status field included,
                    // goes to onDataReady.
                    if (resultCode != 200) {
                        String errorMessage = rootData.getString("msg");
                        if (view != null) {
                            view.onError(resultCode, errorMessage);
                        }
                    } else {
                        if (view != null) {
                            view.onDataReady(rootData);
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON, has no status, or has a failing status
                    // without msg; all of these report code 0 with the parser's message.
                    String errorMessage = e.getMessage();
                    if (view != null) {
                        view.onError(0, errorMessage);
                    }
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                if (view != null) {
                    // Every transport failure is reported as 404 with the exception's message,
                    // whatever the actual cause.
                    view.onError(404, ex.getMessage());
                }
            }
        });
    }

    /**
     * Because it is static, no view is involved; the activity is held by the callback and always
     * receives a count, which is 0 on any failure.
     */
    public static void loadTotalCount(String url, MainActivity activity) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String resultData) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // Read as a string, then parsed: "12" gives loadShopCart(12), while "12.5" or
                    // a missing key falls into the catch below.
                    String total_count = jsonObject.getString("total_count");
                    activity.loadShopCart(Integer.parseInt(total_count));
                } catch (JSONException | NumberFormatException e) {
                    // A missing or non-integer "total_count" shows a cart count of 0.
                    activity.loadShopCart(0);
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                // Only the transport-error path also resets the badge to "0" with false; the
                // parse-failure path leaves the badge alone.
                activity.loadShopCart(0);
                activity.updateShopCarBadge("0", false);
            }
        });
    }

    // 修改全选状态
    public void updateSelectAll(HashMap<String, String> updateData) {
        // Only uid and all_select are posted, so other entries such as url are not sent as fields;
        // a missing key puts a null value into params.
        Map<String, String> params = new HashMap<>();
        String url = updateData.get("url");
        params.put("uid", updateData.get("uid"));
        params.put("all_select", updateData.get("all_select"));
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    Logger.debug(logTag, "onResponse: " + data);
                    JSONObject rootData = new JSONObject(data);
                    // Any body that parses goes to onStatisticsReady, whatever its status; only
                    // parse and transport failures reach onMessage, carrying the error text.
                    if (view != null) {
                        view.onStatisticsReady(rootData);
                    }
                } catch (JSONException e) {
                    String errorMessage = e.getMessage();
                    if (view != null) {
                        view.onMessage(errorMessage);
                    }
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                if (view != null) {
                    view.onMessage(ex.getMessage());
                }
            }
        });
    }

    /**
     * Posts only uid and car_id; onItemReady gets either 200 with the parsed object or 404 with a
     * message string, and the code tells the two payloads apart.
     */
    public void loadCarInfo(HashMap<String, String> carInfo) {
        String url = carInfo.get("url");
        Map<String, String> params = new HashMap<>();
        params.put("uid", carInfo.get("uid"));
        params.put("car_id", carInfo.get("car_id"));
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    Logger.debug(logTag, "onResponse: " + data);
                    JSONObject rootData = new JSONObject(data);
                    if (view != null) {
                        view.onItemReady(200, rootData);
                    }
                } catch (JSONException e) {
                    String errorMessage = e.getMessage();
                    if (view != null) {
                        view.onItemReady(404, errorMessage);
                    }
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                if (view != null) {
                    view.onItemReady(404, ex.getMessage());
                }
            }
        });
    }

    /**
     * Same request shape as loadCarInfo, but every outcome, including success, goes through
     * onItemFailed: 200 with the parsed object, or 404 with a message.
     */
    public void loadCarDetail(HashMap<String, String> carInfo) {
        String url = carInfo.get("url");
        Map<String, String> params = new HashMap<>();
        params.put("uid", carInfo.get("uid"));
        params.put("car_id", carInfo.get("car_id"));
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    Logger.debug(logTag, "onResponse: " + data);
                    JSONObject rootData = new JSONObject(data);
                    if (view != null) {
                        view.onItemFailed(200, rootData);
                    }
                } catch (JSONException e) {
                    String errorMessage = e.getMessage();
                    if (view != null) {
                        view.onItemFailed(404, errorMessage);
                    }
                }
            }

            @Override
            public void onError(Request error, Exception ex) {
                if (view != null) {
                    view.onItemFailed(404, ex.getMessage());
                }
            }
        });
    }

}
