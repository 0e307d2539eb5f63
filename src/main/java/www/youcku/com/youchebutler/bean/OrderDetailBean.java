/*
 * Holds one order's detail as a plain data container: an int status, one nested OrderDataBean with
 * the order-level fields, and a list of per-car entries. Nothing here computes, validates or
 * converts. Every getter returns its field as stored and every setter overwrites it, so object
 * fields are null and int fields are 0 until something sets them. Amounts, fees, times and flags
 * are all kept as Strings, which leaves any parsing, formatting or arithmetic to the code that
 * reads them. The nested CarInfoBean is a separate type from the element type of the car list.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class OrderDetailBean {

    /**
     * Order-level fields. This stays null until setOrder_data runs, so anything reading through
     * getOrder_data() has to check for null before calling into the result.
     */
    private OrderDataBean order_data;
    /**
     * Int status of the whole detail, separate from the String status inside OrderDataBean and
     * CarInfoBean. It reads 0 until set, so a 0 cannot be told apart from an unset value.
     */
    private int status;
    /**
     * The element type is OrderBean.OrderDataBean.CarInfoBean, not this file's nested CarInfoBean.
     * Edits to the nested class below therefore do not change what this list holds or what
     * getCars_data returns.
     */
    private List<OrderBean.OrderDataBean.CarInfoBean> cars_data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's list as well.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> getCars_data() {
        return cars_data;
    }

    public OrderDataBean getOrder_data() {
        return order_data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that list show
     * through getCars_data, and passing null stores null.
     */
    public void setCars_data(List<OrderBean.OrderDataBean.CarInfoBean> cars_data) {
        this.cars_data = cars_data;
    }

    public void setOrder_data(OrderDataBean order_data) {
        this.order_data = order_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Order-level data in which every field is a String except car_total_count, including every
     * amount and fee field. Any numeric comparison or sum must parse them first, and a null value
     * has to be handled before parsing.
     */
    public static class OrderDataBean {

        /**
         * is_curator and is_curator_desc are stored independently. Setting one never updates the
         * other, so code that changes the flag must also set the description if both are shown.
         */
        private String is_curator;
        private String is_curator_desc;
        private String order_id;
        private String order_no;
        private String member_mobile;
        private String member_realname;
        private String tel;
        private String realname;
        private String total_delivery_fee;
        private String total_mention_fee;
        /**
         * Remaining time is stored as text, and no countdown or unit conversion happens here. The
         * value stays exactly as set until a setter replaces it.
         */
        private String order_remaining_time;
        private String pay_type;
        private String is_gray;
        private String organ_id;
        private String organ_name;
        /**
         * contract_no and contract_no_ are two independent fields whose names differ only by the
         * trailing underscore. Each has its own getter and setter, and reading one never falls
         * back to the other.
         */
        private String contract_no;
        private String contract_no_;
        /**
         * contract_status and contract_status_name are kept separately, so changing the status
         * does not change the name shown with it.
         */
        private String contract_status;
        private String contract_status_name;
        private String sign_date;
        private String total_ownership_transfer_deposit;
        private String add_time;
        /**
         * The amount fields from here down to conc are Strings, and no relation between them is
         * enforced. For example, the class does not check that order_total_amount matches the
         * other totals. Adding two of them directly in Java concatenates: "100.00" + "20.00" gives
         * "100.0020.00", so they must be parsed to numbers before any sum.
         */
        private String paied_total_amount;
        private String cars_total_amount;
        private String conc_total_amount;
        private String order_total_amount;
        private String cars_price;
        private String conc;
        /**
         * The only int in OrderDataBean. It reads 0 until set and is not derived from cars_data,
         * so it can differ from getCars_data().size().
         */
        private int car_total_count;
        /**
         * This String status is distinct from the outer int status. Comparing it with a number
         * requires parsing, and status_desc is set separately rather than computed from it.
         */
        private String status;
        private String type;
        private String order_type;
        private String status_desc;
        private String remark;
        /**
         * curator_id with curator_info, and second_curator_id with second_curator_info, form two
         * id/info pairs stored independently. Changing an id leaves its info text as it was.
         */
        private String curator_id;
        private String curator_info;
        private String second_curator_id;
        private String second_curator_info;
        private String buyer_id;
        /**
         * discount and total_other_fee are Strings like the amounts above and need the same
         * parsing before use in arithmetic.
         */
        private String discount;
        private String total_other_fee;

        public String getIs_curator() {
            return is_curator;
        }

        public String getIs_curator_desc() {
            return is_curator_desc;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public String getMember_realname() {
            return member_realname;
        }

        public String getTel() {
            return tel;
        }

        public String getRealname() {
            return realname;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public String getTotal_mention_fee() {
            return total_mention_fee;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getContract_no() {
            return contract_no;
        }

        public String getContract_no_() {
            return contract_no_;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getContract_status_name() {
            return contract_status_name;
        }

        public String getSign_date() {
            return sign_date;
        }

        public String getTotal_ownership_transfer_deposit() {
            return total_ownership_transfer_deposit;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public String getCars_total_amount() {
            return cars_total_amount;
        }

        public String getConc_total_amount() {
            return conc_total_amount;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public String getCars_price() {
            return cars_price;
        }

        public String getConc() {
            return conc;
        }

        public int getCar_total_count() {
            return car_total_count;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getRemark() {
            return remark;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public String getCurator_info() {
            return curator_info;
        }

        public String getSecond_curator_id() {
            return second_curator_id;
        }

        public String getSecond_curator_info() {
            return second_curator_info;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public void setIs_curator(String is_curator) {
            this.is_curator = is_curator;
        }

        public void setIs_curator_desc(String is_curator_desc) {
            this.is_curator_desc = is_curator_desc;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public void setMember_realname(String member_realname) {
            this.member_realname = member_realname;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public void setTotal_mention_fee(String total_mention_fee) {
            this.total_mention_fee = total_mention_fee;
        }

        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public void setContract_no_(String contract_no_) {
            this.contract_no_ = contract_no_;
        }

        public void setContract_status(String contract_status) {
            this.contract_status = contract_status;
        }

        public void setContract_status_name(String contract_status_name) {
            this.contract_status_name = contract_status_name;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public void setTotal_ownership_transfer_deposit(String total_ownership_transfer_deposit) {
            this.total_ownership_transfer_deposit = total_ownership_transfer_deposit;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public void setCars_total_amount(String cars_total_amount) {
            this.cars_total_amount = cars_total_amount;
        }

        public void setConc_total_amount(String conc_total_amount) {
            this.conc_total_amount = conc_total_amount;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public void setCar_total_count(int car_total_count) {
            this.car_total_count = car_total_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public void setCurator_info(String curator_info) {
            this.curator_info = curator_info;
        }

        public void setSecond_curator_id(String second_curator_id) {
            this.second_curator_id = second_curator_id;
        }

        public void setSecond_curator_info(String second_curator_info) {
            this.second_curator_info = second_curator_info;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }
    }

    /**
     * Per-car fields, all Strings. The type extends only Object, so its instances cannot be stored
     * in the cars_data list, whose element type is a different class.
     */
    public static class CarInfoBean {

        private String car_id;
        private String type_name;
        private String plate_number;
        private String vin;
        /**
         * deal_price, amount_paid, service_charge and remaining_allocation_amount are independent
         * Strings. No balance between them is computed or checked here.
         */
        private String deal_price;
        private String pic_main;
        private String amount_paid;
        private String status;
        /**
         * car_contract and car_contract_url are separate values, so setting one leaves the other
         * unchanged.
         */
        private String car_contract;
        private String car_contract_url;
        private String car_status;
        /**
         * car_order_id here and order_id at the end of this class are two separate fields. Neither
         * is filled from the other or from OrderDataBean.order_id.
         */
        private String car_order_id;
        private String service_charge;
        private String remaining_allocation_amount;
        private String sign_status;
        /**
         * Each fee (delivery, mention, other) is paired with a _belong String. The two halves of a
         * pair are stored independently, so updating a fee does not touch its _belong value.
         */
        private String delivery_fee;
        private String delivery_fee_belong;
        private String mention_fee;
        private String mention_fee_belong;
        private String other_fee;
        private String other_fee_belong;
        private String order_id;

        public String getCar_id() {
            return car_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getVin() {
            return vin;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getStatus() {
            return status;
        }

        public String getCar_contract() {
            return car_contract;
        }

        public String getCar_contract_url() {
            return car_contract_url;
        }

        public String getCar_status() {
            return car_status;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getDelivery_fee_belong() {
            return delivery_fee_belong;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getMention_fee_belong() {
            return mention_fee_belong;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getOther_fee_belong() {
            return other_fee_belong;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCar_contract(String car_contract) {
            this.car_contract = car_contract;
        }

        public void setCar_contract_url(String car_contract_url) {
            this.car_contract_url = car_contract_url;
        }

        public void setCar_status(String car_status) {
            this.car_status = car_status;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setDelivery_fee_belong(String delivery_fee_belong) {
            this.delivery_fee_belong = delivery_fee_belong;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setMention_fee_belong(String mention_fee_belong) {
            this.mention_fee_belong = mention_fee_belong;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setOther_fee_belong(String other_fee_belong) {
            this.other_fee_belong = other_fee_belong;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
