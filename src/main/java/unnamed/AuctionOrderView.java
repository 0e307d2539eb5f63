package unnamed;

/**
 * Auction order lists: the list fragment and the order search.
 */
public interface AuctionOrderView extends BaseView {
    void onDataResult(int code, Object data);
}
