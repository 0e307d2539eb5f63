package unnamed;

/**
 * Callbacks of BusinessInfoPresenter: the loaded info (200 with the JSONObject, else the message)
 * and the submit's answer (its status and msg).
 */
public interface BusinessInfoView extends BaseView {
    void onResponse(int status, Object object);

    void onSubmitResponse(int status, Object object);
}
