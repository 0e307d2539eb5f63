/*
 * Loads follow-ups with a GET and passes the parsed BaseBean to the view unchanged. On a transport
 * failure it sends a bean of its own with status 404 and the exception message, so an attached
 * view gets one BaseBean per call.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmFollowUpRecordBean;

/**
 * Loads a page of one customer's follow-ups.
 */
public class CustomerFollowUpPresenter extends BasePresenter<CustomerFollowUpView> {

    public void loadFollowUpList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmFollowUpRecordBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only status and msg are filled in.
                BaseBean<List<CrmFollowUpRecordBean>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onFollowUpLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CrmFollowUpRecordBean>> bean) {
                if (view != null) view.onFollowUpLoaded(bean);
            }
        });
    }
}
