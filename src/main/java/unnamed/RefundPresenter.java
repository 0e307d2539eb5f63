/*
 * Loads refunds by posting a form and cancels one by GET on a caller-built URL. Both route replies
 * through a StatusCallback built with the true flag, and both skip the view when none is attached.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the refund lists and cancels a refund.
 */
public class RefundPresenter extends BasePresenter<RefundView> {

    public void loadRefunds(String url, String token) {
        Map<String, String> params = new HashMap<>();
        // The token is the only form field sent with the list request.
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onRefundsLoaded(status, data);
            }
        }));
    }

    public void cancelRefund(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onRefundCancelled(status, data);
            }
        }));
    }
}
