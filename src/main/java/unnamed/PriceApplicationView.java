package unnamed;

/**
 * Callback of PriceApplicationPresenter for the list: 200 with the answer's JSONObject (the screen
 * reads its status), or 404 with a message.
 */
public interface PriceApplicationView extends BaseView {
    void onRequestResult(int key, Object data);
}
