/*
 * View callbacks to update, remove or select an item of a given type.
 */
package unnamed;

public interface StatusView extends BaseView {
    void updateItem(int type, Object item, String msg);

    void removeItem(int type, Object item);

    void selectItem(int type, Object item);
}
