/*
 * Posts the given params to load the quotes given for a car, parsed as a BaseBean holding a list
 * of CarQuotationDetailBean. The bean is shown on the attached view.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarQuotationDetailBean;

/**
 * Loads the quotes given for a car.
 */
public class CarQuotationDetailPresenter extends BasePresenter<CarQuotationDetailView> {

    public void getQuoteDetail(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<CarQuotationDetailBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A failed request becomes a bean with status 404 and the exception text. The
                    // view then handles it through the same showData path as a reply.
                    BaseBean<List<CarQuotationDetailBean>> bean = new BaseBean<>();
                    bean.setStatus(404);
                    bean.setMsg(e.getMessage());
                    view.showData(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<List<CarQuotationDetailBean>> bean) {
                if (view != null) {
                    view.showData(bean);
                }
            }
        });
    }
}
