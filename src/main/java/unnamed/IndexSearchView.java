package unnamed;

/**
 * Car search from the home page: a page of results or its status and message, and the cart add
 * and remove replies (200 with the reply, 404 with a message).
 */
public interface IndexSearchView extends BaseView {
    void onSearchSuccess(Object data);

    void onSearchError(int code, String msg);

    void onAddCartResult(int code, Object data);

    void onRemoveCartResult(int code, Object data);
}
