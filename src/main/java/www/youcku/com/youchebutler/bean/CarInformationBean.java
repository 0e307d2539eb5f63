/*
 * Holds one page of car source providers as a status code, a message and a list of store rows. No
 * constructor or setter writes any field, so each getter returns null, or 0 for the status, until
 * something outside this class fills the object.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One page of car source providers (stores offering cars).
 */
public class CarInformationBean {
    private int status;
    private String msg;
    /**
     * Null rather than an empty list when unset, so callers check it before iterating.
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
        private String id;
        private String store_name;
        private String contacts_name;
        private String contacts_tel;
        private String address;
        /**
         * The car count is text, so callers parse it before any arithmetic.
         */
        private String cars_num;
        private String add_time;
        private String assigned_time;
        private String status;

        public String getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public String getContacts_tel() {
            return contacts_tel;
        }

        public String getAddress() {
            return address;
        }

        public String getCars_num() {
            return cars_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAssigned_time() {
            return assigned_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
