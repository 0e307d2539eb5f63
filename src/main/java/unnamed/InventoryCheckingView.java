package unnamed;

/**
 * Callbacks of InventoryCheckingPresenter for the stock-check task list and its tabs.
 */
public interface InventoryCheckingView extends BaseView {
    /**
     * The task counts: the answer's "data" object.
     */
    void onSubmitResult(Object data);

    void showInventoryError(String message);

    /**
     * A page of tasks: 200 with the whole answer.
     */
    void onDataLoaded(int code, Object responseBody);

    /**
     * A refused or failed page: the status (125 empty, 144 no more) or 404, and the message.
     */
    void showCheckError(int errorCode, String errorMsg);

    void showInventoryList(int code, Object data);
}
