/*
 * Posts the token as a form to load the car payment applications. The callback's status and data
 * go unchanged to the attached view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the car payment applications.
 */
public class CarPaymentApplyPresenter extends BasePresenter<CarPaymentApplyView> {

    public void getApplyList(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onApplyListResult(status, data);
            }
        }));
    }
}
