/*
 * Fetches the pictures for a car's picture tab by GET. Status 200 passes the data to the view; any
 * other status passes an error text.
 */
package unnamed;

/**
 * Loads the pictures shown in a car's picture tab.
 */
public class CarPicturePresenter extends BasePresenter<CarPictureView> {

    public void requestPictures(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onImagesLoaded(data);
            } else {
                view.showError((String) data);
            }
        }));
    }
}
