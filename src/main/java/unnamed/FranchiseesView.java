package unnamed;

/**
 * Callbacks of FranchiseesPresenter for the franchisee list.
 */
public interface FranchiseesView extends BaseView {
    /**
     * A refused or failed request: the message.
     */
    void onLoadFailed(String errorMessage);

    /**
     * A page: 200 with the JSONObject, or 125 (empty) and 144 (no more) with the message.
     */
    void onDataLoaded(int resultCode, Object result);
}
