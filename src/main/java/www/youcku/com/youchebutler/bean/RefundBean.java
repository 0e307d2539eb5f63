/*
 * Models one page of refund records: the outer class carries the page envelope (uid, page number,
 * total count, status) and a list of DataBean rows, each row being one vehicle order with its
 * prices, fees and refund state. Every accessor is a direct field read or write except
 * DataBean.getOrder_type, which turns a null order type into the fixed text "未知" so display code
 * never receives null there. Nothing here checks that the list size agrees with total_count.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Holds a refund listing response and has no behaviour beyond storing values; nothing is copied or
 * validated on set.
 */
public class RefundBean {

    private String uid;
    /**
     * page and total_count are text, so paging code must parse them and decide what an empty or
     * missing value means.
     */
    private String page;
    private String total_count;
    /**
     * This envelope status is distinct from each row's own status and refund_status fields.
     */
    private String status;
    /**
     * Null until setData is called. getData hands back the same list object, so changes a caller
     * makes to it are visible through this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUid() {
        return uid;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so rows can be created and used without any RefundBean instance.
     */
    public static class DataBean {

        private String order_id;
        private String order_cars_id;
        private String car_id;
        private String plate_number;
        private String vin;
        private String car_color;
        private String transfer_id;
        private String pic_main;
        /**
         * refund_status and status are two independent fields; the class does not derive one from
         * the other.
         */
        private String refund_status;
        private String type_name;
        private String sign_status;
        private String delivery_fee;
        private String organ_id;
        private String deal_price;
        private String hand_price;
        private String mention_fee;
        private String other_fee;
        private String record_time;
        private String recorder_id;
        /**
         * service_charge, hand_price and deal_price are separate text amounts, and none is
         * computed from the others.
         */
        private String service_charge;
        /**
         * Kept as raw text; the class gives the value no meaning of its own.
         */
        private String is_gray;
        private String order_type;
        private String amount;
        private String status;
        /**
         * Returned as the same list reference that was set, or null if it was never set.
         */
        private List<CarFareAppNoCarBean> intention_details;

        public String getAmount() {
            return amount;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getHand_price() {
            return hand_price;
        }

        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getOrder_cars_id() {
            return order_cars_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        /**
         * This is the only accessor here with a default. A null field yields "未知", while an empty
         * string or any other value passes through unchanged. The field itself stays null, so
         * setOrder_type(null) followed by getOrder_type() gives the placeholder.
         */
        public String getOrder_type() {
            if (order_type == null) {
                return "未知";
            }
            return order_type;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getRecord_time() {
            return record_time;
        }

        public String getRecorder_id() {
            return recorder_id;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getStatus() {
            return status;
        }

        public String getTransfer_id() {
            return transfer_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVin() {
            return vin;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setOrder_cars_id(String order_cars_id) {
            this.order_cars_id = order_cars_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Stores null as given; the substitution happens only on read, in getOrder_type.
         */
        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public void setRecorder_id(String recorder_id) {
            this.recorder_id = recorder_id;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransfer_id(String transfer_id) {
            this.transfer_id = transfer_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
