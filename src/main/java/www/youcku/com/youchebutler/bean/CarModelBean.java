/*
 * Holds a grouped set of car model entries. info is a list of lists of InfoBean, each entry
 * carrying brand, config id, count, picture, series and type name, and mark is stored alongside
 * the whole group.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * @描述: 添加待估价车辆  车型的bean
 */
public class CarModelBean {
    private String indexTag;
    /**
     * Two levels of grouping: each inner list is one group of entries and the outer list orders
     * the groups. Both stay null until setInfo, and getInfo returns the same nested lists, not
     * copies.
     */
    private List<List<InfoBean>> info;

    private String mark;

    public List<List<InfoBean>> getInfo() {
        return info;
    }

    public String getMark() {
        return mark;
    }

    public void setInfo(List<List<InfoBean>> info) {
        this.info = info;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public static class InfoBean {
        /**
         * brand : 奥迪R8
         * config_id : S8852700117
         * count : 0
         * series : 2014款 1.4T 自动 豪华版
         */

        private String brand;
        private String config_id;
        /**
         * count is the only numeric field of an entry; if it is never set it stays 0.
         */
        private int count;
        private String pic;
        private String series;
        private String type_name;

        public String getBrand() {
            return brand;
        }

        public String getConfig_id() {
            return config_id;
        }

        public int getCount() {
            return count;
        }

        public String getPic() {
            return pic;
        }

        public String getSeries() {
            return series;
        }

        public String getType_name() {
            return type_name;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
