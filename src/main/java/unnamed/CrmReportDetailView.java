package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportDetaiTable;

/**
 * View of a day's summary table: every answer arrives as a BaseBean, failures with status 404.
 */
public interface CrmReportDetailView extends BaseView {

    void onSummaryLoaded(BaseBean<List<CrmReportDetaiTable>> result);
}
