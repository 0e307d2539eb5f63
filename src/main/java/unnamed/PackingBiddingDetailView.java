package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PackingDetailBean;

/**
 * The detail of one packed (baling) auction.
 */
public interface PackingBiddingDetailView extends BaseView {
    void onPackingDetail(BaseBean<PackingDetailBean> bean);
}
