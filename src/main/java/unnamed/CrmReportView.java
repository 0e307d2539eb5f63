package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportBean;

public interface CrmReportView extends BaseView {
    void onReportLoaded(BaseBean<List<CrmReportBean>> bean);
}
