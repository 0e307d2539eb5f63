package unnamed;

/**
 * Callbacks of the settings screen for the logout request.
 */
public interface SettingView extends BaseView {
    void showMessage(String msg);

    void onLogoutFinished();
}
