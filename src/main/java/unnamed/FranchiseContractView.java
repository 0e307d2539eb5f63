package unnamed;

/**
 * Callbacks of FranchiseContractPresenter: 200 with the answer's JSONObject, else the status (404
 * for a failed request) and the message.
 */
public interface FranchiseContractView extends BaseView {
    void onContractResult(int code, Object result);

    void onSubmitResult(int code, Object result);
}
