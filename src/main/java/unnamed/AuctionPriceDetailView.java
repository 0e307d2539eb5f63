/*
 * Declares the one callback through which AuctionPriceDetailPresenter hands the screen its price
 * detail bean.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PriceDetailBean;

/**
 * A member's bids across auctions.
 */
public interface AuctionPriceDetailView extends BaseView {
    void onPriceDetails(BaseBean<List<PriceDetailBean>> bean);
}
