/*
 * Holds one page of a list of company records together with paging data: the current page, the
 * total page count as an int and the total record count as a String. Each DataBean row holds
 * company, legal person and operator details, review and status strings, and two int fields, type
 * and red_point. Some of the row setters are private, so code outside DataBean can read those
 * fields but cannot assign them through the accessors.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class SubscriberBean {


    /**
     * now_page and total_page are ints and read 0 when the response gives no value.
     */
    private int now_page;
    private int status;
    /**
     * Kept as a String while the page counters are ints, so callers must parse it before using it
     * as a number.
     */
    private String total_count;
    private int total_page;
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Most fields are Strings, including flags and ids; only type and red_point are ints.
     */
    public static class DataBean {

        /**
         * The name auth_soure_type is kept exactly as it is, and its getter and setter use the
         * same spelling.
         */
        private String auth_soure_type;
        private String company_name;
        private String complete_information;
        private String contact_tel;
        private String franchiser_id;
         /**
          * is_auth, operate_card_id, operate_mobile, operate_name and review_type have public
          * getters but private setters.
          */
         private String is_auth;
        private String league_status;
        private String legal_person;
        private String legal_person_id;
         private String operate_card_id;
         private String operate_mobile;
         private String operate_name;
        private String operate_time;
        private String organ_id;
        private String reasons_for_rejection;
        private String review_type;
        private String to_examine_status;
        /**
         * type and red_point are ints that default to 0 when never set.
         */
        private int type;
        private int red_point;

        public String getAuth_soure_type() {
            return auth_soure_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getComplete_information() {
            return complete_information;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getFranchiser_id() {
            return franchiser_id;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getLeague_status() {
            return league_status;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public String getLegal_person_id() {
            return legal_person_id;
        }

        public String getOperate_card_id() {
            return operate_card_id;
        }

        public String getOperate_mobile() {
            return operate_mobile;
        }

        public String getOperate_name() {
            return operate_name;
        }

        public String getOperate_time() {
            return operate_time;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getReasons_for_rejection() {
            return reasons_for_rejection;
        }

        public String getReview_type() {
            return review_type;
        }

        public String getTo_examine_status() {
            return to_examine_status;
        }

        public int getType() {
            return type;
        }

        public int getRed_point() {
            return red_point;
        }

        public void setAuth_soure_type(String auth_soure_type) {
            this.auth_soure_type = auth_soure_type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setComplete_information(String complete_information) {
            this.complete_information = complete_information;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public void setFranchiser_id(String franchiser_id) {
            this.franchiser_id = franchiser_id;
        }

        /**
         * Private, so outside code has no setter for is_auth; the field can change only inside
         * DataBean.
         */
        private void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public void setLeague_status(String league_status) {
            this.league_status = league_status;
        }

        public void setLegal_person(String legal_person) {
            this.legal_person = legal_person;
        }

        public void setLegal_person_id(String legal_person_id) {
            this.legal_person_id = legal_person_id;
        }

        /**
         * Private like the other operator setters, so operate_card_id cannot be assigned from
         * outside DataBean.
         */
        private void setOperate_card_id(String operate_card_id) {
            this.operate_card_id = operate_card_id;
        }

        /**
         * Private, so operate_mobile has a public getter but no public way to set it.
         */
        private void setOperate_mobile(String operate_mobile) {
            this.operate_mobile = operate_mobile;
        }

        /**
         * Private, so operate_name can be read from outside DataBean but not set.
         */
        private void setOperate_name(String operate_name) {
            this.operate_name = operate_name;
        }

        public void setOperate_time(String operate_time) {
            this.operate_time = operate_time;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setReasons_for_rejection(String reasons_for_rejection) {
            this.reasons_for_rejection = reasons_for_rejection;
        }

        /**
         * Private, so review_type, unlike to_examine_status and reasons_for_rejection, cannot be
         * set from outside DataBean.
         */
        private void setReview_type(String review_type) {
            this.review_type = review_type;
        }

        public void setTo_examine_status(String to_examine_status) {
            this.to_examine_status = to_examine_status;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stored as an int with no range check, so any value, including negative ones, is kept as
         * given.
         */
        public void setRed_point(int red_point) {
            this.red_point = red_point;
        }
    }
}
