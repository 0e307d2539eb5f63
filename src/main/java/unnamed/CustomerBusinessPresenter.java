/*
 * GETs one page by the url the caller builds and passes the helper's parsed BaseBean straight to
 * the view. When the request fails, a fresh bean with status 404 and the exception message takes
 * its place.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BusinessChanceBean;

/**
 * Loads a page of one customer's business chances.
 */
public class CustomerBusinessPresenter extends BasePresenter<CustomerBusinessView> {

    public void requestList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<BusinessChanceBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<List<BusinessChanceBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onBusinessChancesLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<BusinessChanceBean>> bean) {
                // The parsed bean is passed on unchecked, so testing its status and data is left
                // to the view.
                if (view != null) view.onBusinessChancesLoaded(bean);
            }
        });
    }
}
