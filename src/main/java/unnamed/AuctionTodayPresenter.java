/*
 * Fetches today's auction overview with one GET, which the client maps into a BaseBean holding a
 * list, and passes that bean to the attached view.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.TodayViewBean;

/**
 * Failures and empty answers become a 404 bean, so the view always receives an object.
 */
public class AuctionTodayPresenter extends BasePresenter<AuctionTodayView> {

    public void fetchData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<TodayViewBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failure becomes a bean with status 404, the exception text as msg and no data.
                BaseBean<List<TodayViewBean>> bean = new BaseBean<>();
                bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                bean.setMsg(e.getMessage());
                if (view != null) {
                    view.showResult(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<List<TodayViewBean>> response) {
                // A null answer goes through onError, so the view also gets a 404 bean for it.
                if (response == null) {
                    onError(null, new Exception("无法获取数据"));
                } else if (view != null) {
                    view.showResult(response);
                }
            }
        });
    }
}
