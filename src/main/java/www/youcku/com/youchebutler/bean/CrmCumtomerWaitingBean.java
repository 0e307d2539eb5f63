/*
 * Holds a server reply made of an int status, a message and a list of rows, each row holding a
 * customer's id, contact, phone, follow-up times and a between-days value. It is a plain getter
 * and setter holder with no parcel support, so it only carries data within one process.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class CrmCumtomerWaitingBean {

    private int status;
    private String msg;
    /**
     * Stays null until set; callers must check for null before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every value of a row, including times and the day count, is kept as a string, with no
     * parsing.
     */
    public static class DataBean {

        private String organ_id;
        private String organ_contact;
        private String organ_tel;
        private String follow_time;
        private String next_follow_time;
        /**
         * Stored as text, so a caller that needs a number must parse it and handle text that is
         * not numeric.
         */
        private String between_days;

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        public String getOrgan_tel() {
            return organ_tel;
        }

        public void setOrgan_tel(String organ_tel) {
            this.organ_tel = organ_tel;
        }

        public String getFollow_time() {
            return follow_time;
        }

        public void setFollow_time(String follow_time) {
            this.follow_time = follow_time;
        }

        public String getNext_follow_time() {
            return next_follow_time;
        }

        public void setNext_follow_time(String next_follow_time) {
            this.next_follow_time = next_follow_time;
        }

        public String getBetween_days() {
            return between_days;
        }

        public void setBetween_days(String between_days) {
            this.between_days = between_days;
        }
    }
}
