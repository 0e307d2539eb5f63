/*
 * Models a paged franchisee list result: msg, page and total_count as Strings, an int status, and
 * a list of DataBean rows. Each DataBean holds one organization's details, with three int counters
 * and the rest as Strings. The accessors only read and write fields, with no checks. Object fields
 * start as null and int fields start at 0.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * @Describe:加盟商实体类
 */
public class FranchiseesBean {

    /**
     * msg, page and total_count are text and can be null if never set. page and total_count must
     * be parsed before any paging arithmetic.
     */
    private String msg;
    private String page;
    private String total_count;
    /**
     * Kept as an int, unlike the paging values, so an unset status reads as 0.
     */
    private int status;

    /**
     * Null until setData is called; callers that iterate it must check for null as well as for
     * empty.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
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
     * Static nested, so rows can be built on their own without a FranchiseesBean.
     */
    public static class DataBean {
        private String role_desc;
        private String organ_name;
        private String organ_contact;
        private String organ_tel;
        private String organ_register_time;
        /**
         * diff_days, unremaining_num and remaining_num are primitive ints, so an unset counter
         * reads as 0, the same as a real 0. The bean keeps no sum or relation between
         * remaining_num and unremaining_num.
         */
        private int diff_days;
        /**
         * limit_time and organ_register_time are raw text. diff_days is stored on its own and is
         * never computed from them here.
         */
        private String limit_time;
        private String follow_desc;
        private int unremaining_num;
        private String organ_id;
        private int remaining_num;
        /**
         * ban_account is a String, not a boolean, so checks must compare its text.
         */
        private String ban_account;

        public String getRole_desc() {
            return role_desc;
        }

        public void setRole_desc(String role_desc) {
            this.role_desc = role_desc;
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

        public int getDiff_days() {
            return diff_days;
        }

        public void setDiff_days(int diff_days) {
            this.diff_days = diff_days;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public String getFollow_desc() {
            return follow_desc;
        }

        public void setFollow_desc(String follow_desc) {
            this.follow_desc = follow_desc;
        }

        public int getUnremaining_num() {
            return unremaining_num;
        }

        public void setUnremaining_num(int unremaining_num) {
            this.unremaining_num = unremaining_num;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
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
    }
}
