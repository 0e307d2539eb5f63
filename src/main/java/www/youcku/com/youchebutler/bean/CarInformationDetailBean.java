/*
 * Holds one car source provider in full under a status code and a message: its place, counts,
 * remarks, linked project and warehouse, timestamps and assigned users. Only getters exist, so
 * every field stays null, or 0 for the status, until filled from outside.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One car source provider in detail, as shown and edited.
 */
public class CarInformationDetailBean {
    private int status;
    private String msg;
    /**
     * A single object, unlike the page bean's list, and null when nothing filled it.
     */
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
        private String id;
        private String status;
        private String store_name;
        private String contacts_name;
        private String contacts_tel;
        private String province;
        private String city;
        private String address;
        /**
         * The expected car count and the entered count are both text; compare them only after
         * parsing, since string order puts "10" before "9".
         */
        private String cars_num;
        private String input_num;
        private String remark;
        private String first_remark;
        /**
         * The project and the warehouse are each held as an id and a display name in separate
         * fields; nothing here checks that the two match.
         */
        private String project_id;
        private String project_name;
        private String warehouse_id;
        private String warehouse_name;
        /**
         * All four timestamps are plain strings with no parsing here, and any of them may be null
         * since nothing sets a default.
         */
        private String add_time;
        private String assigned_time;
        private String complete_time;
        private String estimate_arrival_time;
        /**
         * Assigned users as plain strings; null rather than an empty list when unset, so check
         * before iterating.
         */
        private List<String> assigned_user_arr;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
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

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getCars_num() {
            return cars_num;
        }

        public String getInput_num() {
            return input_num;
        }

        public String getRemark() {
            return remark;
        }

        public String getFirst_remark() {
            return first_remark;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAssigned_time() {
            return assigned_time;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public String getEstimate_arrival_time() {
            return estimate_arrival_time;
        }

        public List<String> getAssigned_user_arr() {
            return assigned_user_arr;
        }
    }
}
