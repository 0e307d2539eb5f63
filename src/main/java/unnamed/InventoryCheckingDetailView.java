package unnamed;

/**
 * Callbacks of InventoryCheckingDetailPresenter for a stock-check task's car list.
 */
public interface InventoryCheckingDetailView extends BaseView {
    /**
     * A page of cars: 200 with the whole answer.
     */
    void onListResult(int valueId, Object object);

    /**
     * A refused or failed page: the status (125 empty, 144 no more) or 404, and the message.
     */
    void onPicsResult(int valueId, String object);
}
