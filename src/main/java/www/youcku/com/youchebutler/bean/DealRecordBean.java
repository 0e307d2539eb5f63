/*
 * Holds one reply with an int status, a message and a list of deal rows. Each row has a car's type
 * name, location, plate, registration date, kilometre reading, detection level, deal price, time
 * added and one surface picture. All row fields are strings, and only getters are exposed, so
 * users of the object can read it but not change it.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One page of a user's deals.
 */
public class DealRecordBean {
    private int status;
    private String msg;
    /**
     * Nothing here supplies a default list, so this is null whenever no list was filled in.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_name;
        private String location;
        private String plate_number;
        private String license_reg_date;
        private String kilometre;
        private String detection_level;
        /**
         * Price, date and kilometre values stay text, so any sum, comparison or sort needs parsing
         * first.
         */
        private String deal_price;
        private String add_time;
        private String pic_surface_1;

        public String getType_name() {
            return type_name;
        }

        public String getLocation() {
            return location;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getDetection_level() {
            return detection_level;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }
    }
}
