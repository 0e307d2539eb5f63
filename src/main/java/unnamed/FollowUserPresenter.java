/*
 * Fetches the candidate users by GET. A 200 with data lists them, a 200 without data or a 125
 * shows an empty list, and any other status shows only the server message as a toast.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowUserBean;

/**
 * Searches the users a clue can be given to. No match shows an empty list; errors only a toast.
 */
public class FollowUserPresenter extends BasePresenter<FollowUserView> {

    public void getFollowUserList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<FollowUserBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<FollowUserBean>> bean) {
                if (view == null) return;
                // Example: status 125 falls through to the second branch and shows an empty list.
                // Status 500 reaches the toast and does not call showFollowUsers.
                if (bean.getStatus() == 200 && bean.getData() != null) view.showFollowUsers(bean.getData());
                else if (bean.getStatus() == 200 || bean.getStatus() == 125) view.showFollowUsers(new ArrayList<>());
                else ToastUtils.show(view.getContext(), bean.getMsg());
            }
        });
    }
}
