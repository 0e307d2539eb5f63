package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmRelateClueBean;

/**
 * View of a customer's related clues: every answer arrives as a BaseBean, failures with status
 * 404.
 */
public interface CustomerCluesView extends BaseView {

    void onRelateCluesLoaded(BaseBean<List<CrmRelateClueBean>> result);
}
