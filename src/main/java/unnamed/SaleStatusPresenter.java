/*
 * GETs the sale status and splits the reply. Status 200 sends data to showResult. Any other status
 * casts data to String for showError.
 */
package unnamed;

/**
 * Loads a car's sale status.
 */
public class SaleStatusPresenter extends BasePresenter<ResultView> {

    public void requestSaleStatus(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.showResult(data);
            } else {
                view.showError((String) data);
            }
        }));
    }
}
