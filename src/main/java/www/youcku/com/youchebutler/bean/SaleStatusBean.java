/*
 * Describes whether a car can be sold as one hint plus one nested status object. Each check is
 * kept as a text value paired with an int _red flag, and some checks also have a message bean
 * naming the office, the deadline and a notice. The five message types all share MsgBean's fields.
 * Only the violation one is Parcelable, and it writes and reads its five fields in one fixed
 * order. Apart from MsgBean's constructors, nothing here sets a field.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a car can be sold: each check's text and its red flag (0 grey, otherwise red), with the
 * office notices for the failed checks.
 */
public class SaleStatusBean {
    private String hint;
    /**
     * All per-check data sits in this one object, so if it is null no check can be read.
     */
    private CarstatusBean carstatus;

    public String getHint() {
        return hint;
    }

    public CarstatusBean getCarstatus() {
        return carstatus;
    }

    public static class CarstatusBean {
        private String plate_number;
        private String sales_status;
        private String register_status;
        private String inspection_valid_date;
        private String auction_time_id;
        private String pm_transfer;
        private String violation_status;
        private String precise_examination;
        /**
         * is_stop comes with stop_desc and stop_remark. The flag for this group is stop_desc_red;
         * there is no is_stop_red.
         */
        private String is_stop;
        private String stop_desc;
        private String stop_remark;
        private String application_status;
        private String sold_desc;
        private String register_license_status;
        private String driving_license_desc;
        private String driving_license_pic_desc;
        /**
         * Unlike the int flags below, the licence-picture flags are Strings, so callers compare
         * text rather than numbers to decide grey or red.
         */
        private String driving_license_pic_red;
        private String driving_license_pic_msg;
        private String register_license_pic_desc;
        private String register_license_pic_red;
        private String register_license_pic_msg;
        /**
         * A flag that was never set stays at Java's default of 0, which the class comment's rule
         * shows as grey.
         */
        private int inspection_valid_date_red;
        private int auction_time_id_red;
        private int pm_transfer_red;
        private int violation_status_red;
        private int precise_examination_red;
        private int stop_desc_red;
        private int application_status_red;
        private int sold_desc_red;
        private int register_license_status_red;
        /**
         * Preparation and insurance state as nested objects. Either may be null.
         */
        private IsPreparingBean is_preparing;
        private InsuranceBean insurance;
        /**
         * One notice type per check, but only five checks have one, and each may be null.
         */
        private PmTransferMsgBean pm_transfer_msg;
        private InspectionValidDateMsgBean inspection_valid_date_msg;
        private PreciseExaminationMsgBean precise_examination_msg;
        private RegisterLicenseStatusMsgBean register_license_status_msg;
        private ViolationStatusMsgBean violation_status_msg;

        public String getPlate_number() {
            return plate_number;
        }

        public String getSales_status() {
            return sales_status;
        }

        public String getRegister_status() {
            return register_status;
        }

        public String getInspection_valid_date() {
            return inspection_valid_date;
        }

        public String getAuction_time_id() {
            return auction_time_id;
        }

        public String getPm_transfer() {
            return pm_transfer;
        }

        public String getViolation_status() {
            return violation_status;
        }

        public String getPrecise_examination() {
            return precise_examination;
        }

        public String getIs_stop() {
            return is_stop;
        }

        public String getStop_desc() {
            return stop_desc;
        }

        public String getStop_remark() {
            return stop_remark;
        }

        public String getApplication_status() {
            return application_status;
        }

        public String getSold_desc() {
            return sold_desc;
        }

        public String getRegister_license_status() {
            return register_license_status;
        }

        public String getDriving_license_desc() {
            return driving_license_desc;
        }

        public String getDriving_license_pic_desc() {
            return driving_license_pic_desc;
        }

        public String getDriving_license_pic_red() {
            return driving_license_pic_red;
        }

        public String getDriving_license_pic_msg() {
            return driving_license_pic_msg;
        }

        public String getRegister_license_pic_desc() {
            return register_license_pic_desc;
        }

        public String getRegister_license_pic_red() {
            return register_license_pic_red;
        }

        public String getRegister_license_pic_msg() {
            return register_license_pic_msg;
        }

        public int getInspection_valid_date_red() {
            return inspection_valid_date_red;
        }

        public int getAuction_time_id_red() {
            return auction_time_id_red;
        }

        public int getPm_transfer_red() {
            return pm_transfer_red;
        }

        public int getViolation_status_red() {
            return violation_status_red;
        }

        public int getPrecise_examination_red() {
            return precise_examination_red;
        }

        public int getStop_desc_red() {
            return stop_desc_red;
        }

        public int getApplication_status_red() {
            return application_status_red;
        }

        public int getSold_desc_red() {
            return sold_desc_red;
        }

        public int getRegister_license_status_red() {
            return register_license_status_red;
        }

        public IsPreparingBean getIs_preparing() {
            return is_preparing;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public PmTransferMsgBean getPm_transfer_msg() {
            return pm_transfer_msg;
        }

        public InspectionValidDateMsgBean getInspection_valid_date_msg() {
            return inspection_valid_date_msg;
        }

        public PreciseExaminationMsgBean getPrecise_examination_msg() {
            return precise_examination_msg;
        }

        public RegisterLicenseStatusMsgBean getRegister_license_status_msg() {
            return register_license_status_msg;
        }

        public ViolationStatusMsgBean getViolation_status_msg() {
            return violation_status_msg;
        }

        /**
         * Preparation state with its own int status and a hint text.
         */
        public static class IsPreparingBean {
            private String preparing_status;
            private String click_hint;
            private int status;

            public String getPreparing_status() {
                return preparing_status;
            }

            public String getClick_hint() {
                return click_hint;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class InsuranceBean {
            private String insurance_status;

            public String getInsurance_status() {
                return insurance_status;
            }
        }

        /**
         * Which office handles a failed check and what it takes: notice 0 means the car can still
         * be transferred.
         */
        public static class MsgBean {
            private String title;
            private String name;
            private String department;
            private String dead_line;
            private int notice;

            /**
             * Leaves every text field null and notice at 0, so by the rule above a bean built this
             * way reads as still transferable.
             */
            public MsgBean() {
            }

            /**
             * The argument order is dead_line, department, name, notice, title, which is not the
             * field order. ViolationStatusMsgBean relies on this exact order both when it writes a
             * parcel and when it reads one back.
             */
            public MsgBean(String dead_line, String department, String name, int notice, String title) {
                this.dead_line = dead_line;
                this.department = department;
                this.name = name;
                this.notice = notice;
                this.title = title;
            }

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

            public int getNotice() {
                return notice;
            }
        }

        /**
         * These subclasses add nothing to MsgBean. Their only role is to give each check's notice
         * its own declared type.
         */
        public static class PmTransferMsgBean extends MsgBean {
        }

        public static class InspectionValidDateMsgBean extends MsgBean {
        }

        public static class PreciseExaminationMsgBean extends MsgBean {
        }

        public static class RegisterLicenseStatusMsgBean extends MsgBean {
        }

        /**
         * The violation notice; travels in parcels to the violation list.
         */
        public static class ViolationStatusMsgBean extends MsgBean implements Parcelable {
            /**
             * Reads three strings, an int, then a string, and passes them straight to the
             * constructor, whose parameters take them in that order. Java evaluates arguments left
             * to right, so the reads match the write order. Reordering either side would swap
             * fields, for example putting department into dead_line.
             */
            public static final Creator<ViolationStatusMsgBean> CREATOR = new Creator<ViolationStatusMsgBean>() {
                @Override
                public ViolationStatusMsgBean createFromParcel(Parcel in) {
                    return new ViolationStatusMsgBean(in.readString(), in.readString(), in.readString(), in.readInt(), in.readString());
                }

                @Override
                public ViolationStatusMsgBean[] newArray(int size) {
                    return new ViolationStatusMsgBean[size];
                }
            };

            /**
             * The only constructor, so every instance is built with all five values and there is
             * no no-argument form.
             */
            public ViolationStatusMsgBean(String dead_line, String department, String name, int notice, String title) {
                super(dead_line, department, name, notice, title);
            }

            @Override
            public int describeContents() {
                // Zero, since only strings and an int are written and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with createFromParcel: dead_line, department, name, notice,
                // title.
                dest.writeString(getDead_line());
                dest.writeString(getDepartment());
                dest.writeString(getName());
                dest.writeInt(getNotice());
                dest.writeString(getTitle());
            }
        }
    }
}
