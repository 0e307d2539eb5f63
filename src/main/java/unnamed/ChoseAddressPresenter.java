/*
 * Fetches the provinces and cities with their car counts by GET. Status 200 passes the list data
 * to the view; any other status passes a failure message.
 */
package unnamed;

/**
 * Loads the provinces and cities with their car counts.
 */
public class ChoseAddressPresenter extends BasePresenter<ChoseAddressView> {

    public void requestData(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onCityListLoaded(data);
            } else {
                view.onCityListFailed((String) data);
            }
        }));
    }
}
