/*
 * GETs the report through a typed callback, which hands the parsed ReportDetailData straight to
 * the view. On failure it builds a bare HttpResponse carrying status 404 and the message. The view
 * receives the same base type either way, so it must check status before treating the object as
 * report data.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Loads a car's detection report. A failed request reaches the view as status 404 with its
 * message.
 */
public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {

    public void getReportDetail(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<HttpResponse.ReportDetailData>() {
            @Override
            public void onResponse(HttpResponse.ReportDetailData response) {
                if (view != null) {
                    view.onReportResponse(response);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    HttpResponse response = new HttpResponse();
                    response.status = 404;
                    response.msg = e.getMessage();
                    view.onReportResponse(response);
                }
            }
        });
    }
}
