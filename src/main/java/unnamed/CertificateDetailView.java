package unnamed;

/**
 * Callback of CertificateDetailPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface CertificateDetailView extends BaseView {
    void onDetailLoaded(int statusCode, Object data);
}
