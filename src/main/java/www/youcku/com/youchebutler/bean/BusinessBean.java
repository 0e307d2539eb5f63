/*
 * Wraps an int status and a list of DataBean entries. Each entry carries an organ id and name, a
 * member id, a balance and member info, all as strings. The class has no logic beyond its
 * accessors.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class BusinessBean {

    /**
     * Reads 0 when never set, since int fields default to 0.
     */
    private int status;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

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

    public static class DataBean {

        private String organ_id;
        /**
         * The balance is text, so parse it before comparing or adding. The caller must handle null
         * or non-numeric values.
         */
        private String balance;
        private String member_id;
        private String organ_name;
        private String member_info;

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getMember_info() {
            return member_info;
        }

        public void setMember_info(String member_info) {
            this.member_info = member_info;
        }
    }
}
