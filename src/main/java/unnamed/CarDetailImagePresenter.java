/*
 * Fetches a car's detection pictures by GET. Status 200 hands the data to the view; any other
 * status shows it as a toast message.
 */
package unnamed;

/**
 * Loads a car's detection pictures, grouped by title.
 */
public class CarDetailImagePresenter extends BasePresenter<CarDetailImageView> {

    public void loadCarImages(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            // A reply that arrives once no view is attached is dropped.
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onDataLoaded(data);
            } else {
                view.showToast((String) data);
            }
        }));
    }
}
