/*
 * Wraps the staff list as a status, a message and rows of user id, name and mobile; only getters
 * exist, so unfilled fields read null.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The channel staff a clue can be given to.
 */
public class CrmChannelNameBean {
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
         * The id is text and kept apart from the name, so two staff with the same name stay
         * distinct.
         */
        private String user_id;
        private String name;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
