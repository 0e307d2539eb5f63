package unnamed;

/**
 * Car model pickers: the model list reply, or a message.
 */
public interface CarModelView extends BaseView {
    void showResult(Object data);

    void showError(String message);
}
