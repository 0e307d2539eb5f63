package unnamed;

/**
 * Callbacks of InventoryOperationPresenter for the stock-check car lists.
 */
public interface InventoryOperationView extends BaseView {
    /**
     * A page of cars: 200 with the whole answer.
     */
    void onCarListLoaded(int state, Object object);

    /**
     * A refused or failed page: the status (125 empty, 144 no more) or 404, and the message.
     */
    void onListResult(int listResult, String msg);

    /**
     * A car's check: 200 with the JSONObject, else the message.
     */
    void onCheckSubmitted(int state, Object object);
}
