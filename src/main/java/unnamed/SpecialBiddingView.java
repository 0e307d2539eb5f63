package unnamed;

/**
 * A special auction's car list and its share link.
 */
public interface SpecialBiddingView extends BaseView {
    void onBidListResult(int code, Object result);

    void onShareUrlResult(int code, Object result);
}
