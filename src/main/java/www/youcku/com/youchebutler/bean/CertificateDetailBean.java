/*
 * Models a single-record detail response: status, msg and one DataBean for the record. The record
 * holds ids, an image url, payer name, bank and card, pay and collect methods, amount, time,
 * remark, reason, receiver type, status and organ fields. It also holds a list of
 * OrderCarInfosBean entries for the cars involved. Fields and their accessors are interleaved
 * rather than grouped, but each field is private with a getter and setter. As in the other beans,
 * amounts and times are plain strings with no parsing.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data field may be null when unset, so callers should check getData before reading record
 * fields.
 */
public class CertificateDetailBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class. Each instance is tied to an enclosing CertificateDetailBean and
     * can only be created through one.
     */
    public class DataBean {
        private String id;
        private String img_url;

        public String getPay_payment_people() {
            return pay_payment_people;
        }

        public void setPay_payment_people(String pay_payment_people) {
            this.pay_payment_people = pay_payment_people;
        }

        public String getPay_bank_name() {
            return pay_bank_name;
        }

        public void setPay_bank_name(String pay_bank_name) {
            this.pay_bank_name = pay_bank_name;
        }

        public String getPay_payment_method_card() {
            return pay_payment_method_card;
        }

        public void setPay_payment_method_card(String pay_payment_method_card) {
            this.pay_payment_method_card = pay_payment_method_card;
        }

        public String getA_c_r_id() {
            return a_c_r_id;
        }

        public void setA_c_r_id(String a_c_r_id) {
            this.a_c_r_id = a_c_r_id;
        }

        /**
         * Declared below its accessors. Position does not matter to Java, but keep this in mind
         * when searching for fields.
         */
        private String a_c_r_id;

        private String pay_payment_people;
        private String pay_bank_name;
        private String pay_payment_method_card;

        public String getPay_payment_method() {
            return pay_payment_method;
        }

        public void setPay_payment_method(String pay_payment_method) {
            this.pay_payment_method = pay_payment_method;
        }

        private String pay_payment_method;

        public String getCollect_payment_method() {
            return collect_payment_method;
        }

        public void setCollect_payment_method(String collect_payment_method) {
            this.collect_payment_method = collect_payment_method;
        }

        private String collect_payment_method;
        private String pay_payment_money;
        private String organ_id;
        /**
         * Returns the stored list itself, not a copy, or null if none was set.
         */
        public List<OrderCarInfosBean> getOrder_car_infos() {
            return order_car_infos;
        }

        public void setOrder_car_infos(List<OrderCarInfosBean> order_car_infos) {
            this.order_car_infos = order_car_infos;
        }

        private String remark;
        private String pay_payment_time;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        private String add_time;
        /**
         * Each element is an OrderCarInfosBean, an inner class of this DataBean.
         */
        private List<OrderCarInfosBean> order_car_infos;
        private String organ_contact;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPay_payment_money() {
            return pay_payment_money;
        }

        public void setPay_payment_money(String pay_payment_money) {
            this.pay_payment_money = pay_payment_money;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPay_payment_time() {
            return pay_payment_time;
        }

        public void setPay_payment_time(String pay_payment_time) {
            this.pay_payment_time = pay_payment_time;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        /**
         * The field is named reason, but its accessors are spelled getReson and setReson. Callers
         * must use these exact names.
         */
        public String getReson() {
            return reason;
        }

        public void setReson(String reason) {
            this.reason = reason;
        }

        public String getReceiver_type() {
            return receiver_type;
        }

        public void setReceiver_type(String receiver_type) {
            this.receiver_type = receiver_type;
        }

        public String getCollection_record_id() {
            return collection_record_id;
        }

        public void setCollection_record_id(String collection_record_id) {
            this.collection_record_id = collection_record_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Reached only through getReson and setReson above.
         */
        private String reason;
        private String receiver_type;
        private String collection_record_id;
        /**
         * This field has the same name as the outer class's status field. Inside DataBean the name
         * refers to this field, which hides the outer one.
         */
        private String status;

        /**
         * An inner class of DataBean, so each instance is bound to an enclosing DataBean. It is
         * declared Serializable.
         */
        public class OrderCarInfosBean implements Serializable {

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String id;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            private String type_name;
            private String plate_number;
            private String amount;

            /**
             * total_deal_price, unpaid_amount and amount_paid are independent strings. Nothing
             * here checks that amount_paid plus unpaid_amount equals total_deal_price.
             */
            public String getTotal_deal_price() {
                return total_deal_price;
            }

            public void setTotal_deal_price(String total_deal_price) {
                this.total_deal_price = total_deal_price;
            }

            public String getPic_main() {
                return pic_main;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }

            public String getUnpaid_amount() {
                return unpaid_amount;
            }

            public void setUnpaid_amount(String unpaid_amount) {
                this.unpaid_amount = unpaid_amount;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public void setAmount_paid(String amount_paid) {
                this.amount_paid = amount_paid;
            }

            /**
             * Within OrderCarInfosBean this status hides DataBean's status field. getStatus here
             * returns the per-car value.
             */
            private String status;
            private String total_deal_price;
            private String pic_main;
            private String unpaid_amount;
            private String amount_paid;
        }
    }
}
