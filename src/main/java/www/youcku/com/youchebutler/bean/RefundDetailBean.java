/*
 * Carries the detail of a single refund: car_data holds one order's identifiers, amounts, status
 * codes and remarks, and speed_of_progress holds the steps of its handling, each a title with an
 * audit time. Both nested classes are inner, not static, so an instance can only be created
 * through an enclosing RefundDetailBean, as in detail.new CarDataBean(). All accessors are direct
 * field reads and writes; nothing is computed, validated or defaulted, so unset fields read as
 * null.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class RefundDetailBean {
    /**
     * Null until setCar_data is called, so callers reading order details must check for that
     * first.
     */
    private CarDataBean car_data ;

    /**
     * Kept in the order it was set; nothing here sorts the steps by audit_time or removes
     * duplicates.
     */
    private List<SpeedOfProgressBean> speed_of_progress;

    /**
     * Returns the stored object itself, so edits made through it change this detail.
     */
    public CarDataBean getCar_data() {
        return car_data;
    }

    public List<SpeedOfProgressBean> getSpeed_of_progress() {
        return speed_of_progress;
    }

    public void setCar_data(CarDataBean car_data) {
        this.car_data = car_data;
    }

    /**
     * Replaces the whole list reference; the previous list is not merged with the new one.
     */
    public void setSpeed_of_progress(List<SpeedOfProgressBean> speed_of_progress) {
        this.speed_of_progress = speed_of_progress;
    }

    /**
     * Inner class: each instance holds a hidden reference to the RefundDetailBean it was created
     * from, which keeps that outer object reachable for as long as the CarDataBean is.
     */
    public class CarDataBean {

        /**
         * id is separate from order_id, car_order_id and car_id; each is stored and returned
         * independently.
         */
        private String id;
        private String vin;
        private String car_id;
        private String car_order_id;
        /**
         * order_type, type and status are three separate text fields with no link enforced between
         * them.
         */
        private String order_type;
        /**
         * Stored as text. The stage codes in the trailing comment are not mapped to labels
         * anywhere in this class, so a test such as "3".equals(getStatus_desc()) compares strings.
         */
        private String status_desc;     // 流程进度   0:未获取到 //1.未支付押金 // 2.提交成功 //3.提车处理 //4.已经分配款 //5.退款分配处理
        /**
         * amount_paid, remaining_allocation_amount and amount are independent strings; no total is
         * derived or checked here.
         */
        private String amount_paid;
        private String remaining_allocation_amount;
        private String order_no;
        private String add_time;
        private String car_color;
        private String pic_main;
        private String organ_id;
        private String order_id;
        private String deal_price;
        private String delivery_fee;
        private String type_name;
        private String amount;
        private String sign_status;
        private String service_charge;
        private String deposit_fo_licensing;
        private String other_fee;
        private String mention_fee;
        private String plate_number;
        /**
         * This audit_time belongs to the order and is separate from the audit_time on each
         * progress step.
         */
        private String audit_time;
        private String transfer_id;
        private String status;
        private String type;
        /**
         * record_time and add_time are kept as text in whatever format they were set; no parsing
         * into dates happens here.
         */
        private String record_time;
        private String hand_price;
        /**
         * A single string, not a structured object; any inner format is for callers to parse.
         */
        private String member_info;
        /**
         * Uses the same element type as RefundBean.DataBean.intention_details, so list rows and
         * detail rows can feed code that accepts that list.
         */
        private List<CarFareAppNoCarBean> intention_details;
        private String remark;
        private String is_gray;

        /**
         * The getters and setters below run in alphabetical order and are plain pass-throughs.
         */
        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCar_order_id() {
            return car_order_id;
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

        public String getId() {
            return id;
        }

        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public String getMember_info() {
            return member_info;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_type() {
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

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getRemark() {
            return remark;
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

        /**
         * Returns the raw stage code text, or null if it was never set.
         */
        public String getStatus_desc() {
            return status_desc;
        }

        public String getTransfer_id() {
            return transfer_id;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVin() {
            return vin;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public void setMember_info(String member_info) {
            this.member_info = member_info;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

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

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTransfer_id(String transfer_id) {
            this.transfer_id = transfer_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * One handling step. It is also an inner class, so it too needs an enclosing RefundDetailBean
     * to be created.
     */
    public class SpeedOfProgressBean {
        private String audit_time;
        /**
         * Pairs a title with its audit_time and keeps no other ordering key or index.
         */
        private String title;

        public String getAudit_time() {
            return audit_time;
        }

        public String getTitle() {
            return title;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
