/*
 * Holds the price details for one bid car. car_info's type is chosen by the caller through T, and
 * the other fields have fixed types: a quote, a list of detection reports, a report name and a
 * report summary. Every member is a plain getter or setter, so nothing here checks or links one
 * field to another.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * T only types car_info, so one class can carry different car payload shapes while the rest of the
 * fields stay the same.
 */
public class BidCarPriceDetailBean<T> extends BaseBean {
    private T car_info;
    private String type;
    private CarPriceDetailBean.QuoteCarDTO quote_car;
    private ArrayList<CarDetailBeanType5.DetectionReport> detection_report;
    private String report_name;
    private ReportSummaryDescribeBean report_summary;

    public T getCar_info() {
        return car_info;
    }

    public ArrayList<CarDetailBeanType5.DetectionReport> getDetection_report() {
        return detection_report;
    }

    public CarPriceDetailBean.QuoteCarDTO getQuote_car() {
        return quote_car;
    }

    public String getReport_name() {
        return report_name;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    public String getType() {
        return type;
    }

    public void setCar_info(T car_info) {
        this.car_info = car_info;
    }

    public void setDetection_report(ArrayList<CarDetailBeanType5.DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }

    public void setQuote_car(CarPriceDetailBean.QuoteCarDTO quote_car) {
        this.quote_car = quote_car;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    public void setType(String type) {
        this.type = type;
    }
}
