package unnamed;

/**
 * Searches the users who can follow up a car.
 */
public class SearchFollowUpPersonPresenter extends BasePresenter<SearchFollowUpPersonView> {

    public void load(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onRequestResult(code, data);
            }
        }));
    }
}
