package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CorrelationInfoBean;

/**
 * View of a customer's related records: every answer arrives as a BaseBean, failures with status
 * 404.
 */
public interface CustomerFollowView extends BaseView {

    void onCorrelationInfoLoaded(BaseBean<List<CorrelationInfoBean>> result);
}
