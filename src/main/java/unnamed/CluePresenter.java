/*
 * Loads clue types with a GET and one clue's details with a form POST, and hands the results to
 * the attached view. In each callback a null view drops the result. A status of 200 counts as
 * success; any other status shows the server's msg as a toast. Network errors show the exception
 * message as a toast.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueDetailBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

public class CluePresenter extends BasePresenter<ClueDetailView> {

    public void requestClueTypes(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<ClueTypeBean>>>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null)
                    ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<ClueTypeBean>> bean) {
                if (view != null) {
                    if (bean.getStatus() == 200) {
                        // The data list is passed on as received, with no check for null or empty.
                        view.showClueTypes(bean.getData());
                    } else {
                        if (view != null)
                            ToastUtils.show(view.getContext(), bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Posts clue_id and uid as form fields. On a non-200 status the server's msg is shown as a
     * toast and showClueDetail is not called.
     */
    public void requestClueDetail(String url, String clueId, String uid) {
        Map<String, String> map = new HashMap<>();
        // The server reads these exact keys, clue_id and uid, as form fields.
        map.put("clue_id", clueId);
        map.put("uid", uid);
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<BaseBean<ClueDetailBean>>() {
            @Override
            public void onError(Request error, Exception e) {
                if (view != null)
                    ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<ClueDetailBean> bean) {
                if (view != null) {
                    if (bean.getStatus() == 200) {
                        // Only the 200 branch reaches this call, so the status passed here is
                        // always 200.
                        view.showClueDetail(bean.getData(), bean.getStatus());
                    } else {
                        ToastUtils.show(view.getContext(), bean.getMsg());
                    }
                }

            }
        });
    }
}
