package unnamed;

/**
 * The special auction list.
 */
public interface SpecialBidView extends BaseView {
    void showBidResult(int status, Object response);

    void onBidError(int status, Object response);
}
