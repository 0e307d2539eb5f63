/*
 * Holds one page of cars for a city: a status code, a message, the matched city id, the total and
 * the car rows. Every field has only a getter, so each reads null, or 0 for the status, until
 * filled from outside.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One page of cars in a city, with the matched city id and the total count.
 */
public class CarList {
    private int status;
    private String msg;
    private String city_id;
    /**
     * Text, not a number; parse it before comparing it with the size of data, for example when
     * deciding whether more rows remain.
     */
    private String sum;
    private List<CarListBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getSum() {
        return sum;
    }

    public List<CarListBean> getData() {
        return data;
    }

    public static class CarListBean {
        private String car_id;
        /**
         * Each car carries its own city id as well, separate from the page-level one above.
         */
        private String city_id;
        private String type_name;
        private String location;
        private String plate_number;
        private String license_reg_date;
        /**
         * Mileage, guide price and days in warehouse are all text, so numeric sorting or sums need
         * parsing first; as strings "9" sorts after "10".
         */
        private String kilometre;
        private String environmental_standards;
        private String sales_guidance_price;
        private String pic_surface_1;
        private String warehouse_car_day;
        /**
         * Null rather than an empty list when a car has no tags set.
         */
        private List<String> sale_tags;

        public String getCar_id() {
            return car_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getLocation() {
            return location;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getSales_guidance_price() {
            return sales_guidance_price;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getWarehouse_car_day() {
            return warehouse_car_day;
        }

        public List<String> getSale_tags() {
            return sale_tags;
        }
    }
}
