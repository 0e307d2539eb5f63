package unnamed;

/**
 * Franchisee search: 200 with the reply's JSONObject (its own status is read by the screen), or
 * 404 with a message.
 */
public interface FranchiseesSearchView extends BaseView {
    void onDataResult(int resultCode, Object data);
}
