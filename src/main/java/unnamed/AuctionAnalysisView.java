/*
 * Declares the callback a presenter uses to hand this view an auction analysis result, a BaseBean
 * wrapping a list of AuctionAnalysisBean.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.AuctionAnalysisBean;
import www.youcku.com.youchebutler.bean.BaseBean;

/**
 * 竞拍分析报表显示的View接口（Presenter层-View层回调）
 */
public interface AuctionAnalysisView extends BaseView{

    void showResult(BaseBean<List<AuctionAnalysisBean>> bean);

}
