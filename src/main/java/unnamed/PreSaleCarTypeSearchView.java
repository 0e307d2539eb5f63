package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;

/**
 * Pre-sale car types: the parsed reply with its status (125 empty, 144 no more).
 */
public interface PreSaleCarTypeSearchView extends BaseView {
    void onCarTypesLoaded(BaseBean<List<PreSaleCarTypeBean>> result);
}
