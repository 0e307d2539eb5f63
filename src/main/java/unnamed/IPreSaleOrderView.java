package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderDetailBean;

/**
 * Callbacks of PreSaleOrderPresenter; a failed request comes as a 404 bean with a message.
 */
public interface IPreSaleOrderView extends BaseView {
    /**
     * The answer to an order action, such as making its contract.
     */
    void showData(BaseBean bean);

    void showDetail(BaseBean<PreSaleOrderDetailBean> bean);
}
