package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.FollowHistoryBean;

/**
 * View of a clue's follow-up history: a page of records with the server's status, or an error.
 */
public interface FollowHistoryView extends BaseView {

    void onError(int callType, String msg);

    void onHistoryLoaded(List<FollowHistoryBean> history, int status);
}
