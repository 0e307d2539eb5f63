package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Detection report detail: a ReportDetailData on status 200, otherwise the status and message.
 */
public interface ReportDetailView extends BaseView {
    void onReportResponse(HttpResponse response);
}
