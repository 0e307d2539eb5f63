/*
 * Wraps a list of bid records. Each record is a DataBean of string fields: ids for the record,
 * auction, car and member, plus the price, times, form, mobile and real name. Gson maps the JSON
 * key "status" onto statusX through the annotation, and every other field binds by its own name.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidDetailBean {

    /**
     * Stays null until it is set or filled in, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String auction_id;
        private String car_id;
        private String member_id;
        /**
         * The price is held as text, so parse it before comparing or adding, and handle null or
         * non-numeric values.
         */
        private String price;
        private String add_time;
        /**
         * The annotation is what binds this field. Without it Gson would look for a "statusX" key
         * and leave the field null, so keep it in place if the field or its accessors are renamed.
         */
        @SerializedName("status")
        private String statusX;
        private String form;
        private String add_date;
        private String mobile;
        private String realname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
