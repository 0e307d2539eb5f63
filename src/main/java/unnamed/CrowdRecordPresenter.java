/*
 * Fetches the records with a GET and hands the view a BaseBean each time: the parsed answer when
 * there is one, or a bean built by failure when the request fails or parses to null.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.AuctionViewBean;
import www.youcku.com.youchebutler.bean.BaseBean;

/**
 * Loads the viewing records of an auction. Errors and empty answers reach the view as a 404 bean.
 */
public class CrowdRecordPresenter extends BasePresenter<CrowdRecordView> {

    public void requestData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<AuctionViewBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showAuctionList(failure("服务器异常-" + e.getMessage()));
                }
            }

            @Override
            public void onResponse(BaseBean<List<AuctionViewBean>> response) {
                if (view != null) {
                    // A null answer is replaced, so showAuctionList never receives null from this
                    // path.
                    view.showAuctionList(response != null ? response : failure("无法获取数据"));
                }
            }
        });
    }

    /**
     * Builds the 404 bean; only status and msg are set.
     */
    private static BaseBean<List<AuctionViewBean>> failure(String msg) {
        BaseBean<List<AuctionViewBean>> bean = new BaseBean<>();
        bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
        bean.setMsg(msg);
        return bean;
    }
}
