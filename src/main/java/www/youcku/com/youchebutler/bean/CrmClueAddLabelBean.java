/*
 * Wraps label groups, each with a name, a type and its labels, under a status and a message. The
 * pick flag on each label is the only field with a setter, so it is the one value meant to change
 * after filling; it starts false unless the filled data sets it.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The label groups offered for a clue; each label keeps whether the user picked it.
 */
public class CrmClueAddLabelBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The group type is text, not a number.
         */
        private String type;
        private List<LabelDataBean> label_data;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<LabelDataBean> getLabel_data() {
            return label_data;
        }

        public static class LabelDataBean {
            private String id;
            private String label_name;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes the pick in place; anyone holding a reference to this same label object sees
             * the new value.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
