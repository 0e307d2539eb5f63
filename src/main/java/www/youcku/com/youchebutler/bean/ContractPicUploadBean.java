/*
 * Wraps the upload reply as a status, a message and a list of name and URL pairs, one for each
 * stored picture; all fields stay null until filled.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Reply to a contract picture upload: the stored pictures' names and URLs.
 */
public class ContractPicUploadBean {
    private int status;
    private String msg;
    /**
     * Null, not empty, when unset.
     */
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
        private String pic_name;
        private String pic_url;

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
