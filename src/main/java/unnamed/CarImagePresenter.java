/*
 * Fetches a car's pictures by GET. Status 200 passes the data to the view; any other status passes
 * it as an error text.
 */
package unnamed;

/**
 * Loads a car's pictures, grouped by title.
 */
public class CarImagePresenter extends BasePresenter<CarImageView> {

    public void requestData(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onDataLoaded(data);
            } else {
                view.showError((String) data);
            }
        }));
    }
}
