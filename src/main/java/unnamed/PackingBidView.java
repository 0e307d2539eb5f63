package unnamed;

import www.youcku.com.youchebutler.bean.PackingBidBean;

/**
 * The packed (baling) auction list.
 */
public interface PackingBidView extends BaseView {
    void onBidListLoaded(PackingBidBean bean);
}
