package unnamed;

/**
 * Home screen results. The int callbacks take 200 with the reply's JSONObject (its own "status"
 * is read by the screen) or 404 with a message.
 */
public interface MainView extends BaseView {
    void onAnnounceResult(int what, Object object);

    void onConfigResult(int what, Object object);

    void onMessageReadResult(int what, Object result);

    /** Adds the number of cars in the new-car cart to the cart badge. */
    void onShoppingNumberChanged(int shopping_number);
}
