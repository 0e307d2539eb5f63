/*
 * Holds an auction order's detail as plain data: a wrapper with an integer status, one
 * OrderDataBean for the order as a whole, and a list of CarsDataBean entries, one per car. Every
 * method reads or writes a single field, with no logic. Whatever fills the bean therefore decides
 * the values and any agreement between the order and its cars. Most amounts, flags and statuses
 * are Strings, so callers must parse them before doing arithmetic. Callers must also handle null
 * for any key that was never set.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Unlike AuctionViewBean (Parcelable) and AuthorizationContractBean (Serializable), this class
 * implements neither interface. Passing it through an Intent or Bundle therefore needs some other
 * form.
 */
public class AuctionOrderDetailBean {
    /**
     * Null until setCars_data runs; the elements keep whatever order the setter received.
     */
    private List<CarsDataBean> cars_data;
    /**
     * The order-wide record. Nothing here checks that its car_total_count matches the size of
     * cars_data, or that its totals match the per-car values.
     */
    private OrderDataBean order_data;
    /**
     * The wrapper status is an int, while CarsDataBean and OrderDataBean each keep their own
     * status as a String. The three are unrelated fields.
     */
    private int status;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean's list. A null result means no list was ever set.
     */
    public List<CarsDataBean> getCars_data() {
        return cars_data;
    }

    public OrderDataBean getOrder_data() {
        return order_data;
    }

    /**
     * Returns 0 both when status was set to 0 and when it was never set, because a primitive int
     * cannot be null.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getCars_data.
     */
    public void setCars_data(List<CarsDataBean> cars_data) {
        this.cars_data = cars_data;
    }

    public void setOrder_data(OrderDataBean order_data) {
        this.order_data = order_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so instances are created without an outer AuctionOrderDetailBean. Its
     * order_id is a separate field from OrderDataBean.order_id, and nothing checks that the two
     * agree.
     */
    public static class CarsDataBean {
        /**
         * The money fields (amount_paid, coupon_price, deal_price, hand_price, service_charge and
         * the fee fields) are stored as text. Summing them needs parsing first, for example new
         * BigDecimal(deal_price) after a null check. An empty or non-numeric string makes that
         * constructor throw NumberFormatException.
         */
        private String amount_paid;
        private String auction_id;
        private String car_contract;
        private String car_contract_url;
        private String car_id;
        private String car_order_id;
        private String car_status;
        private String coupon_price;
        private String deal_price;
        /**
         * Each fee field (delivery, mention, other) has a matching _belong field. The two halves
         * of a pair are set separately, so a fee may be present without its _belong value, or the
         * other way round.
         */
        private String delivery_fee;
        private String delivery_fee_belong;
        private String hand_price;
        /**
         * information_st is an int and information_status a String. They are stored independently,
         * and a setter on one never touches the other.
         */
        private int information_st;
        private String information_status;
        /**
         * is_deposit is text, but is_transfer below is an int. The String must be compared with
         * equals, while is_transfer compares with ==. An unset is_transfer reads as 0.
         */
        private String is_deposit;
        private int is_transfer;
        private String mention_fee;
        private String mention_fee_belong;
        private String order_id;
        private String other_fee;
        private String other_fee_belong;
        private String pic_main;
        private String plate_number;
        /**
         * Stored as given. It is not derived here from deal_price minus amount_paid, so it can
         * differ from a value a caller computes from those two.
         */
        private String remaining_allocation_amount;
        private String service_charge;
        /**
         * The show_ fields are Strings, not booleans. A caller deciding what to display has to
         * compare the text itself, and gets null for any key never set.
         */
        private String show_after_sale;
        private String show_money_detail;
        private String show_more;
        private String show_pay_money;
        private String show_registration;
        private String show_return_money;
        /**
         * car_status, sign_status and status are three separate String fields on the same car,
         * each with its own setter. None is derived from another.
         */
        private String sign_status;
        private String status;
        private String transfer_certify;
        private String type_name;
        private String vin;

        private void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getCar_contract() {
            return car_contract;
        }

        public String getCar_contract_url() {
            return car_contract_url;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getCar_status() {
            return car_status;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getDelivery_fee_belong() {
            return delivery_fee_belong;
        }

        public String getHand_price() {
            return hand_price;
        }

        public int getInformation_st() {
            return information_st;
        }

        public String getInformation_status() {
            return information_status;
        }

        public String getIs_deposit() {
            return is_deposit;
        }

        public int getIs_transfer() {
            return is_transfer;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getMention_fee_belong() {
            return mention_fee_belong;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getOther_fee_belong() {
            return other_fee_belong;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getShow_after_sale() {
            return show_after_sale;
        }

        public String getShow_money_detail() {
            return show_money_detail;
        }

        public String getShow_more() {
            return show_more;
        }

        public String getShow_pay_money() {
            return show_pay_money;
        }

        public String getShow_registration() {
            return show_registration;
        }

        public String getShow_return_money() {
            return show_return_money;
        }

        public String getSign_status() {
            return sign_status;
        }

        /**
         * Returns this car's own status text, which is unrelated to the wrapper's int status and
         * to OrderDataBean.status.
         */
        public String getStatus() {
            return status;
        }

        public String getTransfer_certify() {
            return transfer_certify;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVin() {
            return vin;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setCar_contract(String car_contract) {
            this.car_contract = car_contract;
        }

        public void setCar_contract_url(String car_contract_url) {
            this.car_contract_url = car_contract_url;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setCar_status(String car_status) {
            this.car_status = car_status;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setDelivery_fee_belong(String delivery_fee_belong) {
            this.delivery_fee_belong = delivery_fee_belong;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        /**
         * Any int is stored unchanged, including 0 and negatives; no range or allowed set of
         * values is checked.
         */
        public void setInformation_st(int information_st) {
            this.information_st = information_st;
        }

        public void setInformation_status(String information_status) {
            this.information_status = information_status;
        }

        public void setIs_deposit(String is_deposit) {
            this.is_deposit = is_deposit;
        }

        public void setIs_transfer(int is_transfer) {
            this.is_transfer = is_transfer;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setMention_fee_belong(String mention_fee_belong) {
            this.mention_fee_belong = mention_fee_belong;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setOther_fee_belong(String other_fee_belong) {
            this.other_fee_belong = other_fee_belong;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setShow_after_sale(String show_after_sale) {
            this.show_after_sale = show_after_sale;
        }

        public void setShow_money_detail(String show_money_detail) {
            this.show_money_detail = show_money_detail;
        }

        public void setShow_more(String show_more) {
            this.show_more = show_more;
        }

        public void setShow_pay_money(String show_pay_money) {
            this.show_pay_money = show_pay_money;
        }

        public void setShow_registration(String show_registration) {
            this.show_registration = show_registration;
        }

        public void setShow_return_money(String show_return_money) {
            this.show_return_money = show_return_money;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransfer_certify(String transfer_certify) {
            this.transfer_certify = transfer_certify;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Static nested record for the whole order. Its totals (order_total_amount, paied_total_amount
     * and the total_ fee fields) are stored as received and never recomputed from the cars. They
     * can therefore differ from a sum taken over cars_data.
     */
    public static class OrderDataBean {
        private String add_time;
        private String buyer_id;
        /**
         * The only int in this class. Left unset it reads 0, even when cars_data holds cars.
         */
        private int car_total_count;
        private String cars_price;
        private String cars_total_amount;
        private String conc;
        private String conc_total_amount;
        /**
         * contract_no and contract_no_ are two distinct fields with distinct accessors. Writing
         * one never changes the other, so callers must pick the right getter.
         */
        private String contract_no;
        private String contract_no_;
        private String contract_status;
        private String contract_status_name;
        /**
         * curator_id with curator_info, and second_curator_id with second_curator_info, are
         * independent pairs. Nothing links an id to its info text.
         */
        private String curator_id;
        private String curator_info;
        private String discount;
        /**
         * is_curator and is_curator_desc are kept side by side as text; the desc value is not
         * derived from is_curator here.
         */
        private String is_curator;
        private String is_curator_desc;
        private String is_gray;
        /**
         * member_mobile and tel are separate text fields. Neither is formatted or validated, so
         * each keeps exactly the characters that were set.
         */
        private String member_mobile;
        private String member_realname;
        private String order_id;
        private String order_no;
        private String order_total_amount;
        /**
         * order_type, pay_type and type are distinct fields with separate accessors; setting one
         * leaves the others as they were.
         */
        private String order_type;
        private String organ_id;
        private String organ_name;
        /**
         * The spelling paied is carried into getPaied_total_amount and setPaied_total_amount, so
         * callers must use that exact spelling.
         */
        private String paied_total_amount;
        private String pay_type;
        private String realname;
        private String remark;
        private String second_curator_id;
        private String second_curator_info;
        /**
         * add_time and sign_date are plain Strings, not parsed dates. Ordering them needs the
         * caller to parse them in a known format.
         */
        private String sign_date;
        /**
         * status and status_desc are set independently, so updating one alone leaves the other as
         * it was.
         */
        private String status;
        private String status_desc;
        private String tel;
        private String total_delivery_fee;
        private String total_hand_fee;
        private String total_mention_fee;
        private String total_other_fee;
        private String total_service_fee;
        private String type;

        public String getAdd_time() {
            return add_time;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public int getCar_total_count() {
            return car_total_count;
        }

        public String getCars_price() {
            return cars_price;
        }

        /**
         * Returns the stored text. Comparing it as a String with another amount gives
         * lexicographic order: "100" sorts before "99". Parse both values before comparing them.
         */
        public String getCars_total_amount() {
            return cars_total_amount;
        }

        public String getConc() {
            return conc;
        }

        public String getConc_total_amount() {
            return conc_total_amount;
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

        public String getCurator_id() {
            return curator_id;
        }

        public String getCurator_info() {
            return curator_info;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_curator() {
            return is_curator;
        }

        public String getIs_curator_desc() {
            return is_curator_desc;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public String getMember_realname() {
            return member_realname;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        /**
         * Returns whatever text was set, for example "12000.00". It is not computed from
         * cars_total_amount plus the total_ fees, so check it against those only after parsing
         * each one.
         */
        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getRealname() {
            return realname;
        }

        public String getRemark() {
            return remark;
        }

        public String getSecond_curator_id() {
            return second_curator_id;
        }

        public String getSecond_curator_info() {
            return second_curator_info;
        }

        public String getSign_date() {
            return sign_date;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTel() {
            return tel;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public String getTotal_hand_fee() {
            return total_hand_fee;
        }

        public String getTotal_mention_fee() {
            return total_mention_fee;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public String getTotal_service_fee() {
            return total_service_fee;
        }

        public String getType() {
            return type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setCar_total_count(int car_total_count) {
            this.car_total_count = car_total_count;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public void setCars_total_amount(String cars_total_amount) {
            this.cars_total_amount = cars_total_amount;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public void setConc_total_amount(String conc_total_amount) {
            this.conc_total_amount = conc_total_amount;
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

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public void setCurator_info(String curator_info) {
            this.curator_info = curator_info;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_curator(String is_curator) {
            this.is_curator = is_curator;
        }

        public void setIs_curator_desc(String is_curator_desc) {
            this.is_curator_desc = is_curator_desc;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public void setMember_realname(String member_realname) {
            this.member_realname = member_realname;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSecond_curator_id(String second_curator_id) {
            this.second_curator_id = second_curator_id;
        }

        public void setSecond_curator_info(String second_curator_info) {
            this.second_curator_info = second_curator_info;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public void setTotal_hand_fee(String total_hand_fee) {
            this.total_hand_fee = total_hand_fee;
        }

        public void setTotal_mention_fee(String total_mention_fee) {
            this.total_mention_fee = total_mention_fee;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }

        public void setTotal_service_fee(String total_service_fee) {
            this.total_service_fee = total_service_fee;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
