package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a missing voucher picture; params holds the form and the picture's "path".
 */
public class UploadCertificatePresenter extends BasePresenter<UploadCertificateView> {

    public void uploadVoucherPic(String url, Map<String, String> params) {
        Map<String, String> fields = new HashMap<>(params);
        String path = fields.remove("path");
        StatusCallback.upload(url, fields, "voucher_pic", Collections.singletonList(path), new StatusCallback((status, data) -> {
            if (view != null) {
                view.onUploadResult(status, data);
            }
        }));
    }
}
