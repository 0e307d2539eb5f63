/*
 * Holds a nested listing of cars grouped by brand: the top bean has a list of InfoBean entries and
 * a mark, each InfoBean names a brand with a picture, its own mark and a list of BrandInfoBean
 * rows, and each row describes one car type with prices, counts and pictures. The classes only
 * store and return values, with no checks or conversion. Unlike the neighbouring beans they
 * implement neither Serializable nor Parcelable, so instances cannot be put into an Intent extra
 * as they are.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class CarSourListBean {

    /**
     * Null until setInfo is called; the getter returns this same list, so callers that change it
     * change the bean.
     */
    private List<InfoBean> info;
    /**
     * A mark exists both here and on each InfoBean; the two are separate fields and nothing keeps
     * them in agreement.
     */
    private String mark;

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getMark() {
        return mark;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public static class InfoBean {

        private String brand;
        private String pic;
        private String mark;
        /**
         * The per-brand rows; may be null when never set, so callers building a view from it need
         * a null check.
         */
        private List<BrandInfoBean> brand_info;

        public String getBrand() {
            return brand;
        }

        public String getPic() {
            return pic;
        }

        public String getMark() {
            return mark;
        }

        public List<BrandInfoBean> getBrand_info() {
            return brand_info;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setBrand_info(List<BrandInfoBean> brand_info) {
            this.brand_info = brand_info;
        }

        public static class BrandInfoBean {

            private String brand;
            private String series;
            private String type_name;
            /**
             * min_price and set_price are text, so sorting or comparing prices needs a numeric
             * parse; comparing the strings would put "900" after "1000".
             */
            private String min_price;
            private String set_price;
            private String config_id;
            private String pic;
            /**
             * count_car and count are the only int fields, so when never set they read as 0 rather
             * than null, and a zero cannot be told apart from a missing value.
             */
            private int count_car;
            /**
             * n_c_id is kept as stored text.
             */
            private String n_c_id;
            private int count;
            /**
             * A third picture string alongside pic on this row and the brand-level pic; each is
             * set and read independently.
             */
            private String pic_surface_1;

            public String getBrand() {
                return brand;
            }

            public String getSeries() {
                return series;
            }

            public String getType_name() {
                return type_name;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getSet_price() {
                return set_price;
            }

            public String getConfig_id() {
                return config_id;
            }

            public String getPic() {
                return pic;
            }

            public int getCount_car() {
                return count_car;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public int getCount() {
                return count;
            }

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public void setSet_price(String set_price) {
                this.set_price = set_price;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setCount_car(int count_car) {
                this.count_car = count_car;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }
        }
    }
}
