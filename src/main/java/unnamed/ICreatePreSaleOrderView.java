/*
 * Callbacks for the pre-sale order form: its colour options, its province and city data, and the
 * submit answer.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

public interface ICreatePreSaleOrderView extends BaseView {
    void onColorConfigLoaded(BaseBean<List<String>> bean);

    void onCityConfigLoaded(ProvinceAndCity result);

    void onOrderSubmitted(BaseBean<String> bean);
}
