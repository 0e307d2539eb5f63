package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowListBean;

/**
 * View of the customer follow-up list: every answer arrives as a BaseBean, failures with status
 * 404.
 */
public interface FollowListView extends BaseView {

    void onFollowListLoaded(BaseBean<List<FollowListBean>> result);
}
