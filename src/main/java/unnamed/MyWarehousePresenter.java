/*
 * Presenter that fetches warehouse data with a GET through OkHttpClientManager and reports back to
 * the attached view. A status of 200 passes the whole JSON to onWarehouseLoaded. Any other status
 * reports the server's msg. Transport or parse errors report the exception message. Every callback
 * checks view for null before using it.
 */
package unnamed;

import android.annotation.SuppressLint;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库
 */
public class MyWarehousePresenter extends BasePresenter<WarehouseView> {
    public String tag = "MyWarehousePresenter";

    @Override
    public void attachView(WarehouseView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadWarehouse(String url, String uid) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onWarehouseFailed(e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                // Logs the raw body before parsing, so malformed responses still appear in the
                // log.
                Logger.d(tag, "onResponse: " + response);
                try {
                    JSONObject objectResponse = new JSONObject(response);
                    int status = objectResponse.getInt("status");
                    if (status != 200) {
                        String msg = objectResponse.getString("msg");
                        if (view != null) {
                            view.onWarehouseFailed(msg);
                        }
                        return;
                    }
                    if (view != null) {
                        view.onWarehouseLoaded(objectResponse);
                    }
                } catch (JSONException ex) {
                    if (view != null) {
                        view.onWarehouseFailed(ex.getMessage());
                    }
                }
            }
        });
    }
}
