/*
 * Fetches the statistics by GET and hands every status and payload to the view without filtering.
 */
package unnamed;

/**
 * Searches the franchisees' order statistics.
 */
public class FranchiseesSearchPresenter extends BasePresenter<FranchiseesSearchView> {

    public void loadOrganStatistics(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onDataResult(code, data);
            }
        }));
    }
}
