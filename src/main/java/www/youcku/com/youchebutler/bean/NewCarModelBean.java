/*
 * Holds a new-car model catalogue response: a top-level mark and a list of InfoBean groups. Each
 * group has its own brand, mark and pic and a list of BrandInfoBean entries. Accessors read and
 * write fields directly, so unset strings and lists are null and count is 0.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class NewCarModelBean {

    /**
     * Shares its name with InfoBean.mark but is a separate field; setting one never sets the
     * other.
     */
    private String mark;
    private List<InfoBean> info;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String brand;
        private String mark;
        private String pic;
        /**
         * Returned by reference from getBrand_info, so edits to the returned list change this
         * group; it is null until set.
         */
        private List<BrandInfoBean> brand_info;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<BrandInfoBean> getBrand_info() {
            return brand_info;
        }

        public void setBrand_info(List<BrandInfoBean> brand_info) {
            this.brand_info = brand_info;
        }

        /**
         * One model entry; every field is a String except count, an int that defaults to 0.
         */
        public static class BrandInfoBean {

            private String n_c_id;
            private String brand;
            private String series;
            private String type_name;
            private String config_id;
            private int count;
            /**
             * A String, so sorting by price needs a parse: compared as text, "95000" sorts after
             * "120000" because '9' is greater than '1'.
             */
            private String min_price;
            /**
             * Separate from the pic of the enclosing InfoBean; neither is filled from the other.
             */
            private String pic_surface_1;

            public String getN_c_id() {
                return n_c_id;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getSeries() {
                return series;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getConfig_id() {
                return config_id;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }
        }
    }
}
