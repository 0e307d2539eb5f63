/*
 * Fetches auction analysis rows with one GET, which the client maps into a BaseBean holding a
 * list, and hands that bean to the attached view.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.AuctionAnalysisBean;
import www.youcku.com.youchebutler.bean.BaseBean;

/**
 * Failures and empty answers become a 404 bean, so the view always receives an object.
 */
public class AuctionAnalysisPresenter extends BasePresenter<AuctionAnalysisView> {

    public void fetchData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<AuctionAnalysisBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Builds a bean with status 404 and the exception text, its data left unset, so
                // the view treats a failure like a refused answer.
                BaseBean<List<AuctionAnalysisBean>> bean = new BaseBean<>();
                bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                bean.setMsg(e.getMessage());
                if (view != null) {
                    view.showResult(bean);
                }
            }

            @Override
            public void onResponse(BaseBean<List<AuctionAnalysisBean>> response) {
                if (response == null) {
                    // A null bean goes through onError with a fixed message and gets the same 404
                    // shape; onError does not read the null request.
                    onError(null, new Exception("无法获取数据"));
                } else if (view != null) {
                    view.showResult(response);
                }
            }
        });
    }
}
