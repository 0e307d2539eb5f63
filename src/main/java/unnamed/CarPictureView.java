package unnamed;

/**
 * A car's picture tab: the reply's JSONObject, or a message.
 */
public interface CarPictureView extends BaseView {
    void onImagesLoaded(Object data);

    void showError(String msg);
}
