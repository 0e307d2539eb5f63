/*
 * Wraps a result holding a message, a numeric status and a list of DataBean entries, each
 * describing one car order with its prices, fees, fee owners, transfer details and status. All
 * members are plain fields with public getters and setters that store and return values unchanged,
 * with no checks and no derived state, so the setters may run in any order. Every money value in
 * an entry is a String, so any sum or comparison must parse the text first and handle null or
 * non-numeric values.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class FreeDepositCarOrderBean {

    private String msg;
    /**
     * This outer status is an int, while DataBean.status is a String, so the two are compared
     * differently: with == here and with equals there.
     */
    private int status;
    /**
     * Null until setData is called; getData hands back this same list reference, so edits made
     * through it change this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry; all of its fields are Strings, and none is computed from another.
     */
    public static class DataBean {

        private String vin;
        private String pay_type;
        /**
         * amount_paid, deal_price, hand_price and need_amount are separate strings that this class
         * never relates to one another, so each must be set on its own, and a caller wanting them
         * consistent must keep them so itself.
         */
        private String amount_paid;
        private String deal_price;
        private String hand_price;
        private String need_amount;
        private String location;
        private String service_charge;
        private String plate_number;
        /**
         * Each of other_fee, delivery_fee and mention_fee has a matching _belong field, and the
         * two are set independently, so changing a fee leaves its _belong value as it was.
         */
        private String other_fee;
        private String delivery_fee;
        private String mention_fee;
        private String delivery_fee_belong;
        private String other_fee_belong;
        private String mention_fee_belong;
        private String add_time;
        /**
         * Because this status is a String, compare it with equals; calling equals on a literal
         * rather than on this field avoids an exception when the field is null.
         */
        private String status;
        /**
         * id, car_id and order_id are three separate identifiers kept as Strings; none is filled
         * in from another.
         */
        private String id;
        private String car_id;
        private String order_id;
        private String type_name;
        /**
         * is_transfer, ownership_transfer_deposit and transfer_status are independent fields, so
         * setting one does not update the others.
         */
        private String is_transfer;
        private String ownership_transfer_deposit;
        private String transfer_status;
        private String pic_main;
        private String other_amount;
        private String type;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getHand_price() {
            return hand_price;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public String getNeed_amount() {
            return need_amount;
        }

        public void setNeed_amount(String need_amount) {
            this.need_amount = need_amount;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public String getDelivery_fee_belong() {
            return delivery_fee_belong;
        }

        public void setDelivery_fee_belong(String delivery_fee_belong) {
            this.delivery_fee_belong = delivery_fee_belong;
        }

        public String getOther_fee_belong() {
            return other_fee_belong;
        }

        public void setOther_fee_belong(String other_fee_belong) {
            this.other_fee_belong = other_fee_belong;
        }

        public String getMention_fee_belong() {
            return mention_fee_belong;
        }

        public void setMention_fee_belong(String mention_fee_belong) {
            this.mention_fee_belong = mention_fee_belong;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIs_transfer() {
            return is_transfer;
        }

        public void setIs_transfer(String is_transfer) {
            this.is_transfer = is_transfer;
        }

        public String getOwnership_transfer_deposit() {
            return ownership_transfer_deposit;
        }

        public void setOwnership_transfer_deposit(String ownership_transfer_deposit) {
            this.ownership_transfer_deposit = ownership_transfer_deposit;
        }

        public String getTransfer_status() {
            return transfer_status;
        }

        public void setTransfer_status(String transfer_status) {
            this.transfer_status = transfer_status;
        }

        public String getPic_main() {
            return pic_main;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public String getOther_amount() {
            return other_amount;
        }

        public void setOther_amount(String other_amount) {
            this.other_amount = other_amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
