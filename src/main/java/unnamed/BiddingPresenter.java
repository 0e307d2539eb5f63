/*
 * Fetches the bid counts as a typed BaseBean and passes it to BiddingView, or null when nothing
 * usable came back.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BidCountBean;

/**
 * Loads the bidding car counts; a failed request leaves the counts as they are.
 */
public class BiddingPresenter extends BasePresenter<BiddingView> {

    public void loadBidCount(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<BidCountBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onBidCountLoaded(null);
                }
            }

            @Override
            public void onResponse(BaseBean<BidCountBean> response) {
                if (view != null) {
                    // A null reply, or one whose status is not 200, is sent as null just like a
                    // failed request, so the view has only one case to skip.
                    view.onBidCountLoaded(response != null && response.getStatus() == 200 ? response : null);
                }
            }
        });
    }
}
