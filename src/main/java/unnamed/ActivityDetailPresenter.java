/*
 * Serves the promotion screen with four requests: the promotion's detail, a page of its cars, and
 * adding or removing a car in the cart. Each request posts a form with a StatusCallback whose
 * lambda passes status and data to the attached view, and drops them if the view was detached in
 * the meantime. The two loads map the answer's "data" object with payload.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.bean.ActivityDetailBean;

/**
 * Loads a promotion and its cars, and adds or removes a car in the cart.
 */
public class ActivityDetailPresenter extends BasePresenter<ActivityDetailView> {

    public void loadDetail(String url, String uid, String activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("activity_id", activityId);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                // Only a 200 answer is cast to JSONObject and mapped; any other status reaches the
                // view with a null bean.
                view.onDetailLoaded(status, status == 200 ? payload((JSONObject) data, ActivityDetailBean.class) : null);
            }
        }));
    }

    /**
     * The answer's "data" is a page of cars: {page, total, data}.
     */
    public void loadCarList(String url, String uid, String activityId, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("activity_id", activityId);
        params.put("page", page);
        params.put("page_size", pageSize);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            // A missing "data" object leaves bean null, so the view then gets a null list even on
            // 200.
            ActivityCarBean bean = status == 200 ? payload((JSONObject) data, ActivityCarBean.class) : null;
            view.onCarListLoaded(status, bean != null ? bean.getData() : null);
        }));
    }

    /**
     * params holds the form and the "url" to post it to.
     */
    public void addToCart(HashMap<String, String> params) {
        // The copy lets "url" be taken out without touching the caller's map, and keeps the url
        // from being posted as a field.
        Map<String, String> fields = new HashMap<>(params);
        OkHttpClientManager.postForm(fields.remove("url"), fields, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onCartAdded(status, data);
            }
        }));
    }

    /**
     * params holds the form and the "url" to post it to.
     */
    public void removeFromCart(HashMap<String, String> params) {
        Map<String, String> fields = new HashMap<>(params);
        OkHttpClientManager.postForm(fields.remove("url"), fields, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onCartRemoved(status, data);
            }
        }));
    }

    /**
     * Returns null when "data" is absent or not an object; otherwise Gson maps that object's text
     * onto type.
     */
    public static <T> T payload(JSONObject json, Class<T> type) {
        JSONObject data = json.optJSONObject("data");
        return data == null ? null : new Gson().fromJson(data.toString(), type);
    }
}
