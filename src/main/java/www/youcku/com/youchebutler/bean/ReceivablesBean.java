/*
 * Data holder with a count as text and a list of DataBean entries. Each entry holds amount, id,
 * label_name and record_time as Strings, with no parsing or checks.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ReceivablesBean {

    /**
     * Text, not a number, and not kept in step with the size of data.
     */
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record. Every field starts null until its setter runs.
     */
    public static class DataBean {

        private String amount;
        private String id;
        private String label_name;
        private String record_time;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }
    }
}
