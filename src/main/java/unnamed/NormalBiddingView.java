package unnamed;

/**
 * The normal bidding list.
 */
public interface NormalBiddingView extends BaseView {
    void onResult(int code, Object response);

    void onFailure(int code, Object response);
}
