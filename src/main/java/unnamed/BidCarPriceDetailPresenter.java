/*
 * Sends the quote screen's two form posts and hands each reply to the view if one is still
 * attached. The car-info reply reaches showBidPriceDetail as a typed bean. The quote reply goes
 * through StatusCallback and reaches showError.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.BidCarPriceDetailBean;

/**
 * Loads a car-source car to quote for and submits the user's quote. car_info is left untyped: the
 * screen reads the quote part.
 */
public class BidCarPriceDetailPresenter extends BasePresenter<BidCarPriceDetailView> {

    public void fetchCarInfo(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BidCarPriceDetailBean<Object>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A failure is turned into a bean with status 404 and the exception text, so
                    // showBidPriceDetail handles it the same way as a reply.
                    BidCarPriceDetailBean<Object> bean = new BidCarPriceDetailBean<>();
                    bean.setStatus(404);
                    bean.setMsg(e.getMessage());
                    view.showBidPriceDetail(bean);
                }
            }

            @Override
            public void onResponse(BidCarPriceDetailBean<Object> bean) {
                if (view != null) {
                    view.showBidPriceDetail(bean);
                }
            }
        });
    }

    public void submitQuotePrice(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                // On 200 only the msg field of the JSONObject is passed; any other status passes
                // data as text.
                view.showError(status, status == 200 ? ((JSONObject) data).optString("msg") : String.valueOf(data));
            }
        }));
    }
}
