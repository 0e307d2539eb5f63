package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportBean;

/**
 * View of the CRM daily summaries: every answer arrives as a BaseBean, failures with status 404.
 */
public interface CluesFollowUpView extends BaseView {

    void onReportLoaded(BaseBean<List<CrmReportBean>> result);
}
