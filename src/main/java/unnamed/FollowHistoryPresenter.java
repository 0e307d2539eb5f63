package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowHistoryBean;

/**
 * Loads one page of a clue's follow-up history. A non-200 answer shows its msg and reaches
 * onHistoryLoaded with that status, so the list stops loading.
 */
public class FollowHistoryPresenter extends BasePresenter<FollowHistoryView> {

    public void getFollowUpList(String url, String page, String clueId, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("clue_id", clueId);
        params.put("page", page);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<FollowHistoryBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<FollowHistoryBean>> bean) {
                if (view == null) return;
                if (bean.getStatus() != 200) ToastUtils.show(view.getContext(), bean.getMsg());
                view.onHistoryLoaded(bean.getData(), bean.getStatus());
            }
        });
    }
}
