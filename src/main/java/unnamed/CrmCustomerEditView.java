package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

/**
 * View of the customer form: the provinces and cities to choose from, and the saved edit.
 */
public interface CrmCustomerEditView extends BaseView {

    void onProvinceCityResult(ProvinceAndCity provinceAndCity);

    void onEditResult(BaseBean result);
}
