package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads and submits a franchisee's legal info. The submit answer reaches the view as its msg.
 */
public class LegalInfoPresenter extends BasePresenter<LegalInfoView> {

    public void fetchLegalInfo(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onDataLoaded(status, data);
            }
        }));
    }

    /**
     * A "path" naming a local file is uploaded as that file; a URL is posted as text.
     */
    public void submitLegalInfo(String url, HashMap<String, String> params) {
        StatusCallback callback = new StatusCallback((status, data) -> {
            if (view != null) {
                view.onSubmitResult(status, status == 200 ? ((JSONObject) data).optString("msg") : data);
            }
        });
        File file = new File(params.get("path"));
        if (!file.isFile()) {
            OkHttpClientManager.postForm(url, params, callback);
            return;
        }
        Map<String, String> fields = new HashMap<>(params);
        fields.remove("path");
        OkHttpClientManager.upload(url, callback, file, "path", OkHttpClientManager.getInstance().toParams(fields));
    }
}
