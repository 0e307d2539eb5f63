package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the car statistics for a filter.
 */
public class DataStatisticsPresenter extends BasePresenter<MessageListener> {

    /**
     * requestData carries the "url" entry and the form fields.
     */
    public void requestStatistics(HashMap<String, String> requestData) {
        Map<String, String> params = new HashMap<>(requestData);
        String url = params.remove("url");
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onResponse(data);
            } else {
                view.onText((String) data);
            }
        }));
    }
}
