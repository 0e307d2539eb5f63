package unnamed;

/**
 * The bids placed on one auction car or package.
 */
public interface BiddingDetailView extends BaseView {
    void onResult(int code, Object message);
}
