/*
 * Posts the token as a form to load a payment voucher's detail. The callback's status and data go
 * unchanged to the attached view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a payment voucher's detail.
 */
public class CertificateDetailPresenter extends BasePresenter<CertificateDetailView> {

    public void loadDetail(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onDetailLoaded(status, data);
            }
        }));
    }
}
