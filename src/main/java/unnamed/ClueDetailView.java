package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.ClueDetailBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

/**
 * View of a clue's detail: the clue types and the clue itself arrive separately.
 */
public interface ClueDetailView extends BaseView {

    void showClueTypes(List<ClueTypeBean> clueTypes);

    void showClueDetail(ClueDetailBean bean, int status);
}
