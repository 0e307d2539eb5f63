/*
 * Both GET requests follow one pattern: StatusCallback yields a status and data, and 200 goes to
 * the success callback while any other status goes to the error one with data as text.
 */
package unnamed;

/**
 * Loads a car's traffic violation record and asks the server to query it again.
 */
public class BreakRulesPresenter extends BasePresenter<BreakRulesView> {

    public void loadBreakRulesRecord(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            // The reply arrives after the request, so a detached view ends the callback here.
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onRecordLoaded(data);
            } else {
                view.onLoadError((String) data);
            }
        }));
    }

    public void updateBreakRules(String url, String token) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onUpdateSuccess();
            } else {
                view.onUpdateError((String) data);
            }
        }));
    }
}
