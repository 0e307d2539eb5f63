package unnamed;

/**
 * Choosing cars to pay for: the order list, each car's allocation (with the reply's
 * transfer_log_id) and the batch result, as the status with the reply or the server's message.
 */
public interface ChoseCarToPayView extends BaseView {
    void onDataResult(int code, Object data);

    void onAllocateResult(int code, Object data, String transferLogId);

    void onError(int code, Object result);
}
