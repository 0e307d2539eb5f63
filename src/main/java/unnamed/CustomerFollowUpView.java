package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmFollowUpRecordBean;

/**
 * View of a customer's follow-ups: every answer arrives as a BaseBean, failures with status 404.
 */
public interface CustomerFollowUpView extends BaseView {

    void onFollowUpLoaded(BaseBean<List<CrmFollowUpRecordBean>> result);
}
