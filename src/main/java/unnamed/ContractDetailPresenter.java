package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a contract's document; params holds the form and the "url" to post it to.
 */
public class ContractDetailPresenter extends BasePresenter<ContractDetailView> {

    public void loadContract(Map<String, String> params) {
        Map<String, String> fields = new HashMap<>(params);
        String url = fields.remove("url");
        OkHttpClientManager.postForm(url, fields, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onSuccess(data);
            } else {
                view.onError(String.valueOf(data));
            }
        }));
    }
}
