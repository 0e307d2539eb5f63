package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user out on the server; the screen then clears the local session.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public void logout(String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onLogoutFinished();
            } else {
                view.showMessage(String.valueOf(data));
            }
        }));
    }
}
