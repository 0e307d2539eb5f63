/*
 * Wraps one car_info that extends the shared CarInfoBean and adds report fields, a summary and a
 * problem object. Unlike type 2, problem is a single object whose five fields each point to their
 * own class holding a name and a detail. A slot the reply leaves out stays null, so every getter
 * result needs a null check.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Car detail reply for inspection report type 3: the car with its summary and five fixed problem
 * slots, a to e.
 */
public class CarDetailBeanType3 {
    private CarInfoBean car_info;

    public CarInfoBean getCar_info() {
        return car_info;
    }

    /**
     * The fully qualified superclass is required because the nested name CarInfoBean shadows the
     * top-level class inside this file.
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

        /**
         * The parent is named through CarDetailBean because a bare SummaryBean here would refer to
         * this nested class itself; only third_party_report is added.
         */
        public static class SummaryBean extends CarDetailBean.SummaryBean {
            private ThirdPartyReport third_party_report;

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }
        }

        /**
         * The five slot classes have the same two fields but are distinct types, so code cannot
         * treat them as one list; reading all five means calling getA through getE in turn.
         */
        public static class ProblemBean {
            private ABean a;
            private BBean b;
            private CBean c;
            private DBean d;
            private EBean e;

            public ABean getA() {
                return a;
            }

            public BBean getB() {
                return b;
            }

            public CBean getC() {
                return c;
            }

            public DBean getD() {
                return d;
            }

            public EBean getE() {
                return e;
            }

            public static class ABean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }

            public static class BBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }

            public static class CBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }

            public static class DBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }

            public static class EBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
