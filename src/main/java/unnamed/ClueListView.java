package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

/**
 * View of the clue list: the filter options, a page of clues with the server's status, and errors.
 */
public interface ClueListView extends BaseView {

    void showIntentions(List<String> intentions);

    void showClueTypes(List<ClueTypeBean> clueTypes);

    void onBaseResult(BaseBean<ClueOutBean> clueBean, int status);

    void onError(int callType, String msg);
}
