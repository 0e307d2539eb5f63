/*
 * Reply of status, msg and a list of id and name pairs, with id kept as a string; data may be null
 * rather than empty, so check it before iterating.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The car types the vehicle control centre can filter by.
 */
public class VehicleChoseBean {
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
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
