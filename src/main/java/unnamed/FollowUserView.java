/*
 * View callback that receives the list of follow-user beans to show.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.FollowUserBean;

public interface FollowUserView extends BaseView {

    void showFollowUsers(List<FollowUserBean> followers);
}
