package unnamed;

/**
 * Car detection pictures: the reply's JSONObject, or a message.
 */
public interface CarDetailImageView extends BaseView {
    void onDataLoaded(Object data);

    void showToast(String msg);
}
