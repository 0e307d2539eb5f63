package unnamed;

/**
 * Result of recording a picture download: 200 with the reply, else the status and the message.
 */
public interface CarImageListView extends BaseView {
    void onRequestResult(int id, Object result);
}
