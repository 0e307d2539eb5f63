/*
 * Three requests share one view. The two option lists arrive as typed BaseBeans and are split by
 * status into their show methods or onError. The list page posts its filters and passes the
 * BaseBean with its status untouched, leaving the success check to the view. A transport error on
 * any of them gives onError with 404.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

/**
 * Loads the clue list and its filter options. Transport errors and non-200 option answers go to
 * onError; a list answer goes to onBaseResult with its own status.
 */
public class ClueListPresenter extends BasePresenter<ClueListView> {

    public void getClueType(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<ClueTypeBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<ClueTypeBean>> bean) {
                // Returning early when the view is gone skips both branches, so an answer after
                // detachment is dropped.
                if (view == null) return;
                if (bean.getStatus() == 200) view.showClueTypes(bean.getData());
                else view.onError(bean.getStatus(), bean.getMsg());
            }
        });
    }

    public void getIntentionDesc(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<String>> bean) {
                if (view == null) return;
                // Only status 200 shows the intentions; any other status passes the server's
                // status and msg to onError, the same way as the clue types.
                if (bean.getStatus() == 200) view.showIntentions(bean.getData());
                else view.onError(bean.getStatus(), bean.getMsg());
            }
        });
    }

    /**
     * Posts the page and the filters; an empty filter puts no limit.
     */
    public void getFollowUpList(String url, String uid, int page, String intention, String clueType,
                                String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The page number is sent as its decimal text, so page 2 posts page=2.
        params.put("page", String.valueOf(page));
        params.put("join_intention", intention);
        params.put("clue_type", clueType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // Every filter key is sent even when its value is empty, together with uid and page in the
        // same form.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<ClueOutBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<ClueOutBean> bean) {
                if (view != null) view.onBaseResult(bean, bean.getStatus());
            }
        });
    }
}
