/*
 * Sends form posts through OkHttpClientManager and turns each outcome into one call on the
 * InventoryView held by the presenter. attachView must come before a request for its result to be
 * seen, and detachView drops any later results. The three request methods differ only in which
 * view method they report to and in what their parse step catches. Network errors and parse
 * failures both report the code 404 with the exception message.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form and reads "status" from the JSON reply. Each request has one view callback: 200
 * hands it the whole object, any other status its "msg".
 */
public class StartInventoryPresenter extends BasePresenter<InventoryView> {

    @Override
    public void attachView(InventoryView view) {
        // Stores the view in the base class's field. Every reply handler reads this field and
        // skips the callback when it is null.
        super.view = view;
    }

    @Override
    public void detachView() {
        // After this, replies still in flight are dropped instead of delivered.
        this.view = null;
    }


    /**
     * paramsMap is a raw HashMap passed straight to postForm. Results go to onCheckCarsNumResult,
     * and a failed request reports 404 with the exception message.
     */
    public void requestStartInventory(String url, HashMap paramsMap){
        OkHttpClientManager.postForm(url, paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onCheckCarsNumResult(404,e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("StartInventoryPresenter","onResponse: "+response);
                try {
                    JSONObject object = new JSONObject(response);
                    // For example, {"status":500,"msg":"busy"} gives (500, "busy"), and status 200
                    // gives the whole object. A missing status, or a missing msg when status is
                    // not 200, throws and lands in the catch.
                    int status = object.getInt("status");
                    if (status!=200) {
                        String msg = object.getString("msg");
                        if (view != null) {
                            view.onCheckCarsNumResult(status, msg);
                        }
                    }else {
                        if (view != null) {
                            view.onCheckCarsNumResult(status, object);
                        }
                    }
                }catch (Exception e) {
                        // Catching every Exception also covers a throw from the view callback
                        // above, which is then reported again as 404.
                        if (view != null) {
                            view.onCheckCarsNumResult(404, e.getMessage());
                        }
                }
            }
        });
    }


    /**
     * Same flow as requestStartInventory, but it reports to onStartInventoryResult and takes
     * String-to-String parameters.
     */
    public void requestStartInventoryWithParams(String url, HashMap<String,String> paramsMap){
        OkHttpClientManager.postForm(url, paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onStartInventoryResult(404,e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Logger.debug("StartInventoryPresenter","onResponse: "+response);
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status!=200) {
                        String msg = object.getString("msg");
                        if (view != null) {
                            view.onStartInventoryResult(status, msg);
                        }                    }else {
                        if (view != null) {
                            view.onStartInventoryResult(status, object);
                        }
                    }
                }catch (Exception e) {
                    if (view != null) {
                        view.onStartInventoryResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flow again, reporting to onExceptionIntoCheckResult.
     */
    public void requestStartInventoryRaw(String url, HashMap paramsMap){
        OkHttpClientManager.postForm(url, paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onExceptionIntoCheckResult(404,e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("StartInventoryPresenter","onResponse: "+response);
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status!=200) {
                        String msg = object.getString("msg");
                        if (view != null) {
                            view.onExceptionIntoCheckResult(status, msg);
                        }                    }else {
                        if (view != null) {
                            view.onExceptionIntoCheckResult(status, object);
                        }
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here. A throw from the view callback is
                    // therefore not turned into a 404 report, unlike in the other two methods.
                    if (view != null) {
                        view.onExceptionIntoCheckResult(404, e.getMessage());
                    }
                }
            }
        });
    }

}
