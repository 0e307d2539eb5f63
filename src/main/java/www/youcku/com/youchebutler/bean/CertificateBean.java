/*
 * Models a paged list response: status, msg, page and total_count as strings, plus a list of
 * DataBean rows. Each row carries an id, organ contact and phone, an add time and a payment
 * amount. Nothing here parses or checks these values. page and total_count stay strings, so any
 * paging arithmetic must convert them first and handle non-numeric or null input.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class CertificateBean {
    private String status;
    private String msg;
    private String page;
    private String total_count;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, which Java allows. It is reached only through getData and
     * setData.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing CertificateBean
     * and needs one to be created.
     */
    public class DataBean {
        private String id;
        private String organ_tel;
        private String organ_contact;
        private String add_time;
        private String pay_payment_money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgan_tel() {
            return organ_tel;
        }

        public void setOrgan_tel(String organ_tel) {
            this.organ_tel = organ_tel;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPay_payment_money() {
            return pay_payment_money;
        }

        public void setPay_payment_money(String pay_payment_money) {
            this.pay_payment_money = pay_payment_money;
        }
    }
}
