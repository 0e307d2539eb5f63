/*
 * View callbacks that each receive one loaded BaseBean: a ParaBean result or a list of
 * CrmCustomerBean entries.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.bean.ParaBean;

public interface ParaCustomerView extends BaseView {
    void onParaLoaded(BaseBean<ParaBean> paraData);

    void onCustomersLoaded(BaseBean<List<CrmCustomerBean>> customerData);
}
