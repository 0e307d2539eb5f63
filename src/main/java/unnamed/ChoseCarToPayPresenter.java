/*
 * Fetches payable orders by GET, then posts an allocation for each car and finally a batch report.
 * Each reply goes to the attached view with its status.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Lists the orders whose cars can be paid for, allocates the payment car by car, then reports the
 * batch.
 */
public class ChoseCarToPayPresenter extends BasePresenter<ChoseCarToPayView> {

    public void fetchOrderList(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onDataResult(status, data);
            }
        }));
    }

    public void allocateVehicle(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            String transferLogId = "";
            // A reply that is not a JSONObject, such as an error message, leaves transferLogId
            // empty.
            if (data instanceof JSONObject) {
                JSONObject reply = ((JSONObject) data).optJSONObject("data");
                // The id sits inside the nested data object; a missing object or key gives an
                // empty string.
                transferLogId = reply == null ? "" : reply.optString("transfer_log_id");
            }
            view.onAllocateResult(status, data, transferLogId);
        }));
    }

    public void submitBatchResult(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                // The batch answer goes to onError whatever its status, 200 included.
                view.onError(status, data);
            }
        }));
    }
}
