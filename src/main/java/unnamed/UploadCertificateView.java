package unnamed;

/**
 * Callback of UploadCertificatePresenter: 200 with the JSONObject, else the message.
 */
public interface UploadCertificateView extends BaseView {
    void onUploadResult(int code, Object API_me);
}
