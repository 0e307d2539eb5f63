/*
 * Holds one page of a paged list result: the outer object carries page counters and a status code,
 * and its data list holds one DataBean per record. Every member is a plain field behind a getter
 * and setter that store or return it unchanged, with no validation, so null, empty or out-of-range
 * values pass straight through to callers. No state is derived from other fields, so the setters
 * may be called in any order.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class FranchiserBean {

    /**
     * total_page and now_page are ints and read 0 when never set, so on an empty object a caller
     * comparing now_page with total_page sees 0 against 0.
     */
    private int total_page;
    /**
     * total_count is a String, unlike the two page counters, so a caller needing a number must
     * parse it and handle null or non-numeric text itself.
     */
    private String total_count;
    private int now_page;
    /**
     * This int status belongs to the page as a whole; DataBean has no status field of its own, and
     * its states are held as strings such as league_status and to_examine_status.
     */
    private int status;
    /**
     * Null until setData is called; getData returns this same list reference, so changes made
     * through it change this object.
     */
    private List<DataBean> data;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getNow_page() {
        return now_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in the page; every field except red_point is a String, so ids, flags and times
     * keep whatever text was stored, and callers do any parsing or comparison.
     */
    public static class DataBean {

        private String auth_type;
        private String company_name;
        private String complete_information;
        private String complete_information_show;
        private String contact;
        private String contact_tel;
        private String franchiser_id;
        private String idcard_no;
        private String is_auth;
        private String league_status;
        private String operate_person_id_card;
        private String operate_person_name;
        private String operate_person_tel;
        private String operate_time;
        private String organ_id;
        private String organ_name;
        /**
         * red_point is the only int in a record and reads 0 when never set.
         */
        private int red_point;
        private String review_type;
        private String to_examine_status;

        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getComplete_information() {
            return complete_information;
        }

        public void setComplete_information(String complete_information) {
            this.complete_information = complete_information;
        }

        public String getComplete_information_show() {
            return complete_information_show;
        }

        public void setComplete_information_show(String complete_information_show) {
            this.complete_information_show = complete_information_show;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getFranchiser_id() {
            return franchiser_id;
        }

        public void setFranchiser_id(String franchiser_id) {
            this.franchiser_id = franchiser_id;
        }

        public String getIdcard_no() {
            return idcard_no;
        }

        public void setIdcard_no(String idcard_no) {
            this.idcard_no = idcard_no;
        }

        public String getIs_auth() {
            return is_auth;
        }

        /**
         * This setter is private, as are the setters for the three operate_person fields and
         * review_type, so code outside this class can read those five values but cannot assign
         * them through a setter.
         */
        private void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getLeague_status() {
            return league_status;
        }

        public void setLeague_status(String league_status) {
            this.league_status = league_status;
        }

        public String getOperate_person_id_card() {
            return operate_person_id_card;
        }

        private void setOperate_person_id_card(String operate_person_id_card) {
            this.operate_person_id_card = operate_person_id_card;
        }

        public String getOperate_person_name() {
            return operate_person_name;
        }

        private void setOperate_person_name(String operate_person_name) {
            this.operate_person_name = operate_person_name;
        }

        public String getOperate_person_tel() {
            return operate_person_tel;
        }

        private void setOperate_person_tel(String operate_person_tel) {
            this.operate_person_tel = operate_person_tel;
        }

        public String getOperate_time() {
            return operate_time;
        }

        public void setOperate_time(String operate_time) {
            this.operate_time = operate_time;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public int getRed_point() {
            return red_point;
        }

        public void setRed_point(int red_point) {
            this.red_point = red_point;
        }

        public String getReview_type() {
            return review_type;
        }

        private void setReview_type(String review_type) {
            this.review_type = review_type;
        }

        public String getTo_examine_status() {
            return to_examine_status;
        }

        public void setTo_examine_status(String to_examine_status) {
            this.to_examine_status = to_examine_status;
        }
    }
}
