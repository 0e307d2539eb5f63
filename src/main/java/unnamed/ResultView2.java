package unnamed;

/**
 * View contract whose msg may be either text or a parsed payload, selected by code.
 */
public interface ResultView2 extends BaseView {
    void showResult(int code, Object msg);
    void showError(int code, Object msg);
}
