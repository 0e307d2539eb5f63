package unnamed;

/**
 * Callbacks of ContractPresenter for the batch alliance contract form: the contract list's answer
 * (showResult) and the submit's (showData), each 200 with the JSONObject, else the status and the
 * message.
 */
public interface ContractEditView extends BaseView {
    void showResult(int status, Object response);

    void showData(int status, Object response);
}
