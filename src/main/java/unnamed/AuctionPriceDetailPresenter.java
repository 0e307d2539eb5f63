/*
 * Posts the given form to fetch price details, which the client maps into a BaseBean holding a
 * list, and passes that bean to the attached view.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PriceDetailBean;

/**
 * Failures and empty answers become a 404 bean, so the view always receives an object.
 */
public class AuctionPriceDetailPresenter extends BasePresenter<AuctionPriceDetailView> {

    public void load(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<PriceDetailBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // The 404 bean carries the exception text as msg and no data, so the view takes
                // the same path as for a refused answer.
                BaseBean<List<PriceDetailBean>> bean = new BaseBean<>();
                bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                bean.setMsg(e.getMessage());
                if (view != null) {
                    view.onPriceDetails(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<List<PriceDetailBean>> response) {
                // A null answer reuses onError and reaches the view as a 404 with the fixed
                // message.
                if (response == null) {
                    onError(null, new Exception("无法获取数据"));
                } else if (view != null) {
                    view.onPriceDetails(response);
                }
            }
        });
    }
}
