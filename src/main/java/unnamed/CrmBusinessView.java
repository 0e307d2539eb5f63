package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmBusinessBean;
import www.youcku.com.youchebutler.bean.ParaBean;

/**
 * View of the business chance list and its filters: every answer arrives as a BaseBean, failures
 * with status 404.
 */
public interface CrmBusinessView extends BaseView {

    void onBusinessLoaded(BaseBean<List<CrmBusinessBean>> result);

    void onParaLoaded(BaseBean<ParaBean> result);
}
