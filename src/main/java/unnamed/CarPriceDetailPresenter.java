package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarPriceDetailBean;

/**
 * Loads a car to quote for, submits the user's quote and records a share.
 */
public class CarPriceDetailPresenter extends BasePresenter<CarPriceView> {

    public void fetchCarInfo(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<CarPriceDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    BaseBean<CarPriceDetailBean> bean = new BaseBean<>();
                    bean.setStatus(404);
                    bean.setMsg(e.getMessage());
                    view.showPriceDetail(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<CarPriceDetailBean> bean) {
                if (view != null) {
                    view.showPriceDetail(bean);
                }
            }
        });
    }

    /**
     * The answer reaches showError with its status and msg; 200 means the quote was taken.
     */
    public void submitQuotePrice(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                view.showError(status, status == 200 ? ((JSONObject) data).optString("msg") : String.valueOf(data));
            }
        }));
    }

    /**
     * Records the share; the screen shares whatever the answer.
     */
    public void shareQuote(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, null);
    }
}
