package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;

/**
 * View of a clue search: a page of clues with the server's status (404 for a transport error).
 */
public interface SearchClueView extends BaseView {

    void onFollowUpsLoaded(BaseBean<ClueOutBean> followUps, int status);
}
