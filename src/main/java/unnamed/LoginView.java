package unnamed;

/**
 * Login results: the server's reply object on success, a message on failure.
 */
public interface LoginView extends BaseView {
    void onLoginSuccess(Object data);

    void onLoginFailed(String msg);
}
