package unnamed;

/**
 * Callbacks of InWarePresenter: 200 with the loaded "data" object or the submit msg, else a message.
 */
public interface InWareView extends BaseView {
    void onCodeResult(int modelCode, Object result);

    void onSubmitResult(int modelCode, Object result);
}
