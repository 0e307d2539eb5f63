package unnamed;

/**
 * Callback of AmountDetailsPresenter: 200 with the JSONObject, else the status (404 for a failed
 * request) and the message.
 */
public interface AmountDetailsView extends BaseView {
    void showDetails(int cmd, Object args);
}
