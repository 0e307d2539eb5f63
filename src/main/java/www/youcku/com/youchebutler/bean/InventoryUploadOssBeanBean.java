/*
 * Holds one reply with an int status, a message and one data object. That object carries temporary
 * upload credentials (AccessKeyId, AccessKeySecret and token), a surplus_time value and the folder
 * for stock check pictures.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Reply with the storage upload credentials for stock check pictures and the folder to put them in.
 */
public class InventoryUploadOssBeanBean {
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
        private String AccessKeyId;
        /**
         * Holds a credential; keep it out of logs and string dumps.
         */
        private String AccessKeySecret;
        private String token;
        /**
         * Kept as text, so any expiry check has to parse it first.
         */
        private String surplus_time;
        private String inventory_check_file;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getToken() {
            return token;
        }

        public String getSurplus_time() {
            return surplus_time;
        }

        public String getInventory_check_file() {
            return inventory_check_file;
        }
    }
}
