package unnamed;

/**
 * Callbacks of PriceApplicationDetailPresenter: 200 with the answer's JSONObject (the screen reads
 * its status), or 404 with a message.
 */
public interface PriceApplicationDetailView extends BaseView {
    void onDetailResult(int requestCode, Object response);

    void onIgnoreResult(int requestCode, Object response);

    void onAuditResult(int requestCode, Object response);
}
