/*
 * Holds a new car model's detail in two parts. The sale configuration carries identity, colours,
 * city, emission data, dates, the is_plate value, logistics mode and saleable area. It also has
 * the restriction policy, sale type, several prices, a remark, a video and a picture list. The
 * base part reuses CarBasicConigBean unchanged. Every configuration field is a string or a list of
 * strings, with getters only.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * A new car model's detail: its sale configuration and its base parameters.
 */
public class NewCarDetailBean {
    private ConfigDataBean config_data;
    /**
     * Typed as the empty subclass BaseDataBean, so it carries exactly the fields and methods
     * CarBasicConigBean defines.
     */
    private BaseDataBean base_data;

    public ConfigDataBean getConfig_data() {
        return config_data;
    }

    public BaseDataBean getBase_data() {
        return base_data;
    }

    public static class ConfigDataBean {
        private String n_c_id;
        private String type_name;
        private String body_color;
        private String interior_color;
        private String city_name;
        private String emission;
        private String environmental_standards;
        private String license_reg_date;
        private String market_date;
        /**
         * A string rather than a boolean, so callers must compare it against the exact text the
         * reply contains.
         */
        private String is_plate;
        private String logistics_mode;
        private String saleable_area;
        private String vehicle_restriction_policy;
        private String sale_type_name;
        /**
         * Every price is text, so totals or differences, such as invoice price minus rebate price,
         * need parsing first.
         */
        private String deposit_price;
        private String invoice_price;
        private String rebate_price;
        private String recommend_price;
        /**
         * Kept separate from recommend_price above; this class does not choose which one to
         * display.
         */
        private String show_sale_price;
        private String remark;
        private String video;
        /**
         * Nothing here initialises the list, so it is null rather than empty when absent.
         */
        private List<String> pic_arr;

        public String getN_c_id() {
            return n_c_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getBody_color() {
            return body_color;
        }

        public String getInterior_color() {
            return interior_color;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getEmission() {
            return emission;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getMarket_date() {
            return market_date;
        }

        public String getIs_plate() {
            return is_plate;
        }

        public String getLogistics_mode() {
            return logistics_mode;
        }

        public String getSaleable_area() {
            return saleable_area;
        }

        public String getVehicle_restriction_policy() {
            return vehicle_restriction_policy;
        }

        public String getSale_type_name() {
            return sale_type_name;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public String getInvoice_price() {
            return invoice_price;
        }

        public String getRebate_price() {
            return rebate_price;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getShow_sale_price() {
            return show_sale_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getVideo() {
            return video;
        }

        public List<String> getPic_arr() {
            return pic_arr;
        }
    }

    /**
     * Adds nothing to CarBasicConigBean; it only gives the base part a type nested under this
     * detail.
     */
    public static class BaseDataBean extends CarBasicConigBean {
    }
}
