/*
 * GETs the home figures from the url the caller built and parses the text answer: status 200
 * passes the JSONObject and other statuses pass the server's msg. A failure to reach the server or
 * parse the answer passes 404 with the exception text.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the CRM home: counts, sales report and the ranking, for the chosen times and order.
 */
public class CustomerManagePresenter extends BasePresenter<CustomerManageView> {

    public void requestOrganManagement(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onOrganManagementResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // A status other than 200 with no "msg" field throws here and is reported as
                    // 404.
                    if (view != null) view.onOrganManagementResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onOrganManagementResult(404, e.getMessage());
                }
            }
        });
    }
}
