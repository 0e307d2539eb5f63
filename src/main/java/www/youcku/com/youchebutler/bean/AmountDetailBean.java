/*
 * Holds an order's amount breakdown: one OrderDetailsBean with price, paid, fee and charge values,
 * and a list of MoneyDetailsBean entries, each with an amount, a time and a type name. It has no
 * status or msg wrapper, and its two top fields are set independently. Every value is a String and
 * nothing is summed or checked, so callers parse amounts themselves, and the entries in
 * money_details need not add up to amount_paid.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class AmountDetailBean {

    private OrderDetailsBean order_details;
    /**
     * The list keeps whatever order it was stored in; nothing here sorts it by record_time.
     */
    private List<MoneyDetailsBean> money_details;

    public OrderDetailsBean getOrder_details() {
        return order_details;
    }

    public void setOrder_details(OrderDetailsBean order_details) {
        this.order_details = order_details;
    }

    public List<MoneyDetailsBean> getMoney_details() {
        return money_details;
    }

    public void setMoney_details(List<MoneyDetailsBean> money_details) {
        this.money_details = money_details;
    }

    /**
     * All money fields are text; deal_price, price, hand_price, amount_paid and
     * remaining_allocation_amount are separate values, and no arithmetic in this class relates
     * them.
     */
    public static class OrderDetailsBean {

        private String order_id;
        private String organ_id;
        private String status;
        private String plate_number;
        private String vin;
        private String add_time;
        private String deal_price;
        private String price;
        private String amount_paid;
        private String remaining_allocation_amount;
        private String order_no;
        private String car_color;
        private String car_id;
        /**
         * mention_fee, other_fee and delivery_fee are stored separately and have no _belong
         * companion fields in this record.
         */
        private String mention_fee;
        private String other_fee;
        private String delivery_fee;
        private String pic_main;
        private String type;
        private String type_name;
        private String service_charge;
        private String hand_price;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCar_color() {
            return car_color;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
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

        public String getPic_main() {
            return pic_main;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getService_charge() {
            return service_charge;
        }

        /**
         * This setter is private, so only code inside OrderDetailsBean can call it; outside code
         * can read service_charge through the public getter but cannot set it this way.
         */
        private void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getHand_price() {
            return hand_price;
        }

        /**
         * Like setService_charge, this setter is private, so hand_price has a public getter but no
         * setter that code outside this class can call.
         */
        private void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }
    }

    /**
     * Each instance is one money line; amount is text and may carry any sign or format, since
     * nothing here parses it.
     */
    public static class MoneyDetailsBean {

        private String amount;
        private String record_time;
        private String type_name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRecord_time() {
            return record_time;
        }

        /**
         * record_time is stored as received, with no date conversion.
         */
        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
