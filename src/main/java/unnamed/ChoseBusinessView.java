package unnamed;

/**
 * Callbacks of ChoseBusinessPresenter. The check answers 200 with its JSONObject, else the status
 * and the message; the list answers 200 with its JSONObject (the screen reads its status), or 404
 * with a message.
 */
public interface ChoseBusinessView extends BaseView {
    void onCheckBusinessOrderResult(int tag, Object object);

    void onBusinessListResult(int tag, Object object);
}
