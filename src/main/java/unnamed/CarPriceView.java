/*
 * View contract for price screens: receives a wrapped price-detail bean, or an error code and
 * message.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarPriceDetailBean;

public interface CarPriceView extends BaseView {
    /**
     * 显示报价详情
     */
    void showPriceDetail(BaseBean<CarPriceDetailBean> baseBean);
    void showError(int code, String message);


}
