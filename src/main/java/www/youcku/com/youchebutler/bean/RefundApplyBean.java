/*
 * Holds one vehicle order's identifiers, prices, fees and dates for a refund application as plain
 * strings, with one getter and one setter per field and no other logic. Nothing is parsed,
 * validated or defaulted, so every getter returns exactly what was last set, or null if the field
 * was never set. Because the amounts are strings, any caller doing arithmetic must parse them
 * first and handle empty or non-numeric text itself.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Instances carry values only; filling the fields and reading them back in any order gives the
 * same result, since no setter depends on another field.
 */
public class RefundApplyBean {

    private String vin;
    private String plate_number;
    private String pic_main;

    /**
     * Kept as text, so the two order kinds must be tested with a string comparison such as
     * "1".equals(getType()), not by number.
     */
    private String type;                       //代表车辆订单类型(0固车订单，1按揭订单)

    /**
     * The payment amounts below are stored independently; the class never checks that paid plus
     * remaining adds up to the price or the deal price.
     */
    private String amount_paid;                 //已付金额
    private String remaining_payment_amount;   //剩余付款金额
    private String remaining_allocation_amount; //车款剩余分配
    private String price;                       //车价
    private String order_no;                    //订车单号
    private String add_time;                    //订车日期
    private String car_color;                   //颜色
    private String type_name;                   //类型
    private String organ_id;                    //预订门店
    private String sign_status;                 //签约状态
    private String deal_price;                  //成交价
    private String delivery_fee;                //上牌费
    private String mention_fee;                 //提车费
    private String other_fee;                   //其他服务费
    private String deposit_fo_licensing;        //上牌押金
    /**
     * order_id and car_order_id are separate fields with separate accessors. Setting one leaves
     * the other unchanged, so code that fills one must not expect to read the value back from the
     * other.
     */
    private String order_id;                    // 车辆订单id
    private String car_order_id;                    // 车辆订单id
    /**
     * No link to either order id is enforced; car_id is only carried along.
     */
    private String car_id;

    /**
     * The accessors follow alphabetical order rather than field order; each is a direct read or
     * write of the matching field with no conversion.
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

    public String getCar_order_id() {
        return car_order_id;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public String getDeposit_fo_licensing() {
        return deposit_fo_licensing;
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

    public String getPrice() {
        return price;
    }

    public String getRemaining_allocation_amount() {
        return remaining_allocation_amount;
    }

    public String getRemaining_payment_amount() {
        return remaining_payment_amount;
    }

    public String getSign_status() {
        return sign_status;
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

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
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

    public void setDeposit_fo_licensing(String deposit_fo_licensing) {
        this.deposit_fo_licensing = deposit_fo_licensing;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemaining_allocation_amount(String remaining_allocation_amount) {
        this.remaining_allocation_amount = remaining_allocation_amount;
    }

    public void setRemaining_payment_amount(String remaining_payment_amount) {
        this.remaining_payment_amount = remaining_payment_amount;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    /**
     * Accepts any string, including values other than the two order kinds documented on the field.
     */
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
