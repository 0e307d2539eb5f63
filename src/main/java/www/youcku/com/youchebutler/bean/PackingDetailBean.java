/*
 * Holds a packaged auction's terms and its car list as two fields read through getters. The terms
 * object is the only part with setters, for status and limit_time, so a screen can change those
 * two values in place after the object is built. Every amount, count and time except limit_time is
 * kept as a String, so callers must parse them and cope with null or non-numeric text. The getters
 * return the stored objects and lists themselves, so changes made through them show in this
 * object.
 */
package www.youcku.com.youchebutler.bean;

import java.util.ArrayList;

/**
 * A packaged car auction in detail: its terms and the cars in it.
 */
public class PackingDetailBean {
    private BalingDataDTO baling_data;
    /**
     * Cars in the package. Nothing here creates an empty list, so this is null when no list was
     * set.
     */
    private ArrayList<BidCarBean> baling_cars;

    public BalingDataDTO getBaling_data() {
        return baling_data;
    }

    public ArrayList<BidCarBean> getBaling_cars() {
        return baling_cars;
    }

    /**
     * The auction's terms. limit_time is the time left in seconds as sent, and the screen replaces
     * it with its own deadline in milliseconds.
     */
    public static class BalingDataDTO {
        private String title;
        private String type;
        private String status;
        private String start_time;
        private String end_time;
        private String car_count;
        private String price;
        private String starting_price;
        private String min_add_price;
        private String lower_limit;
        private String upper_limit;
        private String charge_type;
        private String service_type;
        private String service_fee;
        private String service_fee_sum;
        private String bond_price_sum;
        private String remark;
        private String video;
        /**
         * The only numeric field of the terms, and 0 when never set. Before reading it, callers
         * must know whether setLimit_time has already run, since the unit differs before and
         * after.
         */
        private long limit_time;
        /**
         * Returned as-is by getPic_surface and may be null.
         */
        private ArrayList<String> pic_surface;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCar_count() {
            return car_count;
        }

        public String getPrice() {
            return price;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public String getMin_add_price() {
            return min_add_price;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getUpper_limit() {
            return upper_limit;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getService_fee_sum() {
            return service_fee_sum;
        }

        public String getBond_price_sum() {
            return bond_price_sum;
        }

        public String getRemark() {
            return remark;
        }

        public String getVideo() {
            return video;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public ArrayList<String> getPic_surface() {
            return pic_surface;
        }

        /**
         * One of the class's two setters. It replaces the status in place, so later calls to
         * getStatus see the new value rather than the one first set.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * No conversion happens here, so the caller must pass the value already in the unit it
         * wants to read back.
         */
        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }
    }
}
