package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BusinessChanceBean;

/**
 * View of a customer's business chances: every answer arrives as a BaseBean, failures with status
 * 404.
 */
public interface CustomerBusinessView extends BaseView {

    void onBusinessChancesLoaded(BaseBean<List<BusinessChanceBean>> result);
}
