/*
 * Models an authorization contract response: an int status plus a DataBean holding the contract
 * record, its express delivery record and two picture strings. Every class here implements
 * Serializable, so the whole tree can go into a Serializable extra or through Java serialization.
 * A field of a non-Serializable type would make that fail with NotSerializableException. Beyond
 * accessors there is no behaviour, so all checks on the values fall to callers.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared in any of these classes, so the JVM computes one from each
 * class's structure. Adding or removing members changes it, and a stream written before the change
 * then fails with InvalidClassException.
 */
public class AuthorizationContractBean implements Serializable{
    /**
     * Null until setData runs. A caller chaining getData().getContract() or getData().getExpress()
     * must check each level for null.
     */
    private DataBean data;
    /**
     * An unset status reads as 0, the same as an explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so an instance serializes without an outer object. A non-static inner class
     * would also pull its enclosing instance into the stream.
     */
    public static class DataBean implements Serializable{
        private ContractBean contract;
        private ExpressBean express;
        /**
         * pic_apply and pic_done exist both here and in ContractBean. The copies are separate
         * fields, and setting one never updates the other.
         */
        private String pic_apply;
        private String pic_done;

        public ContractBean getContract() {
            return contract;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public String getPic_apply() {
            return pic_apply;
        }

        public String getPic_done() {
            return pic_done;
        }

        public void setContract(ContractBean contract) {
            this.contract = contract;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public void setPic_apply(String pic_apply) {
            this.pic_apply = pic_apply;
        }

        public void setPic_done(String pic_done) {
            this.pic_done = pic_done;
        }

        /**
         * Delivery details, all held as text. pre_arrive_time and add_time are Strings, so any
         * time comparison needs the caller to parse them.
         */
        public static class ExpressBean implements Serializable{
            private String accept_name;
            private String accept_tel;
            private String add_time;
            private String express_name;
            private String express_no;
            /**
             * ExpressBean.id and ContractBean.express_id are separate fields, and nothing here
             * checks that they hold the same value.
             */
            private String id;
            private String pre_arrive_time;
            private String remark;

            public String getAccept_name() {
                return accept_name;
            }

            public String getAccept_tel() {
                return accept_tel;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public String getId() {
                return id;
            }

            public String getPre_arrive_time() {
                return pre_arrive_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setAccept_name(String accept_name) {
                this.accept_name = accept_name;
            }

            public void setAccept_tel(String accept_tel) {
                this.accept_tel = accept_tel;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPre_arrive_time(String pre_arrive_time) {
                this.pre_arrive_time = pre_arrive_time;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * The contract record. Its status is an int, while status_show is text kept beside it. The
         * two are set independently, so changing status does not update status_show.
         */
        public static class ContractBean implements Serializable{
            private String add_id;
            private String add_time;
            /**
             * auth_id_card, auth_mobile and auth_name are stored exactly as given; no setter
             * checks format or length.
             */
            private String auth_id_card;
            private String auth_mobile;
            private String auth_name;
            private String express_id;
            private String id;
            /**
             * invalid_time, work_time, add_time and the pic_*_time fields are text, not dates.
             * Comparing two of them as Strings follows time order only if both use the same
             * zero-padded format.
             */
            private String invalid_time;
            private String member_id;
            /**
             * add_id, operator_id, member_id, organ_id and review_id are ids held as text. None is
             * parsed, so leading zeros and non-digit characters are kept.
             */
            private String operator_id;
            private String organ_id;
            private String pact_number;
            private String pic_apply;
            private String pic_apply_time;
            private String pic_done;
            private String pic_done_time;
            private String remark;
            /**
             * review_id and review_reason sit side by side with no link checked between them.
             */
            private String review_id;
            private String review_reason;
            private String sign_type;
            private int status;
            private String status_show;
            private String work_time;

            public String getAdd_id() {
                return add_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAuth_id_card() {
                return auth_id_card;
            }

            public String getAuth_mobile() {
                return auth_mobile;
            }

            public String getAuth_name() {
                return auth_name;
            }

            public String getExpress_id() {
                return express_id;
            }

            public String getId() {
                return id;
            }

            public String getInvalid_time() {
                return invalid_time;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getOperator_id() {
                return operator_id;
            }

            public String getOrgan_id() {
                return organ_id;
            }

            public String getPact_number() {
                return pact_number;
            }

            public String getPic_apply() {
                return pic_apply;
            }

            public String getPic_apply_time() {
                return pic_apply_time;
            }

            public String getPic_done() {
                return pic_done;
            }

            public String getPic_done_time() {
                return pic_done_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getReview_id() {
                return review_id;
            }

            public String getReview_reason() {
                return review_reason;
            }

            public String getSign_type() {
                return sign_type;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_show() {
                return status_show;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setAdd_id(String add_id) {
                this.add_id = add_id;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAuth_id_card(String auth_id_card) {
                this.auth_id_card = auth_id_card;
            }

            public void setAuth_mobile(String auth_mobile) {
                this.auth_mobile = auth_mobile;
            }

            public void setAuth_name(String auth_name) {
                this.auth_name = auth_name;
            }

            public void setExpress_id(String express_id) {
                this.express_id = express_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvalid_time(String invalid_time) {
                this.invalid_time = invalid_time;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setOperator_id(String operator_id) {
                this.operator_id = operator_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public void setPact_number(String pact_number) {
                this.pact_number = pact_number;
            }

            public void setPic_apply(String pic_apply) {
                this.pic_apply = pic_apply;
            }

            public void setPic_apply_time(String pic_apply_time) {
                this.pic_apply_time = pic_apply_time;
            }

            public void setPic_done(String pic_done) {
                this.pic_done = pic_done;
            }

            public void setPic_done_time(String pic_done_time) {
                this.pic_done_time = pic_done_time;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setReview_id(String review_id) {
                this.review_id = review_id;
            }

            private void setReview_reason(String review_reason) {
                this.review_reason = review_reason;
            }

            public void setSign_type(String sign_type) {
                this.sign_type = sign_type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_show(String status_show) {
                this.status_show = status_show;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }
        }
    }
}
