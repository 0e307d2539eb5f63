/*
 * Wraps a list of choosable projects or warehouses together with a numeric status and a message.
 * The getters return the stored values unchanged, and nothing here checks the status before the
 * data is read. Callers therefore decide what each status means and must handle a null list.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The projects or warehouses a user can choose from.
 */
public class ProjectAndWarehouseBean {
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

    /**
     * One project or warehouse with its company, address and contact details, all kept as text.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String company_name;
        private String address;
        private String follower_name;
        private String curator_else;
        private String tel_else;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public String getFollower_name() {
            return follower_name;
        }

        public String getCurator_else() {
            return curator_else;
        }

        public String getTel_else() {
            return tel_else;
        }
    }
}
