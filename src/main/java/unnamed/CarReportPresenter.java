/*
 * Fetches the pictures of a car's inspection report by GET. Status 200 passes the data to the
 * view; any other status passes an error text.
 */
package unnamed;

/**
 * Loads the pictures of a car's inspection report.
 */
public class CarReportPresenter extends BasePresenter<CarReportView> {

    public void loadReportImages(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onDataLoaded(data);
            } else {
                view.showErrorMessage((String) data);
            }
        }));
    }
}
