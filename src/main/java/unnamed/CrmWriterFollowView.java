package unnamed;

/**
 * View of writing a clue follow-up. Each callback gets code 200 with the answer's JSONObject, or
 * another code with the server's msg (404 for a transport or parse failure).
 */
public interface CrmWriterFollowView extends BaseView {

    /** The follow types to choose from. */
    void onClueFollowResult(int code, Object data);

    /** The saved follow-up. */
    void onFollowResult(int code, Object data);

    /** A deleted picture. */
    void onWriterFollowResult(int code, Object data);

    /** An uploaded picture: data holds image_name and oss_url. */
    void onUploadFollowPictureResult(int code, Object data);
}
