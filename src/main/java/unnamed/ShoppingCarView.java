package unnamed;

/**
 * The cart page: the cart reply's JSONObject, or a message.
 */
public interface ShoppingCarView extends BaseView {
    void onShoppingCartLoaded(Object result);

    void onLoadError(String errMsg);
}
