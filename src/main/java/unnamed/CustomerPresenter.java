/*
 * Runs two independent GET requests that report through separate callbacks of the same view: a
 * customer page arrives at onCustomersLoaded and the sort and filter options at onParaLoaded. The
 * helper parses each answer into a BaseBean that is passed on unchanged, and a failed request
 * yields a bean with status 404 and the exception message. Neither call waits for the other, so
 * their results can arrive in either order.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.bean.ParaBean;

/**
 * Loads a page of customers, and the sort and filter options the customer list offers.
 */
public class CustomerPresenter extends BasePresenter<ParaCustomerView> {

    public void loadCustomerList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmCustomerBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<List<CrmCustomerBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onCustomersLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CrmCustomerBean>> bean) {
                if (view != null) view.onCustomersLoaded(bean);
            }
        });
    }

    /**
     * Same error handling as loadCustomerList, but with a bean of ParaBean.
     */
    public void loadScreenParams(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<ParaBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<ParaBean> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onParaLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<ParaBean> bean) {
                if (view != null) view.onParaLoaded(bean);
            }
        });
    }
}
