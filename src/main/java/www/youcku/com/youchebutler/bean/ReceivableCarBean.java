/*
 * Data holder for a list result: a total count as text plus a list of CarDataBean records, each a
 * flat set of String fields with paired getters and setters. Money values such as amount_paid,
 * deal_price and receivable_balance are stored as text. Nothing here adds them up or checks that
 * they agree, so any sum or balance check must parse them first.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ReceivableCarBean {

    /**
     * A String, not a number, and never checked against the size of car_data, so the two can
     * differ.
     */
    private String total_count;
    /**
     * Null until setCar_data runs. The getter returns the same list reference, not a copy.
     */
    private List<CarDataBean> car_data;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<CarDataBean> getCar_data() {
        return car_data;
    }

    public void setCar_data(List<CarDataBean> car_data) {
        this.car_data = car_data;
    }

    /**
     * Static nested, so it can be built without a ReceivableCarBean instance. Every field starts
     * null until its setter runs.
     */
    public static class CarDataBean {

        private String amount_paid;
        private String car_id;
        private String deal_price;
        private String location;
        private String order_id;
        private String order_no;
        private String plate_number;
        private String receivable_balance;
        private String type_name;
        private String vin;

        public String getAmount_paid() {
            return amount_paid;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getReceivable_balance() {
            return receivable_balance;
        }

        public void setReceivable_balance(String receivable_balance) {
            this.receivable_balance = receivable_balance;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
