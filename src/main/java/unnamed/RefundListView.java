package unnamed;

/**
 * Refund search: the list reply and the cancel reply, each 200 with the reply's JSONObject (its
 * own status is read by the screen) or 404 with a message.
 */
public interface RefundListView extends BaseView {
    void showInfo(int infoCode, Object result);

    void showResult(int infoCode, Object result);
}
