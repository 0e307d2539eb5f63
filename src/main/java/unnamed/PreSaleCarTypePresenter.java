/*
 * Posts the query form and hands the parsed BaseBean to showCarTypes; a failure goes to the same
 * method, so the view deals with a single type.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;

/**
 * Loads a page of the pre-sale car types of a city. A failed request reaches the view as status 404 with its message.
 */
public class PreSaleCarTypePresenter extends BasePresenter<PreSaleCarTypeView> {

    public void requestData(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<PreSaleCarTypeBean>>>() {
            @Override
            public void onResponse(BaseBean<List<PreSaleCarTypeBean>> result) {
                // Answers that arrive when no view is set are dropped.
                if (view != null) {
                    view.showCarTypes(result);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A new bean with only the status and message set and no data, so the view
                    // must read the 404 before touching the list.
                    BaseBean<List<PreSaleCarTypeBean>> result = new BaseBean<>();
                    result.setStatus(404);
                    result.setMsg(e.getMessage());
                    view.showCarTypes(result);
                }
            }
        });
    }
}
