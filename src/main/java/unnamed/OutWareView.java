/*
 * Declares the callbacks a view receives: loaded string lists, errors with a code and message,
 * typed results and follow-status lists.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowStatusBean;

public interface OutWareView extends BaseView {
    void onListLoaded(List<String> list);
    void onError(int code, String msg);
    void onResult(BaseBean baseBean, int type);
    void onFollowStatusLoaded(List<FollowStatusBean> list);
}
