/*
 * Wraps a status, a message and a data part that holds the picture rule and the follow-up types,
 * each with a name, a value and a notice; fields only have getters.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The follow-up types offered when writing a follow-up, and whether a picture is required.
 */
public class CrmWriteFollowHistorySelectionBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The picture rule is text, not a boolean, so callers test its string content.
         */
        private String pic_must_pass;
        private List<SelectionBean> selection;

        public String getPic_must_pass() {
            return pic_must_pass;
        }

        public List<SelectionBean> getSelection() {
            return selection;
        }

        public static class SelectionBean {
            private String name;
            private String value;
            /**
             * An extra note for each type, null when unset.
             */
            private String notice;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getNotice() {
                return notice;
            }
        }
    }
}
