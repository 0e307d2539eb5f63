package unnamed;

/**
 * Records that the user downloads a car's pictures.
 */
public class CarImageListPresenter extends BasePresenter<CarImageListView> {

    public void saveRecord(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onRequestResult(status, data);
            }
        }));
    }
}
