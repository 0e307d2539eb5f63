/*
 * Holds a paged list reply made of an int status, a msg, text total_count and page values, and a
 * list of DataBean rows, each with organ contact fields, counts and day values. The getters and
 * setters only store and return values; nothing computes totals or checks that the list size
 * matches total_count.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class AllocationCarDetailBean {

    private int status;
    /**
     * total_count and page are Strings while status is an int, so callers must parse them and cope
     * with null or non-numeric text before paging.
     */
    private String total_count;
    private String page;
    private String msg;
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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, or null if it was never set; an empty list and a missing
     * list are different states for callers.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String organ_id;
        private String organ_name;
        private String organ_contact;
        private String organ_tel;
        private String organ_register_time;
        /**
         * remaining_num, diff_days and unremaining_num are primitive ints, so an unset value reads
         * as 0; nothing here links remaining_num and unremaining_num, for example as parts of a
         * total.
         */
        private int remaining_num;
        /**
         * ban_account is text rather than a boolean, so any token is kept as given.
         */
        private String ban_account;
        private int diff_days;
        private String role_desc;
        private int unremaining_num;
        private String follow_desc;
        /**
         * limit_time is unparsed text, like organ_register_time.
         */
        private String limit_time;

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

        public String getOrgan_register_time() {
            return organ_register_time;
        }

        public void setOrgan_register_time(String organ_register_time) {
            this.organ_register_time = organ_register_time;
        }

        public int getRemaining_num() {
            return remaining_num;
        }

        public void setRemaining_num(int remaining_num) {
            this.remaining_num = remaining_num;
        }

        public String getBan_account() {
            return ban_account;
        }

        public void setBan_account(String ban_account) {
            this.ban_account = ban_account;
        }

        public int getDiff_days() {
            return diff_days;
        }

        public void setDiff_days(int diff_days) {
            this.diff_days = diff_days;
        }

        public String getRole_desc() {
            return role_desc;
        }

        public void setRole_desc(String role_desc) {
            this.role_desc = role_desc;
        }

        public int getUnremaining_num() {
            return unremaining_num;
        }

        public void setUnremaining_num(int unremaining_num) {
            this.unremaining_num = unremaining_num;
        }

        public String getFollow_desc() {
            return follow_desc;
        }

        public void setFollow_desc(String follow_desc) {
            this.follow_desc = follow_desc;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }
    }
}
