/*
 * Fetches the plate prefixes with their car counts by GET. Status 200 passes the data to onResult;
 * any other status passes a message to onError.
 */
package unnamed;

/**
 * Loads the plate prefixes with their car counts.
 */
public class ChoseNumPresenter extends BasePresenter<ResultCallbackView> {

    public void requestData(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onResult(data);
            } else {
                view.onError((String) data);
            }
        }));
    }
}
