/*
 * Posts a form for a CRM report list and hands the result to the attached CluesFollowUpView
 * through onReportLoaded. A null parsed body and a request error are both turned into a BaseBean
 * with status 404 and a fixed message, so the view always gets a non-null bean. Results are
 * dropped when no view is attached.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportBean;

public class CluesFollowUpPresenter extends BasePresenter<CluesFollowUpView> {

    public String tag = "CluesFollowUpPresenter";

    /**
     * All four accessors return the same view field; each callback uses one for the null check and
     * another for the call, so both read the field when the callback runs.
     */
    public static BaseView getViewForFailure(CluesFollowUpPresenter c) {
        return c.view;
    }

    public static BaseView getViewForResponse(CluesFollowUpPresenter c) {
        return c.view;
    }

    public static BaseView getViewForNullCheck(CluesFollowUpPresenter c) {
        return c.view;
    }

    public static BaseView getViewForCallback(CluesFollowUpPresenter c) {
        return c.view;
    }

    /**
     * Stores the view after the superclass has handled it, so the accessors read this field.
     */
    @Override
    public void attachView(CluesFollowUpView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadReport(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<CrmReportBean>>>() {
            @Override
            public void onResponse(BaseBean<List<CrmReportBean>> body){
                if(body==null){
                    BaseBean<List<CrmReportBean>>  result =new BaseBean<List<CrmReportBean>>();
                    result.setMsg("无法获取数据");
                    result.setStatus(404);
                    body =result;

                }
                if (CluesFollowUpPresenter.getViewForNullCheck(CluesFollowUpPresenter.this) != null) {
                    ((CluesFollowUpView) CluesFollowUpPresenter.getViewForCallback(CluesFollowUpPresenter.this)).onReportLoaded(body);
                }
            }
            @Override
            public void onError( Request httpError,  Exception ex){
                // Unlike onResponse, the error path builds the fallback bean only once a view is
                // known to be attached.
                if (CluesFollowUpPresenter.getViewForFailure(CluesFollowUpPresenter.this) != null) {
                    BaseBean<List<CrmReportBean>>result =new BaseBean<List<CrmReportBean>>();
                    result.setMsg("无法获取数据");
                    result.setStatus(404);
                    ((CluesFollowUpView) CluesFollowUpPresenter.getViewForResponse(CluesFollowUpPresenter.this)).onReportLoaded(result);
                }
            }

        });
    }
}
