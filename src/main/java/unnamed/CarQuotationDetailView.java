package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarQuotationDetailBean;

/**
 * Callback of CarQuotationDetailPresenter: a page of quotes; a failed request comes as a 404 bean
 * with a message.
 */
public interface CarQuotationDetailView extends BaseView {
    void showData(BaseBean<List<CarQuotationDetailBean>> baseBean);
}
