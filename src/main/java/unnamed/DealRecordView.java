package unnamed;

/**
 * Callback of DealRecordPresenter: 200 with the answer's JSONObject (the screen reads its status),
 * or 404 with a message.
 */
public interface DealRecordView extends BaseView {
    void onResponse(int type, Object data);
}
