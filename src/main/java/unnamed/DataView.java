package unnamed;

/**
 * The auction car detail: the parsed detail, an error message, or the share-link answer with its
 * status.
 */
public interface DataView extends BaseView {
    void showData(Object data);

    void showMessage(String msg);

    void showItem(int status, Object item);
}
