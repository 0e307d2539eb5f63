/*
 * Posts forms for a task's car list and for one car's check. The list reply is split by status,
 * with 200 going to onCarListLoaded and others as text to onListResult. The check reply passes its
 * status and data straight to onCheckSubmitted.
 */
package unnamed;

import java.util.HashMap;

/**
 * Loads a stock-check task's cars and submits a car's check.
 */
public class InventoryOperationPresenter extends BasePresenter<InventoryOperationView> {

    public void loadTaskCarList(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onCarListLoaded(status, data);
            } else {
                view.onListResult(status, String.valueOf(data));
            }
        }));
    }

    /**
     * Unlike loadTaskCarList, every status goes to one callback, so the screen must test the code
     * itself.
     */
    public void postCarCheck(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onCheckSubmitted(status, data);
            }
        }));
    }
}
