package unnamed;

/**
 * Callbacks of AuthorizationContractPresenter for the contract show screens: 200 with the answer's
 * JSONObject, else the status (404 for a failed request) and the message.
 */
public interface AuthorizationContractView extends BaseView {
    /**
     * The answer to the posted express info.
     */
    void onLoadContractResult(int tag, Object object);

    /**
     * The contract's detail.
     */
    void onSubmitContractResult(int tag, Object object);
}
