/*
 * Posts the task's form. A 200 reply goes to onListResult; any other status goes to onPicsResult,
 * with its data turned into text.
 */
package unnamed;

import java.util.HashMap;

/**
 * Loads the cars of a stock-check task for its detail page.
 */
public class InventoryCheckingDetailPresenter extends BasePresenter<InventoryCheckingDetailView> {

    public void request(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onListResult(status, data);
            } else {
                // String.valueOf turns null data into the text "null" rather than throwing, as a
                // cast would.
                view.onPicsResult(status, String.valueOf(data));
            }
        }));
    }
}
