package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.ActivityListBean;

/**
 * Loads the promotions of a city, or of a JSON array of cities; a refused or failed request is
 * shown as a toast.
 */
public class ActivityListPresenter extends BasePresenter<ActivityListView> {

    public void requestList(String url, String uid, String city, String cities) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("city", city);
        params.put("cities", cities);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<ActivityListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    ToastUtils.show(view.getContext(), e.getMessage());
                }
            }

            @Override
            public void onResponse(ActivityListBean bean) {
                if (view == null) {
                    return;
                }
                // 125 is an empty list.
                if (bean.getStatus() == 200 || bean.getStatus() == 125) {
                    view.showActivities(bean.getData() != null ? bean.getData() : new ArrayList<>());
                } else {
                    ToastUtils.show(view.getContext(), bean.getMsg());
                }
            }
        });
    }
}
