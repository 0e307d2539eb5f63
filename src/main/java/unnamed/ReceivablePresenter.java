package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Adds a receipt: params holds the form and the "url" to post it to, photos the receipts' pictures.
 */
public class ReceivablePresenter extends BasePresenter<ReceivableView> {

    public void addReceipts(HashMap<String, String> params, List<String> photos) {
        HashMap<String, String> fields = new HashMap<>(params);
        String url = fields.remove("url");
        StatusCallback.upload(url, fields, "receipt_pic", photos, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onSubmitResult(status, data);
            }
        }));
    }
}
