/*
 * Receives an auction's viewing records, or a 404 bean carrying the error text.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.AuctionViewBean;
import www.youcku.com.youchebutler.bean.BaseBean;

public interface CrowdRecordView extends BaseView {
    void showAuctionList(BaseBean<List<AuctionViewBean>> bean);
}
