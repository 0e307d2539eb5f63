/*
 * Generic holder for a car's bid detail: auction info, a car_info object whose type T the caller
 * chooses, an int type, a report summary, a report name and a list of detection reports, all plain
 * fields with getters and setters. Because Java erases T at runtime, Gson can only build car_info
 * as T when given the full parameterized type, for example through a TypeToken. Parsed with the
 * raw class, car_info comes back as a map.
 */
package www.youcku.com.youchebutler.bean;

import java.util.ArrayList;

public class BidCarDetailBean<T>  {
    private  AuctionInfoBean auction_info;  //拍卖信息
    private  T          car_info;                //车辆信息
    /**
     * Nothing here ties this value to the class used for T; keeping them matched is left to the
     * caller.
     */
    private  int            type;
    private  ReportSummaryDescribeBean report_summary;      // 车况报告和车况说明
    private  String report_name;            //车况说明内容
    private  ArrayList<CarDetailBeanType5.DetectionReport> detection_report;//检测报告
    public BidCarDetailBean() {
    }

    public AuctionInfoBean getAuction_info() {
        return auction_info;
    }

    public T getCar_info() {
        return car_info;
    }

    public ArrayList<CarDetailBeanType5.DetectionReport> getDetection_report() {
        return detection_report;
    }

    public String getReport_name() {
        return report_name;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    public int getType() {
        return type;
    }

    public void setAuction_info(AuctionInfoBean auction_info) {
        this.auction_info = auction_info;
    }

    public void setCar_info(T car_info) {
        this.car_info = car_info;
    }

    public void setDetection_report(ArrayList<CarDetailBeanType5.DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    public void setType(int type) {
        this.type = type;
    }
}
