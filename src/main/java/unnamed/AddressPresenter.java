package unnamed;

/**
 * Loads the change log of a car's registration place.
 */
public class AddressPresenter extends BasePresenter<AddressView> {

    public void loadData(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onResponse(code, data);
            }
        }));
    }
}
