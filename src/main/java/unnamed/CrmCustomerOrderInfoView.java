package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmOrderInfoBean;

/**
 * View of a customer's order figures: every answer arrives as a BaseBean, failures with status 404.
 */
public interface CrmCustomerOrderInfoView extends BaseView {

    void onOrderInfoResult(BaseBean<CrmOrderInfoBean> result);
}
