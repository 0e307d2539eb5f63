package unnamed;

/**
 * Auction order detail and its contract generation.
 */
public interface AuctionOrderDetailView extends BaseView {
    void onOrderDetailLoaded(Object data);

    void onContractResult(int code, Object data);

    void onRequestFailed(int errorType, String msg);

    void onDetailError(String msg);
}
