/*
 * Holds the detail of a single new-car intention: an int status beside one ListBean. The ListBean
 * carries the order, buyer, curator and review fields, stored totals for car price and each fee,
 * and a list of IntentionDetailBean line items. Every accessor reads or writes its field directly,
 * so unset strings and the list stay null and the outer status stays 0. IntentionDetailBean
 * repeats the line-item fields of NewCarIntentionBean.DataBean.NewCarsBean minus brand. The two
 * are separate types, so moving data between them means copying field by field.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class NewCarIntentionDetailBean {

    /**
     * An int at this level, while ListBean.status is a String; the two are independent, and
     * neither is set from the other.
     */
    private int status;
    /**
     * Holds one ListBean, not a collection, and is null until set, so getList().getOrder_no()
     * throws NullPointerException when the field was never filled.
     */
    private ListBean list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Every field is a String, including ids, prices, fees, times and status, so numeric or date
     * handling needs parsing and a null check on each value.
     */
    public static class ListBean {

        private String id;
        private String order_no;
        private String update_id;
        private String recorder;
        private String organ_name;
        private String buyer_id;
        private String member_name;
        private String member_tel;
        /**
         * A String count; nothing here checks it against the size of intention_detail, so the two
         * can disagree.
         */
        private String car_total;
        /**
         * deal_price, taill_price and deposit_price are stored separately; none is computed from
         * the others here, so updating one leaves the rest as they were.
         */
        private String deal_price;
        private String taill_price;
        private String deposit_price;
        private String form;
        /**
         * pay_type and pay_type_desc are independent fields: setting pay_type doesn't refresh
         * pay_type_desc, so both must be set together to stay consistent.
         */
        private String pay_type;
        private String remark;
        /**
         * curator_id, curator_name and curator_tel are kept as three separate strings, and no link
         * between them is enforced.
         */
        private String curator_id;
        private String curator_name;
        private String curator_tel;
        private String type;
        private String add_time;
        /**
         * review_id, review_remark and review_time stay null until set, so reading them on an
         * intention without those values gives null rather than empty text.
         */
        private String review_id;
        private String review_remark;
        private String review_time;
        /**
         * A String, unlike the outer int status; status_desc below is a separate field that is not
         * derived from it.
         */
        private String status;
        private String status_desc;
        private String organ_id;
        /**
         * These four totals are stored values, not sums over intention_detail. Checking one, such
         * as total_on_plate_fee against each line's on_plate_fee, means parsing every String
         * first.
         */
        private String total_car_price;
        private String total_on_plate_fee;
        private String total_delivery_fee;
        private String total_other_fee;
        private String pay_type_desc;
        /**
         * Returned by reference from getIntention_detail, so changes to the returned list change
         * this bean; it is null until set.
         */
        private List<IntentionDetailBean> intention_detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getUpdate_id() {
            return update_id;
        }

        public void setUpdate_id(String update_id) {
            this.update_id = update_id;
        }

        public String getRecorder() {
            return recorder;
        }

        public void setRecorder(String recorder) {
            this.recorder = recorder;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_tel() {
            return member_tel;
        }

        public void setMember_tel(String member_tel) {
            this.member_tel = member_tel;
        }

        public String getCar_total() {
            return car_total;
        }

        public void setCar_total(String car_total) {
            this.car_total = car_total;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getTaill_price() {
            return taill_price;
        }

        public void setTaill_price(String taill_price) {
            this.taill_price = taill_price;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public String getCurator_name() {
            return curator_name;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public String getCurator_tel() {
            return curator_tel;
        }

        public void setCurator_tel(String curator_tel) {
            this.curator_tel = curator_tel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public String getReview_remark() {
            return review_remark;
        }

        public void setReview_remark(String review_remark) {
            this.review_remark = review_remark;
        }

        public String getReview_time() {
            return review_time;
        }

        public void setReview_time(String review_time) {
            this.review_time = review_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getTotal_car_price() {
            return total_car_price;
        }

        public void setTotal_car_price(String total_car_price) {
            this.total_car_price = total_car_price;
        }

        public String getTotal_on_plate_fee() {
            return total_on_plate_fee;
        }

        public void setTotal_on_plate_fee(String total_on_plate_fee) {
            this.total_on_plate_fee = total_on_plate_fee;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }

        public String getPay_type_desc() {
            return pay_type_desc;
        }

        public void setPay_type_desc(String pay_type_desc) {
            this.pay_type_desc = pay_type_desc;
        }

        public List<IntentionDetailBean> getIntention_detail() {
            return intention_detail;
        }

        public void setIntention_detail(List<IntentionDetailBean> intention_detail) {
            this.intention_detail = intention_detail;
        }

        /**
         * One line item of the intention, with the same fields as
         * NewCarIntentionBean.DataBean.NewCarsBean except brand; there is no brand field on this
         * type.
         */
        public static class IntentionDetailBean {

            private String id;
            private String intention_id;
            private String n_c_id;
            private String type_name;
            private String car_price;
            private String color;
            /**
             * A String count, so a quantity of 2 arrives as "2" and must be parsed before any
             * arithmetic.
             */
            private String car_num;
            /**
             * on_plate_fee, delivery_fee and other_fee are per-line Strings that are null when not
             * set, so summing them needs a null and format check on each.
             */
            private String on_plate_fee;
            private String delivery_fee;
            private String other_fee;
            private String deal_price;
            private String uptate_time;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntention_id() {
                return intention_id;
            }

            public void setIntention_id(String intention_id) {
                this.intention_id = intention_id;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getCar_price() {
                return car_price;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCar_num() {
                return car_num;
            }

            public void setCar_num(String car_num) {
                this.car_num = car_num;
            }

            public String getOn_plate_fee() {
                return on_plate_fee;
            }

            public void setOn_plate_fee(String on_plate_fee) {
                this.on_plate_fee = on_plate_fee;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public String getUptate_time() {
                return uptate_time;
            }

            public void setUptate_time(String uptate_time) {
                this.uptate_time = uptate_time;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
