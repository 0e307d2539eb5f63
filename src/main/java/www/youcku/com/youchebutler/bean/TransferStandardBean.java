/*
 * Models one car's transfer check as a reply of status, msg and a DataBean. DataBean pairs each
 * check's display text with a sibling string flag whose name ends in _red, and holds four
 * NoticeBean subtypes, one per check, for the office details. The four subtypes declare nothing,
 * so each carries the same five string fields and getters from NoticeBean. All members are read
 * through getters only; nothing here sets a field, so whatever fills them must write the fields
 * directly.
 */
package www.youcku.com.youchebutler.bean;

/**
 * A car's transfer requirements: each check's text and red flag ("0" grey), with the office
 * notices.
 */
public class TransferStandardBean {
    /**
     * Stays 0 when nothing sets it, so a 0 cannot tell a real code from a missing one.
     */
    private int status;
    private String msg;
    /**
     * May be null when the reply has no data, so check it before calling the getters below.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String plate_number;
        private String inspection_valid_date;
        /**
         * Flags are strings, not booleans: compare them as text, since a null flag would throw if
         * parsed or dereferenced.
         */
        private String inspection_valid_date_red;
        private String driving_license_desc;
        private String driving_license_red;
        private String register_license_status;
        private String register_license_status_red;
        private String violation_status;
        private String violation_status_red;
        private InspectionBean inspection;
        private DrivingLicenseBean driving_license;
        private MortgageBean mortgage;
        private ViolationBean violation;

        public String getPlate_number() {
            return plate_number;
        }

        public String getInspection_valid_date() {
            return inspection_valid_date;
        }

        public String getInspection_valid_date_red() {
            return inspection_valid_date_red;
        }

        public String getDriving_license_desc() {
            return driving_license_desc;
        }

        public String getDriving_license_red() {
            return driving_license_red;
        }

        public String getRegister_license_status() {
            return register_license_status;
        }

        public String getRegister_license_status_red() {
            return register_license_status_red;
        }

        public String getViolation_status() {
            return violation_status;
        }

        public String getViolation_status_red() {
            return violation_status_red;
        }

        public InspectionBean getInspection() {
            return inspection;
        }

        public DrivingLicenseBean getDriving_license() {
            return driving_license;
        }

        public MortgageBean getMortgage() {
            return mortgage;
        }

        public ViolationBean getViolation() {
            return violation;
        }

        /**
         * Which office handles a check and what it takes; notice is a number as text, 0 meaning the
         * car can still be transferred.
         */
        public static class NoticeBean {
            private String title;
            private String name;
            private String department;
            private String dead_line;
            /**
             * Kept as text although it carries a number; parse it before any numeric test, and
             * expect a null or non-numeric value to make Integer.parseInt throw.
             */
            private String notice;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getDepartment() {
                return department;
            }

            public String getDead_line() {
                return dead_line;
            }

            public String getNotice() {
                return notice;
            }
        }

        /**
         * Adds no members: the subclass only gives the inspection notice its own type, with fields
         * and getters from NoticeBean.
         */
        public static class InspectionBean extends NoticeBean {
        }

        public static class DrivingLicenseBean extends NoticeBean {
        }

        public static class MortgageBean extends NoticeBean {
        }

        public static class ViolationBean extends NoticeBean {
        }
    }
}
