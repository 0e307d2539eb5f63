package unnamed;

/**
 * Callback of MyCarPricePresenter: a page is 200 with the JSONObject, else the status (125 empty,
 * 144 no more, 404 failed) and the message.
 */
public interface MyCarPriceView extends BaseView {
    void onQuoteResult(int code, Object data);
}
