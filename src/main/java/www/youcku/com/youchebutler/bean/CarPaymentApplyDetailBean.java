/*
 * Holds the detail record for one vehicle payment application as a flat set of string fields with
 * getters and setters, plus a list of CarFareAppNoCarBean for the intention details. Unlike the
 * list bean, it has no wrapper list and no nested deposit object, so one instance is one record.
 * Money figures, codes and times are text, and nothing here computes or validates them.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * @描述: 车辆付款 审核详情
 */
public class CarPaymentApplyDetailBean {
    /**
     * 车记-车辆主键
     */
    private String car_id;
    /**
     * 车记-车牌号码
     */
    private String plate_number;
    /**
     * 车记-车型
     */
    private String type_name;
    /**
     * 车记-车架号
     */
    private String vin;
    /**
     * 车记-颜色
     */
    private String car_color;
    /**
     * 订单编号
     */
    private String order_no;
    /**
     * 车记-车辆信息最小成员单位
     */
    private String organ_id;
    /**
     * 成交价(万元)
     */
    private String deal_price;
    /**
     * 手续费（万元）
     */
    private String hand_price;
    /**
     * 物流费用（万元）
     */
    private String delivery_fee;
    /**
     * 提车费（万元）
     */
    private String mention_fee;
    /**
     * 占位费（万元）
     */
    private String other_fee;
    /**
     * 剩余分配额度
     */
    private String remaining_allocation_amount;
    /**
     * 实际缴款
     */
    private String amount_paid;
    /**
     * 申请时间
     */
    private String add_time;
    /**
     * 车记-车辆图片（主）
     */
    private String pic_main;
    /**
     * 订单-订单记录主键（订单主键）
     */
    private String order_id;
    /**
     * 转让申请类型 0, "分配申请";1, "分销打包"; 4, "移车申请"; 90, "抵车抵款";
     */
    private String type;
    /**
     * 抵车详情
     */
    private List<CarFareAppNoCarBean> intention_details;

    /**
     * Application time stays a string, so formatting or sorting by time needs parsing by the
     * caller.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getCar_color() {
        return car_color;
    }

    public String getCar_id() {
        return car_id;
    }

    /**
     * Reads a field declared near the end of the class, as are service_charge, sign_status and
     * order_type. It is a separate key from order_id and order_no, each with its own accessor.
     */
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

    /**
     * Returns the stored list itself, not a copy, and null when no details were set.
     */
    public List<CarFareAppNoCarBean> getIntention_details() {
        return intention_details;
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

    /**
     * order_type and type are two distinct fields with separate getters and setters. Nothing here
     * keeps them in step, so setting one leaves the other unchanged, and callers must read the one
     * their data filled.
     */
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

    public String getRemaining_allocation_amount() {
        return remaining_allocation_amount;
    }

    public String getService_charge() {
        return service_charge;
    }

    public String getSign_status() {
        return sign_status;
    }

    /**
     * type uses its own code set listed on the field (0, 1, 4, 90), so a check written for
     * order_type does not apply to it automatically.
     */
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

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    /**
     * Stores the key as given; no link to order_id or order_no is kept or checked.
     */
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

    /**
     * Keeps the caller's list reference; edits to that list afterwards are visible through
     * getIntention_details.
     */
    public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
        this.intention_details = intention_details;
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

    public void setRemaining_allocation_amount(String remaining_allocation_amount) {
        this.remaining_allocation_amount = remaining_allocation_amount;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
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

    /**
     * car_order_id : 1028
     * service_charge : 0
     * sign_status : 0
     * order_type : 1
     */

    private String car_order_id;
    /**
     * 服务费
     */
    private String service_charge;
    /**
     * 签约状态
     */
    private String sign_status;
    /**
     * 转让申请类型 0 分配申请 90 解冻申请、
     */
    private String order_type;
}
