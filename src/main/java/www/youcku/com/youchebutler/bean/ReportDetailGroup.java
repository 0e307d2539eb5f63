/*
 * Groups CarDetailBeanType5.DetestionReportSon items under a title by passing both straight to the
 * ExpandableGroup constructor. It also carries an optional DetectionReport that stays null until
 * setDetectionReport is called.
 */
package www.youcku.com.youchebutler.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ReportDetailGroup extends ExpandableGroup<CarDetailBeanType5.DetestionReportSon> {
    private CarDetailBeanType5.DetectionReport detectionReport;


    public CarDetailBeanType5.DetectionReport getDetectionReport() {
        return detectionReport;
    }

    public void setDetectionReport(CarDetailBeanType5.DetectionReport detectionReport) {
        this.detectionReport = detectionReport;
    }

    public ReportDetailGroup(String title, List<CarDetailBeanType5.DetestionReportSon> items) {
        super(title, items);
    }
}
