package unnamed;

/**
 * Callbacks of the franchisee legal-info form: code 200 with the JSONObject, else the message.
 */
public interface LegalInfoView extends BaseView {
    void onDataLoaded(int code, Object result);

    void onSubmitResult(int code, Object result);
}
