package unnamed;

/**
 * Searches the allocating organisation's unpaid order cars for the match-car screen.
 */
public class SearchMatchCarPresenter extends BasePresenter<SearchMatchCarView> {

    public void requestData(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onMatchCarsResult(status, data);
            }
        }));
    }
}
