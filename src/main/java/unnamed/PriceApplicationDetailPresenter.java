/*
 * All three requests follow one pattern: the form goes out through a StatusCallback built with
 * true, and its status and data go unchanged to the matching view method when a view is set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a price application, ignores it, or audits it.
 */
public class PriceApplicationDetailPresenter extends BasePresenter<PriceApplicationDetailView> {

    public void loadDetail(String url, String token) {
        Map<String, String> params = new HashMap<>();
        // The token is the only form field sent for loading and for ignoring.
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onDetailResult(status, data);
            }
        }));
    }

    public void ignoreApplication(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onIgnoreResult(status, data);
            }
        }));
    }

    /**
     * params holds the audit form and the "url" to post it to.
     */
    public void submitAudit(HashMap<String, String> params) {
        // Works on a copy, so removing "url" leaves the caller's map unchanged; all the other
        // entries are posted as the form.
        HashMap<String, String> fields = new HashMap<>(params);
        // If params has no "url" entry, remove returns null here.
        String url = fields.remove("url");
        OkHttpClientManager.postForm(url, fields, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onAuditResult(status, data);
            }
        }));
    }
}
