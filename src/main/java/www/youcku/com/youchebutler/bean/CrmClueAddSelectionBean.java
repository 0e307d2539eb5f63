/*
 * Wraps two option lists, intentions and clue sources, each item a name paired with a value, under
 * a status and a message. The two item types have the same fields but are distinct classes, so a
 * list of one cannot be passed where the other is expected.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The choices offered when adding a clue: intentions and clue sources.
 */
public class CrmClueAddSelectionBean {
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
        private List<IntentionBean> intention;
        private List<ClueSourceBean> clue_source;

        public List<IntentionBean> getIntention() {
            return intention;
        }

        public List<ClueSourceBean> getClue_source() {
            return clue_source;
        }

        public static class IntentionBean {
            private String name;
            /**
             * Name and value are separate strings; nothing here ties one to the other.
             */
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class ClueSourceBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
