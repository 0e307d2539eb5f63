/*
 * Fetches one packed auction's detail with a GET and hands the view a BaseBean whenever one is
 * attached. That bean is the parsed reply, or on failure a bean with status 404 and the error's
 * message.
 */
package unnamed;

import java.net.HttpURLConnection;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PackingDetailBean;

/**
 * Failures and empty answers become a 404 bean, so the view always receives an object.
 */
public class PackingBiddingDetailPresenter extends BasePresenter<PackingBiddingDetailView> {

    public void getPackingDetail(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<PackingDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                BaseBean<PackingDetailBean> bean = new BaseBean<>();
                // HTTP_NOT_FOUND is 404, the status the view sees for both a failed request and a
                // null body.
                bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                bean.setMsg(e.getMessage());
                if (view != null) {
                    view.onPackingDetail(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<PackingDetailBean> response) {
                // A null body goes through onError, so it also reaches the view as a 404 bean
                // carrying this message. The request is passed as null because onError does not
                // read it.
                if (response == null) {
                    onError(null, new Exception("无法获取数据"));
                } else if (view != null) {
                    view.onPackingDetail(response);
                }
            }
        });
    }
}
