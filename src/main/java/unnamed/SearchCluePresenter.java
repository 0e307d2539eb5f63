/*
 * Posts uid, page and keyword as a form and hands the parsed BaseBean with a status to the view. A
 * transport failure becomes a bean of its own with status 404 and the exception text as msg, so
 * the view gets the same shape either way.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;

/**
 * Searches clues by keyword.
 */
public class SearchCluePresenter extends BasePresenter<SearchClueView> {

    public void getFollowUpList(String url, String uid, int page, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<ClueOutBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Built here because onError has no bean; 404 marks a request that got no answer.
                BaseBean<ClueOutBean> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onFollowUpsLoaded(bean, 404);
            }

            @Override
            public void onResponse(BaseBean<ClueOutBean> bean) {
                // The status passed is the bean's own, so a non-200 server answer also arrives
                // here.
                if (view != null) view.onFollowUpsLoaded(bean, bean.getStatus());
            }
        });
    }
}
