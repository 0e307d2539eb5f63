/*
 * GETs one page and forwards the parsed BaseBean of records to the view. On a failed request it
 * builds a substitute bean, status 404 with the exception message, so both outcomes reach the same
 * callback.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CorrelationInfoBean;

/**
 * Loads a page of the records related to one customer.
 */
public class CustomerFollowPresenter extends BasePresenter<CustomerFollowView> {

    public void requestList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<CorrelationInfoBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<List<CorrelationInfoBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onCorrelationInfoLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CorrelationInfoBean>> bean) {
                // Any paging must be encoded in url; the presenter keeps no page state between
                // calls.
                if (view != null) view.onCorrelationInfoLoaded(bean);
            }
        });
    }
}
