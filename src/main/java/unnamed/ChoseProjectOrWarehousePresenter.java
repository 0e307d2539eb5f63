/*
 * Loads projects with a GET request and hands the outcome to the attached view through
 * onProjectsResult. Parsed JSON goes with code 200; a parse or request failure sends the exception
 * message with code 404.
 */
package unnamed;

import android.annotation.SuppressLint;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoseProjectOrWarehousePresenter extends BasePresenter<ChoseProjectOrWarehouseView> {

    @Override
    public void detachView() {
        // Clearing the view makes callbacks that arrive later skip their report instead of
        // reaching a view that is gone.
        this.view = null;
    }

    @Override
    public void attachView(ChoseProjectOrWarehouseView view) {
        // Only stores the reference that every callback reads; the superclass attach is not
        // called.
        this.view = view;
    }

    public void loadProjects(String url, String contract_code) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(String response) {
                Logger.debug("ChoseProjectOrWarehousePresenter", "onResponse: " + response);
                try {
                    JSONObject jsObj = new JSONObject(response);
                    if (view != null) {
                        view.onProjectsResult(200, jsObj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onProjectsResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onProjectsResult(404, e.getMessage());
                }
            }
        });
    }
}
