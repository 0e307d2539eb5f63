/*
 * Holds one reply with an int status, a message and a list of staff entries. Each entry has an id,
 * a real name and a user info string, all read-only through getters.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Staff who can follow up a clue.
 */
public class FellowUpPersonBean {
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
        /**
         * Kept as a string, not a number.
         */
        private String id;
        private String realname;
        private String user_info;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getUser_info() {
            return user_info;
        }
    }
}
