package unnamed;

/**
 * Avatar upload on the personal page: the server's message on success, or why it failed.
 */
public interface PersonalView extends BaseView {
    void onUploadSuccess(Object result);

    void onUploadFailed(String message);
}
