/*
 * Loads vehicle-centre detail and list data by HTTP GET for a VehicleCentreView. Both methods
 * parse the reply as JSON, check its status field, and send the view either an error text or the
 * parsed data. Network and parse failures reach the view as the exception message. Every callback
 * checks the view field that attachView and detachView set and clear.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleCentrePresenter extends BasePresenter<VehicleCentreView> {

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(VehicleCentreView view) {
        this.view = view;
    }

    public void loadVehicleCentreData(String url, String params) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("VehicleCentrePresenter", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On status 200 only the nested data object is passed on; if data is missing
                    // or is not an object, getJSONObject throws and the exception message is shown
                    // instead.
                    if (jsonObject.getInt("status") != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) view.showError(msg);
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (view != null) view.showDetail(data);
                    }
                } catch (JSONException e) {
                    if (view != null) view.showError(e.getMessage());
                }
            }
        });
    }

    public void loadVehicleCentreList(String url, String params) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("VehicleCentrePresenter", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // Unlike the detail call, a non-200 reply gives the view the status number
                        // as text, for example "500", rather than the server's msg.
                        if (view != null) view.showMessage(status + "");
                    } else {
                        // The whole reply object goes to showList, not just its data field.
                        if (view != null) view.showList(jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) view.showMessage(e.getMessage());
                }
            }
        });
    }


}
