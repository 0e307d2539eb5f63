/*
 * Holds a page of order data as plain nested objects: the outer object carries count_order, page,
 * status and uid plus a list of OrderDataBean entries, and each entry carries its own list of
 * CarInfoBean items. No class declares a constructor, so each starts with every reference field
 * null, including both lists, and its int fields at 0. Nothing here computes, converts or
 * validates; each accessor only returns or replaces one field. The list setters keep the caller's
 * list reference and the list getters return that same reference, so changes made through either
 * side are visible on the other.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class AuctionOrderBean {

    /**
     * count_order and page are text while status is an int, so numeric use of the first two needs
     * parsing; status reads 0 when never set.
     */
    private String count_order;
    private String page;
    private int status;
    private String uid;
    /**
     * This list stays null until setOrder_data is called, so callers that iterate it need to
     * handle null.
     */
    private List<OrderDataBean> order_data;

    public String getCount_order() {
        return count_order;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through the result
     * changes this object's data.
     */
    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list also show up
     * through getOrder_data.
     */
    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    /**
     * Because this class is static, an entry can be created on its own and holds no reference to
     * an enclosing AuctionOrderBean.
     */
    public static class OrderDataBean {

        private String add_time;
        private String car_total_count;
        private String days_desc;
        private String status_desc;
        private String order_id;
        private String contract_status;
        private String type;
        private String order_remaining_time;
        /**
         * Here status is a String, unlike the int status on AuctionOrderBean, so comparing the two
         * needs a conversion.
         */
        private String status;
        private String conc;
        private String days;
        private String discount;
        private String cars_price;
        private String order_no;
        /**
         * Amount fields such as order_total_amount, paied_total_amount and total_conc_amount are
         * plain text; nothing in this class sums them or checks them against each other.
         */
        private String order_total_amount;
        private String organ_contact;
        private String organ_id;
        private String paied_total_amount;
        private String total_conc_amount;
        private String order_type;
        private String is_curator;
        private String is_curator_desc;
        /**
         * days_color is the only int field in OrderDataBean, so it reads 0 rather than null when
         * never set.
         */
        private int days_color;
        /**
         * curator_id and second_curator_id are separate fields; nothing here requires them to
         * differ or to be set together.
         */
        private String curator_id;
        private String second_curator_id;
        /**
         * CarInfoBean declares its own is_gray; the two fields are independent, and setting one
         * never changes the other.
         */
        private String is_gray;
        /**
         * This list is null until setCar_info is called.
         */
        private List<CarInfoBean> car_info;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCar_total_count() {
            return car_total_count;
        }

        public void setCar_total_count(String car_total_count) {
            this.car_total_count = car_total_count;
        }

        public String getDays_desc() {
            return days_desc;
        }

        public void setDays_desc(String days_desc) {
            this.days_desc = days_desc;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getContract_status() {
            return contract_status;
        }

        public void setContract_status(String contract_status) {
            this.contract_status = contract_status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getConc() {
            return conc;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCars_price() {
            return cars_price;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public String getTotal_conc_amount() {
            return total_conc_amount;
        }

        public void setTotal_conc_amount(String total_conc_amount) {
            this.total_conc_amount = total_conc_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getIs_curator() {
            return is_curator;
        }

        public void setIs_curator(String is_curator) {
            this.is_curator = is_curator;
        }

        public String getIs_curator_desc() {
            return is_curator_desc;
        }

        public void setIs_curator_desc(String is_curator_desc) {
            this.is_curator_desc = is_curator_desc;
        }

        public int getDays_color() {
            return days_color;
        }

        public void setDays_color(int days_color) {
            this.days_color = days_color;
        }

        /**
         * Returns the stored list itself, so edits through the result change this entry's cars.
         */
        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public String getSecond_curator_id() {
            return second_curator_id;
        }

        public void setSecond_curator_id(String second_curator_id) {
            this.second_curator_id = second_curator_id;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }


        /**
         * Static, and nested inside OrderDataBean, so it is referred to as
         * AuctionOrderBean.OrderDataBean.CarInfoBean and can be created without either enclosing
         * object.
         */
        public static class CarInfoBean {

            private String information_status;
            private String information_st;
            /**
             * status, c_status and car_status are three separate text fields, as are
             * information_status and information_st; none of them is derived from another here.
             */
            private String status;
            private String c_status;
            private String other_fee;
            private String other_fee_belong;
            private String car_order_id;
            /**
             * order_id here is independent of OrderDataBean.order_id, and nothing in this class
             * checks that a car's order_id matches the entry holding it.
             */
            private String order_id;
            private String car_id;
            private String deal_price;
            private String hand_price;
            private String delivery_fee;
            private String delivery_fee_belong;
            private String sign_status;
            private String car_status;
            private String transfer_certify;
            private String plate_number;
            private String type_name;
            private String vin;
            private String sale_time;
            /**
             * is_transfer is the only int field in CarInfoBean, so it reads 0 when never set,
             * while the other flags here are null until set.
             */
            private int is_transfer;
            private String amount_paid;
            private String remaining_allocation_amount;//剩余需分配
            private String service_charge;//买代价
            private String is_deposit;
            private String mention_fee;//公路提车费
            private String mention_fee_belong;//公路提车费归属

            /**
             * The show_* values are stored as text; nothing here turns them into booleans, so
             * callers choose how to interpret them.
             */
            private String show_registration;
            private String show_return_money;
            private String show_after_sale;
            private String show_pay_money;
            private String show_money_detail;
            private String pic_main;
            private String show_more;
            private String is_gray;

            public String getInformation_status() {
                return information_status;
            }

            public void setInformation_status(String information_status) {
                this.information_status = information_status;
            }

            public String getInformation_st() {
                return information_st;
            }

            public void setInformation_st(String information_st) {
                this.information_st = information_st;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getC_status() {
                return c_status;
            }

            public void setC_status(String c_status) {
                this.c_status = c_status;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public String getOther_fee_belong() {
                return other_fee_belong;
            }

            public void setOther_fee_belong(String other_fee_belong) {
                this.other_fee_belong = other_fee_belong;
            }

            public String getCar_order_id() {
                return car_order_id;
            }

            public void setCar_order_id(String car_order_id) {
                this.car_order_id = car_order_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            /**
             * deal_price, hand_price and the fee fields are stored as text, so any totals need
             * parsing by the caller.
             */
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


            public String getDelivery_fee() {
                return delivery_fee;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public String getDelivery_fee_belong() {
                return delivery_fee_belong;
            }

            public void setDelivery_fee_belong(String delivery_fee_belong) {
                this.delivery_fee_belong = delivery_fee_belong;
            }

            public String getSign_status() {
                return sign_status;
            }

            public void setSign_status(String sign_status) {
                this.sign_status = sign_status;
            }

            public String getCar_status() {
                return car_status;
            }

            public void setCar_status(String car_status) {
                this.car_status = car_status;
            }

            public String getTransfer_certify() {
                return transfer_certify;
            }

            public void setTransfer_certify(String transfer_certify) {
                this.transfer_certify = transfer_certify;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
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

            public String getSale_time() {
                return sale_time;
            }

            public void setSale_time(String sale_time) {
                this.sale_time = sale_time;
            }

            public String getIs_gray() {
                return is_gray;
            }

            public void setIs_gray(String is_gray) {
                this.is_gray = is_gray;
            }

            public String getShow_pay_money() {
                return show_pay_money;
            }

            public void setShow_pay_money(String show_pay_money) {
                this.show_pay_money = show_pay_money;
            }

            public String getShow_money_detail() {
                return show_money_detail;
            }

            public void setShow_money_detail(String show_money_detail) {
                this.show_money_detail = show_money_detail;
            }

            /**
             * Returns 0 for an unset value, which callers cannot tell apart from an explicit 0.
             */
            public int getIs_transfer() {
                return is_transfer;
            }

            public void setIs_transfer(int is_transfer) {
                this.is_transfer = is_transfer;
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

            public String getService_charge() {
                return service_charge;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }

            public String getIs_deposit() {
                return is_deposit;
            }

            public void setIs_deposit(String is_deposit) {
                this.is_deposit = is_deposit;
            }

            public String getMention_fee() {
                return mention_fee;
            }

            public void setMention_fee(String mention_fee) {
                this.mention_fee = mention_fee;
            }

            public String getMention_fee_belong() {
                return mention_fee_belong;
            }

            public void setMention_fee_belong(String mention_fee_belong) {
                this.mention_fee_belong = mention_fee_belong;
            }

            public String getShow_registration() {
                return show_registration;
            }

            public void setShow_registration(String show_registration) {
                this.show_registration = show_registration;
            }

            public String getShow_return_money() {
                return show_return_money;
            }

            public void setShow_return_money(String show_return_money) {
                this.show_return_money = show_return_money;
            }

            public String getShow_after_sale() {
                return show_after_sale;
            }

            public void setShow_after_sale(String show_after_sale) {
                this.show_after_sale = show_after_sale;
            }

            public String getPic_main() {
                return pic_main;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }

            /**
             * As with every accessor in these three classes, this returns the field unchanged, or
             * null if it was never set.
             */
            public String getShow_more() {
                return show_more;
            }

            public void setShow_more(String show_more) {
                this.show_more = show_more;
            }
        }
    }
}
