/*
 * View callbacks that deliver one result object or an error message.
 */
package unnamed;

public interface ResultView extends BaseView {
    void showResult(Object result);

    void showError(String msg);
}
