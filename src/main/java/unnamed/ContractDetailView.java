package unnamed;

/**
 * Callbacks of ContractDetailPresenter: the contract answer's JSONObject, or a message.
 */
public interface ContractDetailView extends BaseView {
    void onSuccess(Object jsonObject);

    void onError(String error);
}
