/*
 * Models a response envelope holding an int status, a msg string and one DataBean. DataBean in
 * turn holds string fields and a list of LogsBean entries. All three levels are plain accessors
 * with no validation, so each value is exactly what was set, and times and statuses stay unparsed
 * strings. Unset object fields read as null and status reads as 0, so callers must null-check data
 * and logs before walking them.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class MortgageCertificateBean {


    private DataBean data;
    /**
     * status is an int, so a missing value reads as 0 rather than null. A caller testing this
     * field cannot tell an absent status from an explicit 0.
     */
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String mortgage_payer;
        private String set_off_payer;
        private String mortgagor;
        private String settlement_payee;
        /**
         * rest_time, expect_time and re_mortgage_time are all stored as text. Any date comparison
         * or arithmetic needs the caller to parse them first.
         */
        private String rest_time;
        private String expect_time;
        private String re_mortgage_time;
        private String rule_content;
        /**
         * release_status and overdue are strings, so any test of their state compares the stored
         * text rather than a number or boolean.
         */
        private String release_status;
        private String overdue;
        private String close_reason;
        /**
         * logs is null until setLogs is called. getLogs returns this same list reference, so
         * changes made through the returned list alter the bean.
         */
        private List<LogsBean> logs;

        public String getMortgage_payer() {
            return mortgage_payer;
        }

        public String getSet_off_payer() {
            return set_off_payer;
        }

        public String getMortgagor() {
            return mortgagor;
        }

        public String getSettlement_payee() {
            return settlement_payee;
        }

        public String getRest_time() {
            return rest_time;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public String getRe_mortgage_time() {
            return re_mortgage_time;
        }

        public String getRule_content() {
            return rule_content;
        }

        public String getRelease_status() {
            return release_status;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setMortgage_payer(String mortgage_payer) {
            this.mortgage_payer = mortgage_payer;
        }

        public void setSet_off_payer(String set_off_payer) {
            this.set_off_payer = set_off_payer;
        }

        public void setMortgagor(String mortgagor) {
            this.mortgagor = mortgagor;
        }

        public void setSettlement_payee(String settlement_payee) {
            this.settlement_payee = settlement_payee;
        }

        public void setRest_time(String rest_time) {
            this.rest_time = rest_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }

        public void setRe_mortgage_time(String re_mortgage_time) {
            this.re_mortgage_time = re_mortgage_time;
        }

        public void setRule_content(String rule_content) {
            this.rule_content = rule_content;
        }

        public void setRelease_status(String release_status) {
            this.release_status = release_status;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * Each LogsBean is one entry of logs, holding three independent string fields with no key
         * or ordering rule. The order of the entries is whatever order the list was filled in.
         */
        public static class LogsBean {

            private String add_time;
            private String detail;
            private String realname;

            public String getAdd_time() {
                return add_time;
            }

            public String getDetail() {
                return detail;
            }

            public String getRealname() {
                return realname;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }
        }
    }
}
