package unnamed;

/**
 * Callbacks of UploadSubscriberPresenter for the franchisee picture form.
 */
public interface UploadSubscriberView extends BaseView {
    /**
     * A picture upload's status and the server's msg.
     */
    void onPicUploaded(int resultCode, String message);

    /**
     * The submission's status and the server's msg.
     */
    void onSubmitResult(int resultCode, Object jsonObject);

    /**
     * The pictures on file: 200 with the JSONObject, else the message.
     */
    void onBusinessLinksLoaded(int resultCode, Object jsonObject);
}
