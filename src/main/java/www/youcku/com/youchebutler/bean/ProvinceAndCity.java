/*
 * Holds a two-level list of provinces, each with its cities, plus a status and a message. Province
 * and city entries both implement PickerItem, so the same objects can be handed to a picker at
 * either level, and each shows its own name. Status and message have setters, so a caller can fill
 * them in itself.
 */
package www.youcku.com.youchebutler.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerItem;

/**
 * Provinces with their cities. Both levels are picker entries: the pickers show their names.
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

    public static class DataBean implements PickerItem {
        private String parentid;
        private String province;
        /**
         * The cities of this province. May be null for a province built without them.
         */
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

        @Override
        public String getPickerViewText() {
            // The province text doubles as the picker label, so a null province shows as a null
            // label.
            return province;
        }

        public static class CityBean implements PickerItem {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                // The city's name is its picker label. The id is kept only for the caller.
                return name;
            }
        }
    }
}
