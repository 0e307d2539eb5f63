/*
 * Fetches the follow-up list by GET and passes every outcome to the view as one BaseBean, so the
 * screen handles success and failure in one place.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowListBean;

/**
 * Loads a page of the follow-ups of the user's customers.
 */
public class FollowListPresenter extends BasePresenter<FollowListView> {

    public void getFollowList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<FollowListBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is wrapped in a new bean with status 404 and the exception
                // message, so it has the same shape as a server answer.
                BaseBean<List<FollowListBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onFollowListLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<FollowListBean>> bean) {
                if (view != null) view.onFollowListLoaded(bean);
            }
        });
    }
}
