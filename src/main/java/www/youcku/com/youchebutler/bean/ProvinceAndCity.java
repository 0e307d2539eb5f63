package www.youcku.com.youchebutler.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces with their cities.
 */
public class ProvinceAndCity {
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String parentid;
        private String province;
        private ArrayList<CityBean> city;

        public String getParentid() {
            return parentid;
        }

        public String getProvince() {
            return province;
        }

        public ArrayList<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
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
}
