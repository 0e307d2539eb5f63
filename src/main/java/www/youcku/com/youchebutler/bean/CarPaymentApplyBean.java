/*
 * Holds a list of vehicle payment application rows in data, each a DataBean with car identity,
 * order and transfer keys, money figures, status codes and optional deposit details. Money amounts
 * and status codes are all kept as strings, and the bean does no arithmetic: totals and remaining
 * amounts are carried as set, never derived from the fee fields. Deposit figures sit in a nested
 * OwnershipTransferDepositInfoBean and signing details in a list of CarFareAppNoCarBean, both
 * reached through their DataBean.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * @描述: 车辆付款
 */
public class CarPaymentApplyBean {
    private String status;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean. It is null
     * until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    private List<DataBean> data;
    /**
     * apge : 0
     * uid : 83
     */

    private int apge;
    private String uid;
    /**
     * One payment application row. Every scalar field is a String, including ids and money; only
     * the deposit holder and intention_details hold objects, and both are null unless set.
     */
    public static class DataBean {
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
         * */
        private String vin;
        /**
         * 车记-颜色
         * */
        private String car_color;
        /**
         * 订单-订单记录主键（订单主键）
         */
        private String order_id;
        /**
         * 订单-类型 科目（比如缴款：第一笔缴款、第二笔缴款）
         */
        private String order_cars_id;
        /**
         * 转让-主键(分配申请)id
         */
        private String transfer_id;
        /**
         * 成交价(万元)
         */
        private String deal_price;
        /**
         * 手续费（万元）
         */
        private String hand_price;
        /**
         * 提车费用且上牌年周期(万元)
         */
        private String mention_fee;
        /**
         * 物流费用（万元）
         */
        private String delivery_fee;
        /**
         * 其它费用（万元）
         */
        private String other_fee;
        /**
         * 缴款金额-合计(万元)
         */
        private String amount;
        /**
         * 所有信息最小成员单位 1 分
         */
        private String organ_id;
        /**
         * 转让类型 1移车 2过户
         */
        private String transfer_type;
        /**
         * 订单状态 41、电子签约中 42、电子签约已完成至少一位 43、电子签约全部完成 44、待缴款 45 缴款申请 46 财务审核通过 47 解冻申请 48 解冻审核通过 49 准客户申请
         */
        private String order_status;
        /**
         * 签约状态 0待签约 1已签约 2已退款 -1 签约失败
         * */
        private String sign_status;
        /**
         * 车记-车辆图片（主图片）
         * */
        private String pic_main;
        /**
         * 服务费 万元
         * */
        private String service_charge;
        /**
         * 申请时间
         * */
        private String record_time;
        /**
         * Paid amount as text; like the other money fields, nothing here checks it against amount
         * or the fee fields.
         */
        private String amount_paid;
        /**
         * 转让申请类型 0 分配申请 90 解冻申请 90抵车抵款
         */
        private String order_type;
        /**
         * 分配buy订单剩余可分配额度
         */
        private String remaining_allocation_amount;
        /**
         * 抵车抵款（或 解冻中的所有定金）
         */
        private OwnershipTransferDepositInfoBean ownershipTransferDepositInfo;
        /**
         * 签约详情
         */
        List<CarFareAppNoCarBean> intention_details;
        /**
         * Groups the frozen, unfrozen and total deposit figures, each as text. The holder itself
         * is null when no deposit data was set, so callers check it before reading any figure.
         */
        public static class OwnershipTransferDepositInfoBean {
            /**
             * 抵车申请冻结定金
             * */
            private String frozenAmount;
            /**
             * 抵车解冻定金
             * */
            private String defrostAmount;
            /**
             * 抵车冻结 中定金总额
             * */
            private String deposit;

            public String getDefrostAmount() {
                return defrostAmount;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getFrozenAmount() {
                return frozenAmount;
            }

            public void setDefrostAmount(String defrostAmount) {
                this.defrostAmount = defrostAmount;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setFrozenAmount(String frozenAmount) {
                this.frozenAmount = frozenAmount;
            }
        }

        /**
         * Returns the total exactly as set. It is not recomputed from deal_price, hand_price,
         * mention_fee, delivery_fee, other_fee or service_charge, so a caller wanting a sum must
         * parse those strings itself.
         */
        public String getAmount() {
            return amount;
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
         * Returns the stored list, not a copy. It is null when absent, so check it before
         * iterating.
         */
        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getOrder_cars_id() {
            return order_cars_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        /**
         * Status codes are text, so compare with equals against strings such as "44", not as
         * numbers. A null status makes status.equals(...) throw, so put the literal first.
         */
        public String getOrder_status() {
            return order_status;
        }

        /**
         * order_type and transfer_type are separate string codes with their own meanings;
         * filtering on one says nothing about the other.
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

        /**
         * May return null; read frozenAmount, defrostAmount and deposit only after checking it.
         */
        public OwnershipTransferDepositInfoBean getOwnershipTransferDepositInfo() {
            return ownershipTransferDepositInfo;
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

        public String getService_charge() {
            return service_charge;
        }

        /**
         * Signing status is text and can be "-1", so any numeric parse must accept a sign.
         */
        public String getSign_status() {
            return sign_status;
        }

        public String getTransfer_id() {
            return transfer_id;
        }

        public String getTransfer_type() {
            return transfer_type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVin() {
            return vin;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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
         * Stores the caller's list reference; later edits to that list are visible through this
         * row.
         */
        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setOrder_cars_id(String order_cars_id) {
            this.order_cars_id = order_cars_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        /**
         * Stores the reference; changes made later through the same deposit object show up here.
         */
        public void setOwnershipTransferDepositInfo(OwnershipTransferDepositInfoBean ownershipTransferDepositInfo) {
            this.ownershipTransferDepositInfo = ownershipTransferDepositInfo;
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

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setTransfer_id(String transfer_id) {
            this.transfer_id = transfer_id;
        }

        public void setTransfer_type(String transfer_type) {
            this.transfer_type = transfer_type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
