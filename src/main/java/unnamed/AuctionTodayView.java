/*
 * Declares the one callback through which AuctionTodayPresenter hands the screen today's overview
 * bean.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.TodayViewBean;

/**
 * Today's auction overview list.
 */
public interface AuctionTodayView extends BaseView {
    void showResult(BaseBean<List<TodayViewBean>> loadResult);
}
