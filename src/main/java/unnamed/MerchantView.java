package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.MerchantBean;

/**
 * Callback of MerchantPresenter with a merchant's detail.
 */
public interface MerchantView extends BaseView {
    void onMerchantDetail(BaseBean<MerchantBean> baseBean);
}
