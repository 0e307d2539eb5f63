package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BidCountBean;

/**
 * Bidding tabs: the car counts shown on the tab titles.
 */
public interface BiddingView extends BaseView {
    void onBidCountLoaded(BaseBean<BidCountBean> bean);
}
