/*
 * View contract that receives a whole customer list wrapped in a BaseBean response.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;

public interface CustomerListView extends BaseView {
    void showCustomerList(BaseBean<List<CrmCustomerBean>> result);
}
