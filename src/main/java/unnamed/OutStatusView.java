package unnamed;

/**
 * Callbacks of OutStatusPresenter: the out-of-stock record's "data" object, or a message.
 */
public interface OutStatusView extends BaseView {
    void showDetail(Object jsonObj);

    void showError(String msg);
}
