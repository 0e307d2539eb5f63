package unnamed;

/**
 * Callback of CertificatePresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface CertificateView extends BaseView {
    void onCertificateResult(int requestTag, Object result);
}
