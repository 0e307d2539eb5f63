package unnamed;

/**
 * Batch sharing: a page of cars or its status and message, the share link or why it failed, and
 * the user info.
 */
public interface ShareView extends BaseView {
    void showData(Object data);

    void showError(int type, String errMsg);

    void showShareUrl(String url);

    void showShareUrlError(String errMsg);

    void showShareInfo(Object info);
}
