package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Pays cars of orders one by one, then reports the paid batch. Answers go to a StatusView: the
 * order list to removeItem, each car's payment to updateItem, the batch report to selectItem.
 */
public class CarPayPresenter extends BasePresenter<StatusView> {

    public void requestOrderList(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.removeItem(status, data);
            }
        }));
    }

    /**
     * A paid car's answer carries the "transfer_log_id" that the batch report names.
     */
    public void requestAllocation(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                String logId = status == 200 ? ((JSONObject) data).optString("transfer_log_id") : "";
                view.updateItem(status, status == 200 ? ((JSONObject) data).optString("msg") : data, logId);
            }
        }));
    }

    public void requestBatchSuccess(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.selectItem(status, data);
            }
        }));
    }
}
