/*
 * Runs a keyword car search by GET and posts the cart add and remove forms, each reply going to
 * its own view callback. The search splits status 200 from the other statuses, while the cart
 * calls pass every status and data through unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches cars by keyword, and adds a found car to the cart or removes it.
 */
public class IndexSearchPresenter extends BasePresenter<IndexSearchView> {

    public void requestSearch(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onSearchSuccess(data);
            } else {
                view.onSearchError(status, (String) data);
            }
        }));
    }

    /**
     * map carries the "url" entry and the form fields.
     */
    public void addToCart(HashMap<String, String> map) {
        // Copying the map lets the "url" entry be taken out and used as the target without
        // changing the caller's map, and keeps it out of the posted form fields.
        Map<String, String> params = new HashMap<>(map);
        OkHttpClientManager.postForm(params.remove("url"), params, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onAddCartResult(code, data);
            }
        }));
    }

    /**
     * Same steps as addToCart, with the reply going to onRemoveCartResult.
     */
    public void removeFromCart(HashMap<String, String> map) {
        Map<String, String> params = new HashMap<>(map);
        OkHttpClientManager.postForm(params.remove("url"), params, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onRemoveCartResult(code, data);
            }
        }));
    }
}
