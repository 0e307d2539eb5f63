package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;

/**
 * Pre-sale car types: the parsed reply with its status (125 empty, 144 no more).
 */
public interface PreSaleCarTypeView extends BaseView {
    void showCarTypes(BaseBean<List<PreSaleCarTypeBean>> result);
}
