package unnamed;

/**
 * Callback of AuthorizationRenewalPresenter: 200 with the answer's JSONObject, else the status
 * (404 for a failed request) and the message.
 */
public interface AuthorizationRenewalView extends BaseView {
    void onRenewalResult(int type, Object result);
}
