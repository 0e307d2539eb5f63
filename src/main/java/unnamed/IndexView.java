package unnamed;

/**
 * Home car index: the reply's JSONObject on status 200, else the status and message.
 */
public interface IndexView extends BaseView {
    void onDataLoaded(Object data);

    void onRequestError(int type, String message);
}
