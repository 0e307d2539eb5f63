/*
 * View contract that receives the list of activity entries to display.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.ActivityListBean;

public interface ActivityListView extends BaseView {

        void showActivities(List<ActivityListBean.DataBean> activities);
        
}
