/*
 * Posts two requests whose results go unchanged to the attached view. One checks that the chosen
 * dealer may take the order; the other loads the dealer list.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the dealers to choose from and checks that the chosen one may take the order.
 */
public class ChoseBusinessPresenter extends BasePresenter<ChoseBusinessView> {

    public void checkBusinessOrder(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onCheckBusinessOrderResult(status, data);
            }
        }));
    }

    public void getBusinessList(String url, String token) {
        // The list request sends only the token, while the check sends whatever params the caller
        // built.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onBusinessListResult(status, data);
            }
        }));
    }
}
