package unnamed;

/**
 * Car pictures: the reply's JSONObject, or a message.
 */
public interface CarImageView extends BaseView {
    void onDataLoaded(Object data);

    void showError(String msg);
}
