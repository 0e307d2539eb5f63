package unnamed;

/**
 * Callbacks of MyWarehousePresenter: the whole warehouse answer, or a message.
 */
public interface WarehouseView extends BaseView {
    void onWarehouseLoaded(Object data);

    void onWarehouseFailed(String error);
}
