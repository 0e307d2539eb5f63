package unnamed;

/**
 * Mine tab: user info, message counts, badges and the avatar upload result.
 */
public interface MineView extends BaseView {
    void showUserInfo(Object data);

    void showLoadError(String msg);

    void showMineInfo(Object data);

    void showMineInfoError(String msg);

    void showUnreadCount(int count);

    void showApplicationPriceCount(int count);

    void showUploadSuccess(String msg);

    void showUploadError(String msg);
}
