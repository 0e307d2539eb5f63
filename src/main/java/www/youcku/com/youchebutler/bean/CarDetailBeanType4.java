/*
 * Wraps one car_info that extends the shared CarInfoBean with report fields, a summary carrying
 * third_party_report, and one problem object whose fields come entirely from
 * CarDetailBean.ProblemBean.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Car detail reply for inspection report type 4: the car with its summary and two counted problem
 * groups.
 */
public class CarDetailBeanType4 {
    private CarInfoBean car_info;

    public CarInfoBean getCar_info() {
        return car_info;
    }

    /**
     * Fully qualified because the nested name shadows the top-level CarInfoBean inside this file.
     */
    public static class CarInfoBean extends www.youcku.com.youchebutler.bean.CarInfoBean {
        private String detection_type;
        private String report_url;
        private String report_remark;
        private SummaryBean summary;
        private ProblemBean problem;

        public String getDetection_type() {
            return detection_type;
        }

        public String getReport_url() {
            return report_url;
        }

        public String getReport_remark() {
            return report_remark;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public ProblemBean getProblem() {
            return problem;
        }

        public static class SummaryBean extends CarDetailBean.SummaryBean {
            private ThirdPartyReport third_party_report;

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }
        }

        /**
         * Adds no members, so its fields and getters are exactly those of
         * CarDetailBean.ProblemBean and change along with it.
         */
        public static class ProblemBean extends CarDetailBean.ProblemBean {
        }
    }
}
