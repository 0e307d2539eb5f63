/*
 * Models a list response of clue or customer rows that are waiting, with an int status, a total
 * count held as text, and a list of rows. Each row holds an id, a mobile number, a real name, the
 * last and next follow times as Strings, and leave_days as an int. The classes are plain holders
 * with no logic.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class CluesOrCumtomerWaitingBean {

    private int status;
    /**
     * A String, like the other list responses here, so callers parse it before using it as a
     * number.
     */
    private String total_count;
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
        private String last_follow_time;
        /**
         * The only numeric row field; it reads 0 when unset, so an unset value and a real zero
         * look the same.
         */
        private int leave_days;
        /**
         * Kept as raw text, so comparing it with other times needs parsing by the caller.
         */
        private String next_follow_time;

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

        public String getLast_follow_time() {
            return last_follow_time;
        }

        public void setLast_follow_time(String last_follow_time) {
            this.last_follow_time = last_follow_time;
        }

        public int getLeave_days() {
            return leave_days;
        }

        public void setLeave_days(int leave_days) {
            this.leave_days = leave_days;
        }

        public String getNext_follow_time() {
            return next_follow_time;
        }

        public void setNext_follow_time(String next_follow_time) {
            this.next_follow_time = next_follow_time;
        }
    }
}
