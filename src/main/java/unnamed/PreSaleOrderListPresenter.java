/*
 * Posts the list form and forwards every outcome to onOrderListResult; network or parse errors are
 * turned into a bean, so the view has a single entry point.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderBean;

/**
 * Loads the pre-sale order list (the list screen's presenter; PreSaleOrderPresenter serves the
 * detail screen).
 */
public class PreSaleOrderListPresenter extends BasePresenter<PreSaleOrderView> {

    public void fetchOrderList(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<PreSaleOrderBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // An error that arrives when no view is set is dropped.
                if (view != null) {
                    // Carries status 404 and the exception's message but no data, so the view
                    // checks the status before reading the orders.
                    BaseBean<List<PreSaleOrderBean>> bean = new BaseBean<>();
                    bean.setStatus(404);
                    bean.setMsg(e.getMessage());
                    view.onOrderListResult(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<List<PreSaleOrderBean>> bean) {
                if (view != null) {
                    view.onOrderListResult(bean);
                }
            }
        });
    }
}
