package unnamed;

import java.util.Map;

/**
 * Loads the cars to quote for and the user's own quotes.
 */
public class MyCarPricePresenter extends BasePresenter<MyCarPriceView> {

    public void requestMyQuote(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onQuoteResult(status, data);
            }
        }));
    }
}
