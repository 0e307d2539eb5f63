package unnamed;

/**
 * The presenter reports whole data, messages or a single item at an index.
 */
public interface CarDetailView extends BaseView {
    void showData(Object data);

    void showMessage(String msg);

    void showItem(int index, Object item);
}
