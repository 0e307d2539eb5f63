package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderBean;

/**
 * Callback of PreSaleOrderListPresenter with a page of pre-sale orders; a failed request comes as a
 * 404 bean with a message.
 */
public interface PreSaleOrderView extends BaseView {
    void onOrderListResult(BaseBean<List<PreSaleOrderBean>> bean);
}
