package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerDetailBean;

/**
 * View of a customer's detail: every answer arrives as a BaseBean, failures with status 404.
 */
public interface CrmCustomerDetailView extends BaseView {

    void onCustomerDetailResult(BaseBean<CrmCustomerDetailBean> result);
}
