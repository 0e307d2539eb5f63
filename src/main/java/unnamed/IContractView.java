package unnamed;

/**
 * Callback of ContractDataListPresenter: 200 with the answer's JSONObject, else the status (404 for
 * a failed request) and the message.
 */
public interface IContractView extends BaseView {
    void showResult(int httpCode, Object message);
}
