/*
 * Works like ReportDetailGroup but over HttpResponse report types: the title and items go to
 * ExpandableGroup unchanged, and detectionReport stays null until it is set.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ReportDetailNewGroup extends ExpandableGroup<HttpResponse.DetestionReportSon> {
    private HttpResponse.DetectionReport detectionReport;


    public HttpResponse.DetectionReport getDetectionReport() {
        return detectionReport;
    }

    public void setDetectionReport(HttpResponse.DetectionReport detectionReport) {
        this.detectionReport = detectionReport;
    }

    public ReportDetailNewGroup(String title, List<HttpResponse.DetestionReportSon> items) {
        super(title, items);
    }
}
