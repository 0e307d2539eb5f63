package unnamed;

import java.util.Map;

/**
 * Loads the free-deposit car orders. Answers reach onEvent: a page is 200 with the JSONObject,
 * else the status (125 empty, 144 no more, 404 failed) and the message.
 */
public class FreeDepositCarOrderPresenter extends BasePresenter<ObjectEventListener> {

    public void requestOrders(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onEvent(status, data);
            }
        }));
    }
}
