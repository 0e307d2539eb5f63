/*
 * Plain data holder with no logic: an outer object carrying a count as text and a list of nested
 * DataBean records, each record a flat set of fields reached through paired getters and setters.
 * Values only move in and out. Nothing here parses, checks or derives anything, so every number,
 * date or flag leaves as the String it was given. The one asymmetry is is_view: its setter is
 * private, so outside classes can read it but cannot assign it through a method.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class PriceApplicationBean {

    /**
     * Kept as a String, not an int, so a caller needing arithmetic must parse it first. It is
     * never compared with the size of data here, so the two can disagree.
     */
    private String count;
    /**
     * Stays null until setData is called. The getter hands back the same list reference, so
     * changes made through it show in this object.
     */
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an outer PriceApplicationBean instance.
     * Every field except is_ignore is a String that starts null. is_ignore is a primitive int and
     * reads 0 when never set.
     */
    public static class DataBean {

        private String a_p_id;
        private String app_price_id;
        private String applicant_price;
        private String applicant_time;
        private String audit_status;
        private String auditor_id;
        private String base_price;
        private String car_id;
        private String detection_level;
        private String examine_type;
        private String increment;
        /**
         * The only primitive field in the record, so getIs_ignore can never return null and cannot
         * tell a missing value apart from an explicit 0.
         */
        private int is_ignore;
        private String is_sold;
        private String is_stop;
        private String is_view;
        private String kilometre;
        private String license_reg_date;
        private String location;
        private String msg;
        private String pic_surface_1;
        private String plate_number;
        private String realname;
        private String reject_desc;
        private String type_name;

        /**
         * Private, so only code inside DataBean can call it. Unlike every other field in this
         * record, is_view has a public getter but no public setter.
         */
        private void setIs_view(String is_view) {
            this.is_view = is_view;
        }

        public String getA_p_id() {
            return a_p_id;
        }

        public void setA_p_id(String a_p_id) {
            this.a_p_id = a_p_id;
        }

        public String getApp_price_id() {
            return app_price_id;
        }

        public void setApp_price_id(String app_price_id) {
            this.app_price_id = app_price_id;
        }

        public String getApplicant_price() {
            return applicant_price;
        }

        public void setApplicant_price(String applicant_price) {
            this.applicant_price = applicant_price;
        }

        public String getApplicant_time() {
            return applicant_time;
        }

        public void setApplicant_time(String applicant_time) {
            this.applicant_time = applicant_time;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getAuditor_id() {
            return auditor_id;
        }

        public void setAuditor_id(String auditor_id) {
            this.auditor_id = auditor_id;
        }

        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getDetection_level() {
            return detection_level;
        }

        public void setDetection_level(String detection_level) {
            this.detection_level = detection_level;
        }

        public String getExamine_type() {
            return examine_type;
        }

        public void setExamine_type(String examine_type) {
            this.examine_type = examine_type;
        }

        public String getIncrement() {
            return increment;
        }

        public void setIncrement(String increment) {
            this.increment = increment;
        }

        public int getIs_ignore() {
            return is_ignore;
        }

        public void setIs_ignore(int is_ignore) {
            this.is_ignore = is_ignore;
        }

        public String getIs_sold() {
            return is_sold;
        }

        public void setIs_sold(String is_sold) {
            this.is_sold = is_sold;
        }

        public String getIs_stop() {
            return is_stop;
        }

        public void setIs_stop(String is_stop) {
            this.is_stop = is_stop;
        }

        /**
         * Returns null unless is_view was assigned, since its only setter is private to DataBean.
         */
        public String getIs_view() {
            return is_view;
        }

        public String getKilometre() {
            return kilometre;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public void setPic_surface_1(String pic_surface_1) {
            this.pic_surface_1 = pic_surface_1;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getReject_desc() {
            return reject_desc;
        }

        public void setReject_desc(String reject_desc) {
            this.reject_desc = reject_desc;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
