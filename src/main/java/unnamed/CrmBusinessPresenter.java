/*
 * Two GET requests each deliver a BaseBean to their own view callback, whether the call succeeds
 * or not. A transport error is turned into a bean with status 404 and the exception's message, so
 * the view can branch on getStatus alone.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmBusinessBean;
import www.youcku.com.youchebutler.bean.ParaBean;

/**
 * Loads the business chances of the user's customers and the filters the list offers.
 */
public class CrmBusinessPresenter extends BasePresenter<CrmBusinessView> {

    public void getBusinessChanceList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmBusinessBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<List<CrmBusinessBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onBusinessLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CrmBusinessBean>> bean) {
                // A parsed answer goes through unchanged, including any server status other than
                // 200.
                if (view != null) view.onBusinessLoaded(bean);
            }
        });
    }

    public void getScreenParams(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<ParaBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<ParaBean> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                // The filter request fails the same way as the list, through onParaLoaded rather
                // than a separate error callback.
                if (view != null) view.onParaLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<ParaBean> bean) {
                if (view != null) view.onParaLoaded(bean);
            }
        });
    }
}
