/*
 * Posts the token as a form to load a car payment application's detail. The callback's status and
 * data go unchanged to the attached view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a car payment application's detail.
 */
public class CarPaymentApplyDetailPresenter extends BasePresenter<CarPaymentApplyDetailView> {

    public void requestData(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onDetailResult(status, data);
            }
        }));
    }
}
