package unnamed;

/**
 * The refund application form: its details, then the submit.
 */
public interface RefundApplyView extends BaseView {
    void onDetailResult(int status, Object data);

    void onRefundSubmitResult(int status, Object data);
}
