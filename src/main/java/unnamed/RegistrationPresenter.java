/*
 * Makes three form POSTs to caller-supplied URLs. Each reports to its own view method and skips it
 * when no view is attached.
 */
package unnamed;

import java.util.Map;

/**
 * Loads an order's registration info, reads a pasted address, and applies for the registration.
 */
public class RegistrationPresenter extends BasePresenter<RegistrationView> {

    public void requestRegistrationInfo(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onRegistrationInfoLoaded(status, data);
            }
        }));
    }

    public void identifyInfo(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onReceiverInfoLoaded(status, data);
            }
        }));
    }

    public void applyRegisterAdd(String url, Map<String, String> params) {
        // Unlike the two loads, this callback is created without the true flag. Apart from the
        // view method called, that is the only difference between the three methods.
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onRegisterResult(status, data);
            }
        }));
    }
}
