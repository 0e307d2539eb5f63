/*
 * Holds a response with an int status, a message and a data payload. The payload nests one order,
 * one contract with its pictures, and a list of review log entries. Every class here only stores
 * values through plain getters and setters, with no checks, conversions or defaults, so each
 * getter returns null (or 0 for status) until its setter runs. Lists are stored and returned as
 * the same reference, so a caller that changes a returned list also changes the bean's contents.
 * Amounts, ids and times are all kept as strings, so any numeric use needs parsing by the caller.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class TakeCarContractBean {


    /**
     * Payload object; it is null until setData is called, so callers should check it before
     * reading order, contract or review_log.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as a primitive int, so it reads 0 when never set rather than null; the shown code gives
     * no meaning to particular values.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Groups the order, its contract and the review history under one object; none of the three
     * members is created by default.
     */
    public static class DataBean {

        private OrderBean order;
        private ContractBean contract;
        /**
         * Review entries in whatever order the list was given; this class neither sorts nor copies
         * it.
         */
        private List<ReviewLogBean> review_log;

        public OrderBean getOrder() {
            return order;
        }

        public ContractBean getContract() {
            return contract;
        }

        public List<ReviewLogBean> getReview_log() {
            return review_log;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setContract(ContractBean contract) {
            this.contract = contract;
        }

        public void setReview_log(List<ReviewLogBean> review_log) {
            this.review_log = review_log;
        }

        /**
         * Order-side details. Every field is a String, including sale_price and pay, so arithmetic
         * needs an explicit parse, which fails on null or non-numeric text.
         */
        public static class OrderBean {

            private String pay_type;
            private String pay;
            private String order_cars_id;
            private String sale_price;
            private String buyer_msg;
            private String order_id;
            private String order_type;
            /**
             * Kept separately from order_type; nothing here keeps the two consistent, so setting
             * one does not update the other.
             */
            private String order_type_dec;
            private String plate_number;
            private String type_name;

            public String getPay_type() {
                return pay_type;
            }

            public String getPay() {
                return pay;
            }

            public String getOrder_cars_id() {
                return order_cars_id;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getBuyer_msg() {
                return buyer_msg;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_type_dec() {
                return order_type_dec;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getType_name() {
                return type_name;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public void setOrder_cars_id(String order_cars_id) {
                this.order_cars_id = order_cars_id;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public void setBuyer_msg(String buyer_msg) {
                this.buyer_msg = buyer_msg;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public void setOrder_type_dec(String order_type_dec) {
                this.order_type_dec = order_type_dec;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        /**
         * Contract details plus an attached picture list. car_deposit and renovate_fee are strings
         * like the order amounts, and contract_status is a string rather than the int used for the
         * top-level status, so compare it with equals, not ==.
         */
        public static class ContractBean {

            private String contract_number;
            private String contract_type;
            private String car_deposit;
            private String remark;
            private String contract_status;
            private String id;
            private String renovate_fee;
            private String renovate_info;
            /**
             * Picture entries; this is null until setPic is called, so iterating over it without a
             * check throws NullPointerException.
             */
            private List<PicBean> pic;

            public String getContract_number() {
                return contract_number;
            }

            public String getContract_type() {
                return contract_type;
            }

            public String getCar_deposit() {
                return car_deposit;
            }

            public String getRemark() {
                return remark;
            }

            public String getContract_status() {
                return contract_status;
            }

            public String getId() {
                return id;
            }

            public String getRenovate_fee() {
                return renovate_fee;
            }

            public String getRenovate_info() {
                return renovate_info;
            }

            public List<PicBean> getPic() {
                return pic;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public void setCar_deposit(String car_deposit) {
                this.car_deposit = car_deposit;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRenovate_fee(String renovate_fee) {
                this.renovate_fee = renovate_fee;
            }

            public void setRenovate_info(String renovate_info) {
                this.renovate_info = renovate_info;
            }

            public void setPic(List<PicBean> pic) {
                this.pic = pic;
            }

            /**
             * Pairs one picture address with its name; the constructor takes both, and either can
             * be replaced later through its setter.
             */
            public static class PicBean {

                private String pic_url;
                private String pic_name;

                public PicBean(String pic_url, String pic_name) {
                    this.pic_url = pic_url;
                    this.pic_name = pic_name;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public String getPic_name() {
                    return pic_name;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public void setPic_name(String pic_name) {
                    this.pic_name = pic_name;
                }
            }
        }

        /**
         * One review record holding who, why, when and the resulting status, all as strings. time
         * is not parsed here, so any ordering or formatting by date is left to callers.
         */
        public static class ReviewLogBean {

            private String name;
            private String reason;
            private String time;
            private String review_status;

            public String getName() {
                return name;
            }

            public String getReason() {
                return reason;
            }

            public String getTime() {
                return time;
            }

            public String getReview_status() {
                return review_status;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setReview_status(String review_status) {
                this.review_status = review_status;
            }
        }
    }
}
