/*
 * Models a contract display result: a top-level int status plus a DataBean. The DataBean groups
 * one ContractBean, two sets of five document Strings, a list of guarantee member entries and one
 * ExpressBean. Every class in the tree implements Serializable, so the whole object graph can be
 * written with Java serialization. The accessors only read or write fields, and no field is
 * checked or derived from another. Any object reference is null until it is set.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe:合同展示
 */
public class FranchiseContractShowBean implements Serializable{

    /**
     * Null until setData is called. Chains such as getData().getContract() throw
     * NullPointerException if data was never set.
     */
    private DataBean data;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from an explicit 0.
     */
    private int status;


    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference; the previous one is neither copied nor merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    /**
     * Static nested, so it serializes without a reference to an enclosing
     * FranchiseContractShowBean. A non-static inner class would pull the outer instance into the
     * stream.
     */
    public static class DataBean implements Serializable {

        /**
         * Every object field here is Serializable as well. Adding a field whose type is not
         * Serializable makes writing the bean fail with NotSerializableException at runtime, not
         * at compile time.
         */
        private ContractBean contract;
        /**
         * doc_url_1 and doc_url_2 have identical fields but are different classes, so a value of
         * one cannot be assigned to the other. Code that handles both has to repeat itself or copy
         * values field by field.
         */
        private DocUrl1Bean doc_url_1;
        private DocUrl2Bean doc_url_2;
        /**
         * Declared as List, which is not itself Serializable. Serialization works only if the
         * concrete list stored here is serializable, as ArrayList is. Both null and empty are
         * possible.
         */
        private List<GuaranteeMemberDataBean> guarantee_member_data;


        /**
         * Held beside the contract rather than inside it. ContractBean.express_id is a separate
         * String, and nothing here checks that it matches this object's id.
         */
        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public ContractBean getContract() {
            return contract;
        }

        public void setContract(ContractBean contract) {
            this.contract = contract;
        }

        public DocUrl1Bean getDoc_url_1() {
            return doc_url_1;
        }

        public void setDoc_url_1(DocUrl1Bean doc_url_1) {
            this.doc_url_1 = doc_url_1;
        }

        public DocUrl2Bean getDoc_url_2() {
            return doc_url_2;
        }

        public void setDoc_url_2(DocUrl2Bean doc_url_2) {
            this.doc_url_2 = doc_url_2;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<GuaranteeMemberDataBean> getGuarantee_member_data() {
            return guarantee_member_data;
        }

        public void setGuarantee_member_data(List<GuaranteeMemberDataBean> guarantee_member_data) {
            this.guarantee_member_data = guarantee_member_data;
        }

        /**
         * Eight String fields, all null until set. pre_arrive_time and add_time are raw text with
         * no enforced format, so parse them before comparing.
         */
        public static class ExpressBean implements Serializable{

            private String id;
            private String express_name;
            private String express_no;
            private String pre_arrive_time;
            private String accept_name;
            private String accept_tel;
            private String add_time;
            private String remark;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public String getPre_arrive_time() {
                return pre_arrive_time;
            }

            public void setPre_arrive_time(String pre_arrive_time) {
                this.pre_arrive_time = pre_arrive_time;
            }

            public String getAccept_name() {
                return accept_name;
            }

            public void setAccept_name(String accept_name) {
                this.accept_name = accept_name;
            }

            public String getAccept_tel() {
                return accept_tel;
            }

            public void setAccept_tel(String accept_tel) {
                this.accept_tel = accept_tel;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Holds the contract record. Every field except status is a String, so values such as
         * credit_amount, take_car_number, is_offline, league_fee and the times arrive as text and
         * must be parsed by the caller. Null means the value was never set.
         */
        public static class ContractBean implements Serializable{

            private String id;
            private String organ_id;
            private String contract_type;
            /**
             * contract_number and id are separate Strings, and the bean does not require either to
             * be present.
             */
            private String contract_number;
            private String add_time;
            private String review_time;
            private String pay_time;
            private String take_car_number;
            private String recorder_id;
            private String operator_id;
            private String bank_account;
            /**
             * Kept as text, so parsing it can fail on null, empty or non-numeric content. The bean
             * never checks it.
             */
            private String credit_amount;
            /**
             * The only int in ContractBean, so an unset value reads as 0. It sits beside the
             * String fields contract_status and status_show, and the code keeps no relation among
             * the three.
             */
            private int status;
            private String remark;
            private String pay_type;
            /**
             * ssq_contract_id is kept as text and is independent of id and contract_number.
             */
            private String ssq_contract_id;
            private String doc_1_time;
            private String doc_2_time;
            private String contract_status;
            /**
             * is_offline is a String, not a boolean, so any check must compare text. The bean does
             * not restrict which values it holds.
             */
            private String is_offline;
            /**
             * invalid_reason and invalid_time are set independently; nothing here requires one
             * when the other is present.
             */
            private String invalid_reason;
            private String invalid_time;
            private String express_id;
            private String payer_name;
            /**
             * offline_doc_1 and offline_doc_2 are separate from the document Strings held in
             * DocUrl1Bean and DocUrl2Bean.
             */
            private String offline_doc_1;
            private String offline_doc_2;
            private String status_show;
            /**
             * The yck_ and league_ pairs each hold a time and a service id as text, and each value
             * is set independently.
             */
            private String yck_sign_time;
            private String yck_sign_serviceid;
            private String league_sign_time;
            private String league_sign_serviceid;
            private String league_fee;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrgan_id() {
                return organ_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public String getContract_number() {
                return contract_number;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getReview_time() {
                return review_time;
            }

            public void setReview_time(String review_time) {
                this.review_time = review_time;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getTake_car_number() {
                return take_car_number;
            }

            public void setTake_car_number(String take_car_number) {
                this.take_car_number = take_car_number;
            }

            public String getRecorder_id() {
                return recorder_id;
            }

            public void setRecorder_id(String recorder_id) {
                this.recorder_id = recorder_id;
            }

            public String getOperator_id() {
                return operator_id;
            }

            public void setOperator_id(String operator_id) {
                this.operator_id = operator_id;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public String getCredit_amount() {
                return credit_amount;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getSsq_contract_id() {
                return ssq_contract_id;
            }

            public void setSsq_contract_id(String ssq_contract_id) {
                this.ssq_contract_id = ssq_contract_id;
            }

            public String getDoc_1_time() {
                return doc_1_time;
            }

            public void setDoc_1_time(String doc_1_time) {
                this.doc_1_time = doc_1_time;
            }

            public String getDoc_2_time() {
                return doc_2_time;
            }

            public void setDoc_2_time(String doc_2_time) {
                this.doc_2_time = doc_2_time;
            }

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public String getIs_offline() {
                return is_offline;
            }

            public void setIs_offline(String is_offline) {
                this.is_offline = is_offline;
            }

            public String getInvalid_reason() {
                return invalid_reason;
            }

            public void setInvalid_reason(String invalid_reason) {
                this.invalid_reason = invalid_reason;
            }

            public String getInvalid_time() {
                return invalid_time;
            }

            public void setInvalid_time(String invalid_time) {
                this.invalid_time = invalid_time;
            }

            public String getExpress_id() {
                return express_id;
            }

            public void setExpress_id(String express_id) {
                this.express_id = express_id;
            }

            public String getPayer_name() {
                return payer_name;
            }

            public void setPayer_name(String payer_name) {
                this.payer_name = payer_name;
            }

            public String getOffline_doc_1() {
                return offline_doc_1;
            }

            public void setOffline_doc_1(String offline_doc_1) {
                this.offline_doc_1 = offline_doc_1;
            }

            public String getOffline_doc_2() {
                return offline_doc_2;
            }

            public void setOffline_doc_2(String offline_doc_2) {
                this.offline_doc_2 = offline_doc_2;
            }

            public String getStatus_show() {
                return status_show;
            }

            public void setStatus_show(String status_show) {
                this.status_show = status_show;
            }

            public String getYck_sign_time() {
                return yck_sign_time;
            }

            public void setYck_sign_time(String yck_sign_time) {
                this.yck_sign_time = yck_sign_time;
            }

            public String getYck_sign_serviceid() {
                return yck_sign_serviceid;
            }

            public void setYck_sign_serviceid(String yck_sign_serviceid) {
                this.yck_sign_serviceid = yck_sign_serviceid;
            }

            public String getLeague_sign_time() {
                return league_sign_time;
            }

            public void setLeague_sign_time(String league_sign_time) {
                this.league_sign_time = league_sign_time;
            }

            public String getLeague_sign_serviceid() {
                return league_sign_serviceid;
            }

            public void setLeague_sign_serviceid(String league_sign_serviceid) {
                this.league_sign_serviceid = league_sign_serviceid;
            }

            public String getLeague_fee() {
                return league_fee;
            }

            public void setLeague_fee(String league_fee) {
                this.league_fee = league_fee;
            }
        }

        /**
         * Five document Strings, doc_1 to doc_5, each null until set. They are numbered fields
         * rather than an array, so going over all of them means calling each getter in turn.
         */
        public static class DocUrl1Bean implements Serializable{

            private String doc_1;
            private String doc_2;
            private String doc_3;
            private String doc_4;
            private String doc_5;

            public String getDoc_1() {
                return doc_1;
            }

            public void setDoc_1(String doc_1) {
                this.doc_1 = doc_1;
            }

            public String getDoc_2() {
                return doc_2;
            }

            public void setDoc_2(String doc_2) {
                this.doc_2 = doc_2;
            }

            public String getDoc_3() {
                return doc_3;
            }

            public void setDoc_3(String doc_3) {
                this.doc_3 = doc_3;
            }

            public String getDoc_4() {
                return doc_4;
            }

            public void setDoc_4(String doc_4) {
                this.doc_4 = doc_4;
            }

            public String getDoc_5() {
                return doc_5;
            }

            public void setDoc_5(String doc_5) {
                this.doc_5 = doc_5;
            }
        }

        /**
         * The same five fields as DocUrl1Bean under a separate type, so the two are not
         * interchangeable even though their getters match.
         */
        public static class DocUrl2Bean implements Serializable{

            private String doc_1;
            private String doc_2;
            private String doc_3;
            private String doc_4;
            private String doc_5;

            public String getDoc_1() {
                return doc_1;
            }

            public void setDoc_1(String doc_1) {
                this.doc_1 = doc_1;
            }

            public String getDoc_2() {
                return doc_2;
            }

            public void setDoc_2(String doc_2) {
                this.doc_2 = doc_2;
            }

            public String getDoc_3() {
                return doc_3;
            }

            public void setDoc_3(String doc_3) {
                this.doc_3 = doc_3;
            }

            public String getDoc_4() {
                return doc_4;
            }

            public void setDoc_4(String doc_4) {
                this.doc_4 = doc_4;
            }

            public String getDoc_5() {
                return doc_5;
            }

            public void setDoc_5(String doc_5) {
                this.doc_5 = doc_5;
            }
        }

        /**
         * One entry of guarantee_member_data. Its String fields have no link to the other entries
         * in the list, and duplicates are not prevented.
         */
        public static class GuaranteeMemberDataBean implements Serializable{

            private String realname;
            private String car_id;
            /**
             * doc and doc_scan each have a matching time field, doc_time and doc_scan_time, but
             * setting a value never updates its time.
             */
            private String doc;
            private String doc_scan;
            private String doc_time;
            private String doc_scan_time;

            /**
             * address, member_id, mobile and email come after the document fields. Declaration
             * order does not affect default Java serialization of these fields, which matches them
             * by name.
             */
            private String address;

            private String member_id;

            private String mobile;

            private String email;

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getDoc() {
                return doc;
            }

            public void setDoc(String doc) {
                this.doc = doc;
            }

            public String getDoc_scan() {
                return doc_scan;
            }

            public void setDoc_scan(String doc_scan) {
                this.doc_scan = doc_scan;
            }

            public String getDoc_time() {
                return doc_time;
            }

            public void setDoc_time(String doc_time) {
                this.doc_time = doc_time;
            }

            public String getDoc_scan_time() {
                return doc_scan_time;
            }

            public void setDoc_scan_time(String doc_scan_time) {
                this.doc_scan_time = doc_scan_time;
            }
        }
    }
}
