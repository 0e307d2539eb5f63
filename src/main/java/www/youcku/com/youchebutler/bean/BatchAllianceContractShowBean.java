/*
 * Holds the parsed response for showing one batch alliance contract: a top-level int status plus a
 * DataBean grouping four nested records, which are the contract itself, two sets of up to five
 * document links, and express delivery details. Every class in the tree implements Serializable,
 * which Java serialization requires of each object reachable from the root, so the whole response
 * can be passed on as one serializable value. Each member is a plain field with a getter and
 * setter. No method validates, converts or derives anything, so callers must handle null objects
 * and unparsed text themselves.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * 批量联盟签约  显示实体类
 */
public class BatchAllianceContractShowBean implements Serializable {

    /**
     * Null until set. Callers reading getData().getContract() must check both levels, since an
     * absent data object leaves this null and a present one can still have null children.
     */
    private DataBean data;
    /**
     * Primitive int, so a missing value reads as 0 rather than null; code that treats 0 as a
     * particular outcome cannot tell it apart from a value that was never set.
     */
    private int status;

    /**
     * Returns the stored reference itself, so changes made to the returned DataBean are seen
     * through this bean as well.
     */
    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts null without complaint, after which every getData() call returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer instance. It must stay Serializable,
     * because Java serialization throws NotSerializableException on any reachable non-transient
     * field whose object is not serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Each of the four children may be null on its own; none is created by default.
         */
        private ContractBean contract;
        /**
         * Field names carry underscores and digits. With name-based binding such as Gson, used
         * elsewhere in these beans, each name must match its JSON key exactly, so renaming a field
         * would leave it null after parsing.
         */
        private DocUrl1Bean doc_url_1;
        private DocUrl2Bean doc_url_2;
        private ExpressBean express;

        public ContractBean getContract() {
            return contract;
        }

        public DocUrl1Bean getDoc_url_1() {
            return doc_url_1;
        }

        public DocUrl2Bean getDoc_url_2() {
            return doc_url_2;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setContract(ContractBean contract) {
            this.contract = contract;
        }

        public void setDoc_url_1(DocUrl1Bean doc_url_1) {
            this.doc_url_1 = doc_url_1;
        }

        public void setDoc_url_2(DocUrl2Bean doc_url_2) {
            this.doc_url_2 = doc_url_2;
        }

        /**
         * Replacing the express record here leaves the contract's express_id text untouched;
         * nothing keeps the two in step.
         */
        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        /**
         * Every value except status is text, so amounts such as credit_amount and league_fee and
         * all the *_time fields arrive with no format check. Any arithmetic or date handling must
         * parse them and cope with null or non-numeric text.
         */
        public static class ContractBean implements Serializable {

            private String add_time;
            private String bank_account;
            private String contract_number;
            /**
             * contract_status, the int status below and status_show are three independent fields.
             * Setting one never updates the others, so code that changes a status must set each
             * one it relies on.
             */
            private String contract_status;
            private String contract_type;
            private String credit_amount;
            private String doc_1_time;
            private String doc_2_time;
            private String express_id;
            private String id;
            private String invalid_reason;
            private String invalid_time;
            /**
             * is_offline is a String, not a boolean, so its values are compared as text, and
             * nothing here limits what it may hold.
             */
            private String is_offline;
            private String league_fee;
            private String league_sign_serviceid;
            private String league_sign_time;
            private String m_cars_1;
            private String m_cars_2;
            /**
             * offline_doc_1 and offline_doc_2 sit beside doc_1_time and doc_2_time, but nothing in
             * this class links them to the DocUrl1Bean and DocUrl2Bean records. Keeping them
             * consistent is up to whoever fills the bean.
             */
            private String offline_doc_1;
            private String offline_doc_2;
            private String operate_organ_id;
            private String operate_sign_serviceid;
            private String operate_sign_time;
            private String operator_id;
            private String organ_id;
            private String pay_time;
            private String pay_type;
            private String payer_name;
            private String recorder_id;
            private String remark;
            private String review_time;
            private String ssq_contract_id;
            /**
             * The only numeric field of the contract; like the top-level status, it defaults to 0
             * when never set.
             */
            private int status;
            private String status_show;
            private String take_car_number;
            private String yck_sign_serviceid;
            private String yck_sign_time;

            public String getAdd_time() {
                return add_time;
            }

            public String getBank_account() {
                return bank_account;
            }

            public String getContract_number() {
                return contract_number;
            }

            public String getContract_status() {
                return contract_status;
            }

            public String getContract_type() {
                return contract_type;
            }

            public String getCredit_amount() {
                return credit_amount;
            }

            public String getDoc_1_time() {
                return doc_1_time;
            }

            public String getDoc_2_time() {
                return doc_2_time;
            }

            public String getExpress_id() {
                return express_id;
            }

            public String getId() {
                return id;
            }

            public String getInvalid_reason() {
                return invalid_reason;
            }

            public String getInvalid_time() {
                return invalid_time;
            }

            public String getIs_offline() {
                return is_offline;
            }

            public String getLeague_fee() {
                return league_fee;
            }

            public String getLeague_sign_serviceid() {
                return league_sign_serviceid;
            }

            public String getLeague_sign_time() {
                return league_sign_time;
            }

            public String getM_cars_1() {
                return m_cars_1;
            }

            public String getM_cars_2() {
                return m_cars_2;
            }

            public String getOffline_doc_1() {
                return offline_doc_1;
            }

            public String getOffline_doc_2() {
                return offline_doc_2;
            }

            public String getOperate_organ_id() {
                return operate_organ_id;
            }

            public String getOperate_sign_serviceid() {
                return operate_sign_serviceid;
            }

            public String getOperate_sign_time() {
                return operate_sign_time;
            }

            public String getOperator_id() {
                return operator_id;
            }

            public String getOrgan_id() {
                return organ_id;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getPayer_name() {
                return payer_name;
            }

            public String getRecorder_id() {
                return recorder_id;
            }

            public String getRemark() {
                return remark;
            }

            public String getReview_time() {
                return review_time;
            }

            public String getSsq_contract_id() {
                return ssq_contract_id;
            }

            /**
             * Returns the int as stored; no mapping to status_show happens here or anywhere in
             * this class.
             */
            public int getStatus() {
                return status;
            }

            public String getStatus_show() {
                return status_show;
            }

            public String getTake_car_number() {
                return take_car_number;
            }

            public String getYck_sign_serviceid() {
                return yck_sign_serviceid;
            }

            public String getYck_sign_time() {
                return yck_sign_time;
            }

            /**
             * Setters assign without checks, so null, empty or repeated values are stored exactly
             * as given.
             */
            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public void setDoc_1_time(String doc_1_time) {
                this.doc_1_time = doc_1_time;
            }

            public void setDoc_2_time(String doc_2_time) {
                this.doc_2_time = doc_2_time;
            }

            public void setExpress_id(String express_id) {
                this.express_id = express_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvalid_reason(String invalid_reason) {
                this.invalid_reason = invalid_reason;
            }

            public void setInvalid_time(String invalid_time) {
                this.invalid_time = invalid_time;
            }

            public void setIs_offline(String is_offline) {
                this.is_offline = is_offline;
            }

            public void setLeague_fee(String league_fee) {
                this.league_fee = league_fee;
            }

            public void setLeague_sign_serviceid(String league_sign_serviceid) {
                this.league_sign_serviceid = league_sign_serviceid;
            }

            public void setLeague_sign_time(String league_sign_time) {
                this.league_sign_time = league_sign_time;
            }

            public void setM_cars_1(String m_cars_1) {
                this.m_cars_1 = m_cars_1;
            }

            public void setM_cars_2(String m_cars_2) {
                this.m_cars_2 = m_cars_2;
            }

            public void setOffline_doc_1(String offline_doc_1) {
                this.offline_doc_1 = offline_doc_1;
            }

            public void setOffline_doc_2(String offline_doc_2) {
                this.offline_doc_2 = offline_doc_2;
            }

            public void setOperate_organ_id(String operate_organ_id) {
                this.operate_organ_id = operate_organ_id;
            }

            public void setOperate_sign_serviceid(String operate_sign_serviceid) {
                this.operate_sign_serviceid = operate_sign_serviceid;
            }

            public void setOperate_sign_time(String operate_sign_time) {
                this.operate_sign_time = operate_sign_time;
            }

            public void setOperator_id(String operator_id) {
                this.operator_id = operator_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setPayer_name(String payer_name) {
                this.payer_name = payer_name;
            }

            public void setRecorder_id(String recorder_id) {
                this.recorder_id = recorder_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setReview_time(String review_time) {
                this.review_time = review_time;
            }

            public void setSsq_contract_id(String ssq_contract_id) {
                this.ssq_contract_id = ssq_contract_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_show(String status_show) {
                this.status_show = status_show;
            }

            public void setTake_car_number(String take_car_number) {
                this.take_car_number = take_car_number;
            }

            public void setYck_sign_serviceid(String yck_sign_serviceid) {
                this.yck_sign_serviceid = yck_sign_serviceid;
            }

            public void setYck_sign_time(String yck_sign_time) {
                this.yck_sign_time = yck_sign_time;
            }
        }

        /**
         * Has the same five doc_ fields as DocUrl2Bean, yet the two are separate types, so one
         * cannot be assigned where the other is expected, and a change to the fields has to be
         * made in both.
         */
        public static class DocUrl1Bean implements Serializable {

            /**
             * Each slot is an independent String and may be null, so a consumer walking doc_1 to
             * doc_5 must skip empty slots rather than assume they are filled from the first one
             * on.
             */
            private String doc_1;
            private String doc_2;
            private String doc_3;
            private String doc_4;
            private String doc_5;

            public String getDoc_1() {
                return doc_1;
            }

            public String getDoc_2() {
                return doc_2;
            }

            public String getDoc_3() {
                return doc_3;
            }

            public String getDoc_4() {
                return doc_4;
            }

            public String getDoc_5() {
                return doc_5;
            }

            public void setDoc_1(String doc_1) {
                this.doc_1 = doc_1;
            }

            public void setDoc_2(String doc_2) {
                this.doc_2 = doc_2;
            }

            public void setDoc_3(String doc_3) {
                this.doc_3 = doc_3;
            }

            public void setDoc_4(String doc_4) {
                this.doc_4 = doc_4;
            }

            public void setDoc_5(String doc_5) {
                this.doc_5 = doc_5;
            }
        }

        /**
         * Field-for-field identical to DocUrl1Bean; DataBean holds one of each, in doc_url_1 and
         * doc_url_2.
         */
        public static class DocUrl2Bean implements Serializable {

            private String doc_1;
            private String doc_2;
            private String doc_3;
            private String doc_4;
            private String doc_5;

            public String getDoc_1() {
                return doc_1;
            }

            public String getDoc_2() {
                return doc_2;
            }

            public String getDoc_3() {
                return doc_3;
            }

            public String getDoc_4() {
                return doc_4;
            }

            public String getDoc_5() {
                return doc_5;
            }

            public void setDoc_1(String doc_1) {
                this.doc_1 = doc_1;
            }

            public void setDoc_2(String doc_2) {
                this.doc_2 = doc_2;
            }

            public void setDoc_3(String doc_3) {
                this.doc_3 = doc_3;
            }

            public void setDoc_4(String doc_4) {
                this.doc_4 = doc_4;
            }

            public void setDoc_5(String doc_5) {
                this.doc_5 = doc_5;
            }
        }

        /**
         * Delivery record. Its id and add_time are separate from the contract's id and add_time,
         * and ContractBean.express_id is stored as text with no check that it equals this id.
         */
        public static class ExpressBean implements Serializable {

            private String accept_name;
            /**
             * Kept as a String, which preserves leading zeros or separators that a numeric type
             * would drop.
             */
            private String accept_tel;
            private String add_time;
            private String express_name;
            private String express_no;
            private String id;
            /**
             * Raw text like the other times, so comparing or formatting it needs parsing first.
             */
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

            /**
             * Like every setter here it stores the reference as given. No class in this tree
             * defines equals or hashCode, so two records holding the same values still compare as
             * different objects.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
