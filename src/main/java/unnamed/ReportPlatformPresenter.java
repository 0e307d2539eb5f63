/*
 * One GET whose StatusCallback, built without the true flag, passes status and data to
 * onGroupsLoaded when a view is attached.
 */
package unnamed;

/**
 * Loads the report platform's report list.
 */
public class ReportPlatformPresenter extends BasePresenter<ReportPlatformView> {

    public void loadReportList(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onGroupsLoaded(status, data);
            }
        }));
    }
}
