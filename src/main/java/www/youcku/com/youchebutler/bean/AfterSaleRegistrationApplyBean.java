/*
 * Holds one reply made of an int status, a text msg and a data object, where data groups four
 * nested records (car order, registration, contract, reg) plus a list of receiver strings. Every
 * class here is a plain holder: each getter returns its field as stored and each setter overwrites
 * it, with no checks, conversion or derived values. No constructor sets anything, so every object
 * field starts null and status starts at 0 until it is assigned. Readers should walk the tree from
 * the top and test each level for null, since data, any nested record or receiver_arr can be
 * absent.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Setting one field never touches another, so any mix is possible; for example, status can be set
 * while data stays null. Code that reads getData should not infer that data is present from the
 * value of status.
 */
public class AfterSaleRegistrationApplyBean {

    /**
     * status is a primitive int, so an instance whose status was never set reports 0, and that
     * cannot be told apart from an explicit 0.
     */
    private int status;
    private DataBean data;
    /**
     * msg is kept as given; null and empty text are both possible, and neither is replaced by a
     * default.
     */
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy, so edits made through it
     * change this reply.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * As a static nested class it holds no reference to an outer instance and can be created on
     * its own.
     */
    public static class DataBean {

        /**
         * The four record fields below are filled independently; one being present says nothing
         * about the others.
         */
        private CarDataBean car_data;
        private RegistrationDataBean registration_data;
        private ContractBean contract;
        private RegBean reg;
        /**
         * receiver_arr holds plain strings with no shape enforced; duplicates, empty strings and
         * null entries are all kept as given.
         */
        private List<String> receiver_arr;

        public CarDataBean getCar_data() {
            return car_data;
        }

        public void setCar_data(CarDataBean car_data) {
            this.car_data = car_data;
        }

        public RegistrationDataBean getRegistration_data() {
            return registration_data;
        }

        public void setRegistration_data(RegistrationDataBean registration_data) {
            this.registration_data = registration_data;
        }

        public ContractBean getContract() {
            return contract;
        }

        public void setContract(ContractBean contract) {
            this.contract = contract;
        }

        public RegBean getReg() {
            return reg;
        }

        public void setReg(RegBean reg) {
            this.reg = reg;
        }

        /**
         * Returns the stored list reference itself, so adding to or clearing the returned list
         * changes the bean; it returns null if nothing was set.
         */
        public List<String> getReceiver_arr() {
            return receiver_arr;
        }

        public void setReceiver_arr(List<String> receiver_arr) {
            this.receiver_arr = receiver_arr;
        }

        /**
         * Every field in this record is a String, including ones that read as amounts,
         * percentages, times and flags. No parsing happens here, so callers must convert values
         * and handle null or non-numeric text themselves.
         */
        public static class CarDataBean {

            private String order_id;
            private String plate_number;
            private String vin;
            /**
             * is_gray is kept as text, not a boolean, so whatever token arrives is stored
             * unchanged and any test on it is a string comparison.
             */
            private String is_gray;
            private String car_id;
            private String order_type;
            private String type;
            /**
             * This status is a String, unlike the int status on the outer class; the two are
             * separate fields and nothing here compares them.
             */
            private String status;
            /**
             * percent, amount_paid and remaining_allocation_amount are stored separately; none is
             * computed from the others or from deal_price, so they can disagree.
             */
            private String percent;
            private String amount_paid;
            private String remaining_allocation_amount;
            private String order_no;
            private String type_name;
            /**
             * add_time is a raw string with no date type or format check.
             */
            private String add_time;
            private String deal_price;
            private String organ_id;
            /**
             * car_order_id and order_id are two distinct fields, and nothing here enforces a link
             * between them.
             */
            private String car_order_id;
            private String sign_status;
            /**
             * Each fee has a matching _belong field, and each is set by its own setter, so a fee
             * can be present while its _belong value is null, or the reverse.
             */
            private String delivery_fee;
            private String mention_fee;
            private String delivery_fee_belong;
            private String mention_fee_belong;
            /**
             * pic_main is stored as text only; nothing here loads or checks it.
             */
            private String pic_main;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            public String getIs_gray() {
                return is_gray;
            }

            public void setIs_gray(String is_gray) {
                this.is_gray = is_gray;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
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

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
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

            public String getOrgan_id() {
                return organ_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public String getCar_order_id() {
                return car_order_id;
            }

            public void setCar_order_id(String car_order_id) {
                this.car_order_id = car_order_id;
            }

            public String getSign_status() {
                return sign_status;
            }

            public void setSign_status(String sign_status) {
                this.sign_status = sign_status;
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

            public String getMention_fee_belong() {
                return mention_fee_belong;
            }

            public void setMention_fee_belong(String mention_fee_belong) {
                this.mention_fee_belong = mention_fee_belong;
            }

            public String getPic_main() {
                return pic_main;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }
        }

        /**
         * This record only stores strings, and nothing here ties its car_id to the car_id in
         * CarDataBean.
         */
        public static class RegistrationDataBean {

            private String id;
            /**
             * is_close is text, so callers check the closed state by comparing strings;
             * close_reason is stored separately and may be set or null whatever is_close holds.
             */
            private String is_close;
            private String car_id;
            /**
             * receiver, receiver_user, receiver_tel and receiver_address are four independent
             * strings; no setter checks a phone format or requires the others to be set.
             */
            private String receiver;
            private String receiver_user;
            private String receiver_tel;
            private String receiver_address;
            /**
             * logistics, logistics_no, logistics_name and show_logistics_no are all kept
             * separately, so show_logistics_no need not equal logistics_no.
             */
            private String logistics;
            private String logistics_no;
            private String receiver_desc;
            private String add_time;
            /**
             * card_status and card_status_desc are independent; the description is not derived
             * from the status value.
             */
            private String card_status;
            private String card_status_desc;
            private String logistics_name;
            /**
             * send_time, like add_time, is unparsed text.
             */
            private String send_time;
            private String show_logistics_no;
            private String remark;
            private String close_reason;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_close() {
                return is_close;
            }

            public void setIs_close(String is_close) {
                this.is_close = is_close;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getReceiver_user() {
                return receiver_user;
            }

            public void setReceiver_user(String receiver_user) {
                this.receiver_user = receiver_user;
            }

            public String getReceiver_tel() {
                return receiver_tel;
            }

            public void setReceiver_tel(String receiver_tel) {
                this.receiver_tel = receiver_tel;
            }

            public String getReceiver_address() {
                return receiver_address;
            }

            public void setReceiver_address(String receiver_address) {
                this.receiver_address = receiver_address;
            }

            public String getLogistics() {
                return logistics;
            }

            public void setLogistics(String logistics) {
                this.logistics = logistics;
            }

            public String getLogistics_no() {
                return logistics_no;
            }

            public void setLogistics_no(String logistics_no) {
                this.logistics_no = logistics_no;
            }

            public String getReceiver_desc() {
                return receiver_desc;
            }

            public void setReceiver_desc(String receiver_desc) {
                this.receiver_desc = receiver_desc;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getCard_status() {
                return card_status;
            }

            public void setCard_status(String card_status) {
                this.card_status = card_status;
            }

            public String getCard_status_desc() {
                return card_status_desc;
            }

            public void setCard_status_desc(String card_status_desc) {
                this.card_status_desc = card_status_desc;
            }

            public String getLogistics_name() {
                return logistics_name;
            }

            public void setLogistics_name(String logistics_name) {
                this.logistics_name = logistics_name;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getShow_logistics_no() {
                return show_logistics_no;
            }

            public void setShow_logistics_no(String show_logistics_no) {
                this.show_logistics_no = show_logistics_no;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getClose_reason() {
                return close_reason;
            }

            public void setClose_reason(String close_reason) {
                this.close_reason = close_reason;
            }
        }

        /**
         * This record holds three strings; contract_status is text, so any value that arrives is
         * kept.
         */
        public static class ContractBean {

            private String id;
            private String add_time;
            private String contract_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }
        }

        /**
         * This record holds three strings; mortgage_status is stored as given, with no fixed set
         * of values enforced.
         */
        public static class RegBean {

            private String id;
            private String register_license_location;
            private String mortgage_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRegister_license_location() {
                return register_license_location;
            }

            public void setRegister_license_location(String register_license_location) {
                this.register_license_location = register_license_location;
            }

            public String getMortgage_status() {
                return mortgage_status;
            }

            /**
             * Like every setter in this tree, it overwrites the previous value, including with
             * null.
             */
            public void setMortgage_status(String mortgage_status) {
                this.mortgage_status = mortgage_status;
            }
        }
    }
}
