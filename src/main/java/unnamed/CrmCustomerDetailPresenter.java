/*
 * Fetches one customer's detail by GET and answers through onCustomerDetailResult in every case.
 * It passes the parsed BaseBean on success, or a bean with status 404 and the exception's message
 * on a transport error.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerDetailBean;

/**
 * Loads a customer's detail.
 */
public class CrmCustomerDetailPresenter extends BasePresenter<CrmCustomerDetailView> {

    public void getCustomerDetail(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<CrmCustomerDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<CrmCustomerDetailBean> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onCustomerDetailResult(bean);
            }

            @Override
            public void onResponse(BaseBean<CrmCustomerDetailBean> bean) {
                // The server's status is passed on as parsed, so a non-200 answer also arrives
                // here.
                if (view != null) view.onCustomerDetailResult(bean);
            }
        });
    }
}
