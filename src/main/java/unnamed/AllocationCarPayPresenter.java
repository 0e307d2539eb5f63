package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads a payment voucher with its pictures, and asks whether a like payment was already sent.
 */
public class AllocationCarPayPresenter extends BasePresenter<AllocationCarPayView> {

    public void checkSimilarPayment(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onCheckResult(status, data);
            }
        }));
    }

    public void uploadPaymentVoucher(HashMap<String, String> params, String url, List<String> fileList) {
        StatusCallback.upload(url, params, "voucher_pic", fileList, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onUploadResult(status, data);
            }
        }));
    }
}
