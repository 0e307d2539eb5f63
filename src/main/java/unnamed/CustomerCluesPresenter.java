/*
 * Requests the page given by url with a GET. The helper parses the answer into a BaseBean of
 * related clues, which the view receives as is, while a failed request yields a bean with status
 * 404 and the error text.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmRelateClueBean;

/**
 * Loads a page of the clues related to one customer.
 */
public class CustomerCluesPresenter extends BasePresenter<CustomerCluesView> {

    public void requestList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmRelateClueBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<List<CrmRelateClueBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                // Dropped when view is null.
                if (view != null) view.onRelateCluesLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CrmRelateClueBean>> bean) {
                if (view != null) view.onRelateCluesLoaded(bean);
            }
        });
    }
}
