/*
 * View contract for clue-type lists, plus result, base-response and error callbacks that each
 * carry a from code.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

public interface ClueTypeView extends BaseView {

        void showClueTypes(List<ClueTypeBean> clueTypes);

        void onResult(int from, Object object);

        void onBaseResult(BaseBean base, int from);

        void onError(int from, String msg);
}
