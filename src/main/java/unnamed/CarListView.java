package unnamed;

/**
 * Car list screens: the list reply, a car's cart or detail reply (200 with the JSONObject, 404
 * with a message), the statistics reply, and errors.
 */
public interface CarListView extends BaseView {
    void onDataReady(Object data);

    void onItemReady(int type, Object data);

    void onItemFailed(int type, Object data);

    void onStatisticsReady(Object data);

    void onMessage(String msg);

    void onError(int type, String msg);
}
