/*
 * Posts the form and lets the HTTP helper turn the answer into a BaseBean of table rows, which
 * goes to the view unchanged. On a transport error the presenter builds its own bean instead, so
 * the view sees one callback shape either way.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportDetaiTable;

/**
 * Loads the per-person summary of one day.
 */
public class CrmReportDetailPresenter extends BasePresenter<CrmReportDetailView> {

    public void getSummaryDetails(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmReportDetaiTable>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Status 404 and the exception text are set here; no rows are set.
                BaseBean<List<CrmReportDetaiTable>> bean = new BaseBean<>();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onSummaryLoaded(bean);
            }

            @Override
            public void onResponse(BaseBean<List<CrmReportDetaiTable>> bean) {
                if (view != null) view.onSummaryLoaded(bean);
            }
        });
    }
}
