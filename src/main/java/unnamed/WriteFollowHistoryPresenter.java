/*
 * Sends three requests and hands each answer to the view: join intentions as a list of strings,
 * follow statuses as FollowStatusBean rows, and the saved follow-up as its bean. A transport
 * failure has no status of its own, so it is reported as 404 with the exception's message. Results
 * are dropped while no view is attached.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowStatusBean;

/**
 * Writes a follow-up of a clue and loads the follow statuses and join intentions it offers. Only a
 * saved follow-up reaches onResult; every failure reaches onError with its status and msg.
 */
public class WriteFollowHistoryPresenter extends BasePresenter<OutWareView> {

    /**
     * A plain GET; on 200 the data is passed to onListLoaded as it is.
     */
    public void getJoinIntention(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // There is no server status here, so 404 is reported.
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<String>> bean) {
                if (view == null) return;
                if (bean.getStatus() == 200) view.onListLoaded(bean.getData());
                else view.onError(bean.getStatus(), bean.getMsg());
            }
        });
    }

    /**
     * Posts only the uid as a form field.
     */
    public void getFollowStatus(String url, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<FollowStatusBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<FollowStatusBean>> bean) {
                // The data is passed on without a check, so an empty or null list reaches
                // onFollowStatusLoaded as it is.
                if (view == null) return;
                if (bean.getStatus() == 200) view.onFollowStatusLoaded(bean.getData());
                else view.onError(bean.getStatus(), bean.getMsg());
            }
        });
    }

    /**
     * The second follower is optional and left out when null.
     */
    public void addFollowUp(String url, String uid, String clueId, String followUpUid, String status, String time,
                            String intention, String content, String secondFollowUpUid) {
        // Each argument fills one form key; for example, status becomes follow_up_status and time
        // becomes follow_up_time.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("clue_id", clueId);
        params.put("follow_up_uid", followUpUid);
        params.put("follow_up_status", status);
        params.put("follow_up_time", time);
        params.put("join_intention", intention);
        params.put("follow_up_content", content);
        if (secondFollowUpUid != null) params.put("second_follow_up_uid", secondFollowUpUid);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onError(404, e.getMessage());
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (view == null) return;
                // onResult gets the whole bean with the literal code 200, not just its data.
                if (bean.getStatus() == 200) view.onResult(bean, 200);
                else view.onError(bean.getStatus(), bean.getMsg());
            }
        });
    }
}
