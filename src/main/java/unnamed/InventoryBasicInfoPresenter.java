package unnamed;

import java.util.HashMap;

/**
 * Loads a stock-check task's basic info: 200 with the JSONObject, else the message.
 */
public class InventoryBasicInfoPresenter extends BasePresenter<ValueListener> {

    public void request(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onValueChanged(status, data);
            }
        }));
    }
}
