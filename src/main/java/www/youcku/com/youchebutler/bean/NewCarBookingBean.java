/*
 * Models a paged list response: the outer object holds status, msg, page and total_count, plus a
 * list of DataBean rows, each a flat set of string fields. Both classes implement Serializable, so
 * the whole object graph can be written with Java serialization. DataBean must stay Serializable,
 * because serializing the outer object also serializes each list element, and a non-serializable
 * row would throw NotSerializableException. Beyond accessors there is no logic: values are exactly
 * as set, and unset fields read null, or 0 for status.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and data serialized under the old shape then
 * fails to deserialize with InvalidClassException.
 */
public class NewCarBookingBean implements Serializable {


    private String msg;
    /**
     * status is an int, so an absent value reads 0 rather than null.
     */
    private int status;
    /**
     * page and total_count are strings, so paging arithmetic needs parsing first. For example,
     * total_count "45" at 20 rows per page gives 3 pages only after Integer.parseInt and rounding
     * up, since 45/20 is 2 remainder 5.
     */
    private String total_count;
    private String page;
    /**
     * data is null until set. The list is stored and returned by reference, so editing the
     * returned list changes this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getPage() {
        return page;
    }


    public int getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * DataBean is one row of the list. Because it is static, a row holds no hidden reference to an
     * outer instance, so serializing a row does not pull the outer bean along.
     */
    public static class DataBean implements Serializable {

        private String add_time;
        private String apply_id;
        private String brand;
        private String city;
        private String city_name;
        private String config_id;
        private String follow_id;
        private String follow_name;
        private String follow_tel;
        /**
         * is_contact and is_contact_desc are separate fields, and the _desc text is not derived
         * from the code value. Setting one leaves the other as it was.
         */
        private String is_contact;
        private String is_contact_desc;
        /**
         * is_intention and is_intention_desc follow the same pairing. is_num_desc has no matching
         * is_num field in this class.
         */
        private String is_intention;
        private String is_intention_desc;
        private String is_num_desc;
        private String market_date;
        private String member_id;
        private String member_name;
        private String member_tel;
        private String n_c_id;
        /**
         * num is text, so counting or comparing it needs parsing, and Integer.parseInt fails on
         * null or non-digit text.
         */
        private String num;
        private String organ_name;
        private String pic;
        private String recommend_price;
        private String remark;
        /**
         * sale_start_time and sale_end_time are strings, and nothing checks that the start comes
         * before the end.
         */
        private String sale_end_time;
        /**
         * sale_price, show_sale_price and recommend_price are three independent strings. None is
         * computed from another, so which one to show is up to the caller.
         */
        private String sale_price;
        private String sale_start_time;
        private String show_sale_price;
        /**
         * This per-row status is a string, separate from the outer int status, so the two are read
         * and compared differently.
         */
        private String status;
        private String type_name;

        public String getAdd_time() {
            return add_time;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getBrand() {
            return brand;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public String getFollow_name() {
            return follow_name;
        }

        public String getFollow_tel() {
            return follow_tel;
        }

        public String getIs_contact() {
            return is_contact;
        }

        public String getIs_contact_desc() {
            return is_contact_desc;
        }

        public String getIs_intention() {
            return is_intention;
        }

        public String getIs_intention_desc() {
            return is_intention_desc;
        }

        public String getIs_num_desc() {
            return is_num_desc;
        }

        public String getMarket_date() {
            return market_date;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_tel() {
            return member_tel;
        }

        public String getN_c_id() {
            return n_c_id;
        }

        public String getNum() {
            return num;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getPic() {
            return pic;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getSale_end_time() {
            return sale_end_time;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSale_start_time() {
            return sale_start_time;
        }

        public String getShow_sale_price() {
            return show_sale_price;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public void setFollow_name(String follow_name) {
            this.follow_name = follow_name;
        }

        public void setFollow_tel(String follow_tel) {
            this.follow_tel = follow_tel;
        }

        public void setIs_contact(String is_contact) {
            this.is_contact = is_contact;
        }

        public void setIs_contact_desc(String is_contact_desc) {
            this.is_contact_desc = is_contact_desc;
        }

        public void setIs_intention(String is_intention) {
            this.is_intention = is_intention;
        }

        public void setIs_intention_desc(String is_intention_desc) {
            this.is_intention_desc = is_intention_desc;
        }

        public void setIs_num_desc(String is_num_desc) {
            this.is_num_desc = is_num_desc;
        }

        public void setMarket_date(String market_date) {
            this.market_date = market_date;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setMember_tel(String member_tel) {
            this.member_tel = member_tel;
        }

        public void setN_c_id(String n_c_id) {
            this.n_c_id = n_c_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSale_end_time(String sale_end_time) {
            this.sale_end_time = sale_end_time;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setSale_start_time(String sale_start_time) {
            this.sale_start_time = sale_start_time;
        }

        public void setShow_sale_price(String show_sale_price) {
            this.show_sale_price = show_sale_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
