/*
 * Holds one inventory reply: an int status, a msg and a DataBean with one site's details, all kept
 * private behind getters and setters. The outer object and DataBean keep separate status fields,
 * an int at the top and a String inside, so the two must not be mixed up. Every DataBean value is
 * a String except site_pic, which is a list of Strings, so coordinates, ranges and times must be
 * parsed before use. The setters store values unchanged and the getters return them unchanged.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class InventoryBasicInfoBean {

    /**
     * Stays null until setData is called, so getData().getAddress() throws a NullPointerException
     * for a reply that has no data.
     */
    private DataBean data;
    /**
     * Reads as 0 when never set.
     */
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null if no message was set.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built without an outer instance.
     */
    public static class DataBean {

        private String address;
        private String city;
        private String current_inventorys;
        /**
         * effect_range and over_range are Strings too, so compare them only after parsing.
         */
        private String effect_range;
        private String id;
        private String is_over;
        /**
         * lat and lng are Strings. For example, "30.5" must go through Double.parseDouble before
         * any distance maths, and null or empty text makes that call throw.
         */
        private String lat;
        private String lng;
        private String open_time;
        private String over_range;
        private String remark;
        private String review_time;
        private String start_time;
        /**
         * This inner status is a String with its own status_name, separate from the outer int
         * status.
         */
        private String status;
        private String status_name;
        private String submit_time;
        private String warehouse_name;
        private String warehouse_type;
        /**
         * May be null when no pictures were set, so check it before iterating.
         */
        private List<String> site_pic;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCurrent_inventorys() {
            return current_inventorys;
        }

        public void setCurrent_inventorys(String current_inventorys) {
            this.current_inventorys = current_inventorys;
        }

        public String getEffect_range() {
            return effect_range;
        }

        public void setEffect_range(String effect_range) {
            this.effect_range = effect_range;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_over() {
            return is_over;
        }

        public void setIs_over(String is_over) {
            this.is_over = is_over;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getOver_range() {
            return over_range;
        }

        public void setOver_range(String over_range) {
            this.over_range = over_range;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReview_time() {
            return review_time;
        }

        public void setReview_time(String review_time) {
            this.review_time = review_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        public List<String> getSite_pic() {
            return site_pic;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show through
         * getSite_pic.
         */
        public void setSite_pic(List<String> site_pic) {
            this.site_pic = site_pic;
        }
    }
}
