/*
 * Three network calls share one attached view, and each reports to its own view callbacks.
 * loadInventoryDetail and loadInventoryCheck post form parameters, while loadInventoryList issues
 * a GET. Each callback checks view for null at delivery time, so a response that arrives after
 * detachView is silently dropped. Transport errors and JSON parse failures go to the same
 * callbacks as server-side failures and carry the exception message.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryCheckingPresenter extends BasePresenter<InventoryCheckingView>{

    /**
     * Only the field is set here; super.attachView is not called, so whatever
     * BasePresenter.attachView does is not run for this presenter.
     */
    @Override
    public void attachView(InventoryCheckingView view) {
        this.view = view;
    }

    /**
     * Clearing the field makes each pending callback below skip delivery.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadInventoryDetail(String url,Map params){
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showInventoryError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("InventoryCheckingPresenter","onResponse: " + response);
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    if(status != 200) {
                        String resultMessage = result.getString("msg");
                        if (view != null) {
                            view.showInventoryError(resultMessage);
                        }
                    } else {
                        if (view != null) {
                            // Only the data object is passed on. A 200 body lacking a data object
                            // throws JSONException and is reported through showInventoryError
                            // instead.
                            view.onSubmitResult(result.getJSONObject("data"));
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showInventoryError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Posts params as a form. Failures go to showCheckError with a code, and success goes to
     * onDataLoaded.
     */
    public void loadInventoryCheck(String url, HashMap params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showCheckError(404, e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Logger.debug("InventoryCheckingPresenter","onResponse: " + response);
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    // msg is read before the status branch, so even a 200 response without msg
                    // fails into the catch and reaches showCheckError as 404.
                    String resultMessage = result.getString("msg");
                    if(status != 200) {
                        if (view != null) {
                            view.showCheckError(status,resultMessage);
                        }
                    } else {
                        if (view != null) {
                            view.onDataLoaded(status, result);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showCheckError(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The response status field is never inspected. Any body that parses as a JSON object is shown
     * with code 200, and only transport or parse failures produce 404.
     */
    public void loadInventoryList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showInventoryList(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("InventoryCheckingPresenter","onResponse: " + response);
                try {
                    JSONObject result = new JSONObject(response);
                    if (view != null) {
                        view.showInventoryList(200, result);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showInventoryList(404, e.getMessage());
                    }
                }
            }
        });
    }
}
