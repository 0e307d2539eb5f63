/*
 * Fetches an order's amount details with one GET and forwards the status and data to the attached
 * view.
 */
package unnamed;

/**
 * Loads an order's amount details.
 */
public class AmountDetailsPresenter extends BasePresenter<AmountDetailsView> {

    public void request(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.showDetails(status, data);
            }
        }));
    }
}
