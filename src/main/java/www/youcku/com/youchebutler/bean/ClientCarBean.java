/*
 * Models a paged list response for cars: a status code, a message, a total count, a page number
 * and a list of car records. The class holds data only; each getter returns its field unchanged
 * and each setter overwrites it, with no checks. Every car attribute is stored as a String,
 * including mileage, dates and yes/no style markers, so callers parse or compare the text
 * themselves. Any field that was never set stays at its default, which is null for objects and 0
 * for ints.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ClientCarBean {

    /**
     * An int, unlike the text fields; it is 0 if the response never set it.
     */
    private int status;
    private String msg;
    /**
     * Kept as a String while page is an int, so comparing it with page numbers needs a parse
     * first; a null or non-numeric value makes that parse fail.
     */
    private String total_count;
    private int page;
    /**
     * Stays null rather than empty when no list was set, so callers iterating it must check for
     * null first.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one car record. All sixteen fields are Strings with plain accessors.
     */
    public static class DataBean {

        private String car_id;
        private String pic_main;
        /**
         * Stored as text, not a boolean, so checks on it compare strings; a null value matches no
         * string comparison made through equals on a literal.
         */
        private String is_confirm;
        /**
         * Stored as text in the same way as is_confirm, so the same string-comparison rule
         * applies.
         */
        private String is_accident;
        private String confirm_desc;
        private String type_name;
        private String config_id;
        private String location;
        /**
         * Kept as raw text with no date parsing, so any formatting or ordering by date is left to
         * the caller.
         */
        private String license_reg_date;
        /**
         * Mileage kept as a String; numeric use needs a parse and must handle null or empty
         * values.
         */
        private String kilometre;
        private String usage;
        private String plate_number;
        private String environmental_standards_org;
        private String appearance_color_offical;
        /**
         * Kept as the raw string with no validation of length or characters.
         */
        private String vin;
        private String color_name;

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getPic_main() {
            return pic_main;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public String getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(String is_confirm) {
            this.is_confirm = is_confirm;
        }

        public String getIs_accident() {
            return is_accident;
        }

        public void setIs_accident(String is_accident) {
            this.is_accident = is_accident;
        }

        public String getConfirm_desc() {
            return confirm_desc;
        }

        public void setConfirm_desc(String confirm_desc) {
            this.confirm_desc = confirm_desc;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getConfig_id() {
            return config_id;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public String getKilometre() {
            return kilometre;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public String getUsage() {
            return usage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getEnvironmental_standards_org() {
            return environmental_standards_org;
        }

        public void setEnvironmental_standards_org(String environmental_standards_org) {
            this.environmental_standards_org = environmental_standards_org;
        }

        public String getAppearance_color_offical() {
            return appearance_color_offical;
        }

        public void setAppearance_color_offical(String appearance_color_offical) {
            this.appearance_color_offical = appearance_color_offical;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }
    }
}
