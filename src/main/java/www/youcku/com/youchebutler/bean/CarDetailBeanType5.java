/*
 * Models the car detail reply as a tree: car_info with its summary and problem counts, then
 * detection_report, a list of parts in which each part holds child items in son and each child
 * holds leaf items with pictures. Only the leaf class is Parcelable, so a single leaf can be put
 * in an Intent or Bundle while the outer levels cannot. Setters on the top level and on the first
 * two tree levels let code build or edit the tree in memory.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Car detail reply for inspection report types 5 and 6: the car, the detection report tree and the
 * report summary.
 */
public class CarDetailBeanType5 {
    private String type;
    private CarInfoBean car_info;
    /**
     * Declared as ArrayList rather than List, and its setter takes an ArrayList too, so callers
     * must pass that concrete type.
     */
    private ArrayList<DetectionReport> detection_report;
    private ReportSummaryDescribeBean report_summary;

    public String getType() {
        return type;
    }

    public CarInfoBean getCar_info() {
        return car_info;
    }

    public ArrayList<DetectionReport> getDetection_report() {
        return detection_report;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    /**
     * These setters let a caller assemble a reply in memory; each stores the argument itself, so
     * lists passed in stay shared with the caller.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public void setDetection_report(ArrayList<DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    /**
     * Fully qualified because the nested name shadows the top-level class. Adds
     * re_detection_result and re_detection_remark, and car_summary typed as ReportSummaryBean
     * beside the summary below.
     */
    public static class CarInfoBean extends www.youcku.com.youchebutler.bean.CarInfoBean {
        private String detection_type;
        private String report_url;
        private String report_remark;
        private String re_detection_result;
        private String re_detection_remark;
        private ReportSummaryBean car_summary;
        private SummaryBean summary;
        private List<ProblemBean> problem;

        public String getDetection_type() {
            return detection_type;
        }

        public String getReport_url() {
            return report_url;
        }

        public String getReport_remark() {
            return report_remark;
        }

        public String getRe_detection_result() {
            return re_detection_result;
        }

        public String getRe_detection_remark() {
            return re_detection_remark;
        }

        public ReportSummaryBean getCar_summary() {
            return car_summary;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public List<ProblemBean> getProblem() {
            return problem;
        }

        /**
         * Unlike the summaries of types 2 to 4, this one does not extend CarDetailBean.SummaryBean
         * and declares its own detection_time, summary_type, test_summary list and
         * third_party_report.
         */
        public static class SummaryBean {
            private String detection_time;
            private String summary_type;
            private List<TestSummaryBean> test_summary;
            private ThirdPartyReport third_party_report;

            public String getDetection_time() {
                return detection_time;
            }

            public String getSummary_type() {
                return summary_type;
            }

            public List<TestSummaryBean> getTest_summary() {
                return test_summary;
            }

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }

            /**
             * Each entry is one title with several description lines in desc, so a reader iterates
             * desc under each title.
             */
            public static class TestSummaryBean {
                private String title;
                private List<String> desc;

                public String getTitle() {
                    return title;
                }

                public List<String> getDesc() {
                    return desc;
                }
            }
        }

        /**
         * count is a String while problem_count is an int, so a problem_count that is never set
         * reads as 0, whereas an unset count reads as null.
         */
        public static class ProblemBean {
            private String position;
            private String count;
            private int problem_count;

            public String getPosition() {
                return position;
            }

            public String getCount() {
                return count;
            }

            public int getProblem_count() {
                return problem_count;
            }
        }
    }

    /**
     * One part of the detection report. is_diff and son_old_data have getters but no setters, and
     * son and son_old_data are package-private, so classes in this package can also reach them
     * directly.
     */
    public static class DetectionReport  {
        /**
         * problem_num and total_num are strings; compare them numerically only after parsing, and
         * expect null when they were never set.
         */
        private String problem_num;
        private String position;
        private String total_num;
        /**
         * "1" when a re-inspection changed this part.
         */
        private String is_diff;
        /**
         * The generic type is written as CarDetailBeanType5.DetestionReportSon, which names the
         * same nested class as plain DetestionReportSon.
         */
        ArrayList<CarDetailBeanType5.DetestionReportSon> son;
        /**
         * The items as they were before a re-inspection, shown beside the current ones.
         */
        ArrayList<CarDetailBeanType5.DetestionReportSon> son_old_data;

        public String getPosition() {
            return position;
        }

        public String getProblem_num() {
            return problem_num;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSon> getSon() {
            return son;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getIs_diff() {
            return is_diff;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSon> getSon_old_data() {
            return son_old_data;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_num(String problem_num) {
            this.problem_num = problem_num;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSon> son) {
            this.son = son;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }

    /**
     * Middle level of the tree: one check point of a part, with coordinates, a colour type and its
     * own leaf list. Every field is a string, coordinate_x and coordinate_y included, so code that
     * positions a point must parse them first.
     */
    public static class DetestionReportSon  {
        private String position;
        private String color_type;
        private String coordinate_x;
        private String coordinate_y;
        private String problem_count;
        /**
         * coordinate is kept beside coordinate_x and coordinate_y; the class stores all three and
         * never derives one from the others.
         */
        private String coordinate;
        private String id;
        /**
         * is_point and is_necessary are flag strings, not booleans, and the class does no
         * conversion.
         */
        private String is_point;
        private String is_necessary;
        private ArrayList<CarDetailBeanType5.DetestionReportSonSon> son;

        public String getColor_type() {
            return color_type;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getCoordinate_x() {
            return coordinate_x;
        }

        public String getCoordinate_y() {
            return coordinate_y;
        }

        public String getId() {
            return id;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getIs_point() {
            return is_point;
        }

        public String getPosition() {
            return position;
        }

        public String getProblem_count() {
            return problem_count;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSonSon> getSon() {
            return son;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setCoordinate_x(String coordinate_x) {
            this.coordinate_x = coordinate_x;
        }

        public void setCoordinate_y(String coordinate_y) {
            this.coordinate_y = coordinate_y;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setIs_point(String is_point) {
            this.is_point = is_point;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_count(String problem_count) {
            this.problem_count = problem_count;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSonSon> son) {
            this.son = son;
        }
    }

    /**
     * Parcelable leaf of the detection report tree. writeToParcel and the Parcel constructor must
     * handle the same ten values in the same order: nine strings, then the pic list. Adding,
     * removing or reordering one shifts every later read.
     */
    public static class DetestionReportSonSon implements Parcelable {
        private String id;
        private String parent_position;
        private String position;
        private String defect_desc;
        private String is_necessary;
        private String coordinate;
        private String color_type;
        private String state;
        private String desc;
        /**
         * After unparcelling, pic is a new list, so the rebuilt object never shares a list with
         * the one that was written.
         */
        private ArrayList<Pic> pic;

        public String getColor_type() {
            return color_type;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getDefect_desc() {
            return defect_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getParent_position() {
            return parent_position;
        }

        public ArrayList<Pic> getPic() {
            return pic;
        }

        public String getPosition() {
            return position;
        }

        public String getState() {
            return state;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDefect_desc(String defect_desc) {
            this.defect_desc = defect_desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setParent_position(String parent_position) {
            this.parent_position = parent_position;
        }

        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Zero because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written in the order id, parent_position, position, defect_desc,
            // is_necessary, coordinate, color_type, state, desc. writeString accepts null and the
            // matching readString returns null, so unset fields come back as null.
            dest.writeString(this.id);
            dest.writeString(this.parent_position);
            dest.writeString(this.position);
            dest.writeString(this.defect_desc);
            dest.writeString(this.is_necessary);
            dest.writeString(this.coordinate);
            dest.writeString(this.color_type);
            dest.writeString(this.state);
            dest.writeString(this.desc);
            // pic goes last as a list. Each element is written with its class name, so Pic must
            // stay Parcelable with a CREATOR for the read side to rebuild it.
            dest.writeList(this.pic);
        }

        /**
         * Leaves every field null, so a leaf built in code must call setPic before anything
         * iterates getPic.
         */
        public DetestionReportSonSon() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. The write side ignores flags, so the
         * same layout comes back whatever flags were passed.
         */
        public DetestionReportSonSon(Parcel in) {
            this.id = in.readString();
            this.parent_position = in.readString();
            this.position = in.readString();
            this.defect_desc = in.readString();
            this.is_necessary = in.readString();
            this.coordinate = in.readString();
            this.color_type = in.readString();
            this.state = in.readString();
            this.desc = in.readString();
            // The list is created before readList fills it, so pic is never null after
            // unparcelling, even if it was null when written.
            this.pic = new ArrayList<Pic>();
            // Pic's own class loader lets readList resolve Pic by name. A null loader would fall
            // back to the framework loader, which cannot load app classes.
            in.readList(this.pic, Pic.class.getClassLoader());
        }

        /**
         * The framework looks up a public static final field named CREATOR to rebuild instances.
         * createFromParcel calls the Parcel constructor, and newArray supplies typed arrays when
         * leaves are written as an array.
         */
        public static final Creator<CarDetailBeanType5.DetestionReportSonSon> CREATOR = new Creator<CarDetailBeanType5.DetestionReportSonSon>() {
            @Override
            public CarDetailBeanType5.DetestionReportSonSon createFromParcel(Parcel source) {
                return new CarDetailBeanType5.DetestionReportSonSon(source);
            }

            @Override
            public CarDetailBeanType5.DetestionReportSonSon[] newArray(int size) {
                // Returns an array of size nulls for the framework to fill, so newArray(3) gives
                // three empty slots.
                return new CarDetailBeanType5.DetestionReportSonSon[size];
            }
        };
    }
}
