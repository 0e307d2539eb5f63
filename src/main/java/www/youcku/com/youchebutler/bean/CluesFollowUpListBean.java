/*
 * Models a list response of clues awaiting follow-up: an int status, a total count held as text,
 * and a list of rows. Each row holds an id, a mobile number, a real name, a company, an intention,
 * a city, a contact-days value and a last follow time, all as Strings. The classes hold data only,
 * with plain accessors and no checks.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class CluesFollowUpListBean {

    private int status;
    /**
     * A String, so numeric use needs a parse that must handle null or non-numeric text.
     */
    private String total_count;
    /**
     * Stays null rather than empty when no list was set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String mobile;
        private String real_name;
        private String corporate_name;
        private String intention;
        private String city;
        /**
         * Kept as text, not a number, so sorting rows by it or comparing it needs a parse first;
         * otherwise "10" sorts before "9".
         */
        private String contact_days;
        /**
         * Raw text with no date parsing done here.
         */
        private String last_follow_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCorporate_name() {
            return corporate_name;
        }

        public void setCorporate_name(String corporate_name) {
            this.corporate_name = corporate_name;
        }

        public String getIntention() {
            return intention;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getContact_days() {
            return contact_days;
        }

        public void setContact_days(String contact_days) {
            this.contact_days = contact_days;
        }

        public String getLast_follow_time() {
            return last_follow_time;
        }

        public void setLast_follow_time(String last_follow_time) {
            this.last_follow_time = last_follow_time;
        }
    }
}
