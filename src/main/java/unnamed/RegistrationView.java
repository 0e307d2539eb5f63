package unnamed;

/**
 * Callbacks of RegistrationPresenter. The two loads answer 200 with the answer's JSONObject (the
 * screen reads its status), or 404 with a message; the apply answers 200 with its JSONObject, else
 * the status and the message.
 */
public interface RegistrationView extends BaseView {
    void onRegistrationInfoLoaded(int status, Object result);

    void onReceiverInfoLoaded(int status, Object result);

    void onRegisterResult(int status, Object result);
}
