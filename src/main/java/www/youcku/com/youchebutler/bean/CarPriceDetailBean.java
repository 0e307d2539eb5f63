/*
 * Holds the detail of one quoted car as a tree of Serializable objects: a top-level bean with a
 * basic configuration object, one loose string, and a QuoteCarDTO with the car's quote,
 * registration and picture data. Nothing here computes or checks a value; every getter returns its
 * field as stored and every setter replaces it. All the nested data travels together when the
 * top-level bean is serialized, so each referenced object type has to be serializable as well.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID, the serialized form is keyed to the exact class shape; any field
 * change breaks reading of bytes written by the previous shape.
 */
public class CarPriceDetailBean implements Serializable {

    /**
     * Typed by a class defined elsewhere; Java serialization of this bean fails with
     * NotSerializableException when this field is non-null and that type is not Serializable.
     */
    private CarBasicConigBean car_basic_config;
    /**
     * Kept at the top level beside the two objects rather than inside quote_car, so readers must
     * fetch it from this bean directly.
     */
    private String low_beam_lamp_new;
    private QuoteCarDTO quote_car;

    public CarBasicConigBean getCar_basic_config() {
        return car_basic_config;
    }

    public String getLow_beam_lamp_new() {
        return low_beam_lamp_new;
    }

    public QuoteCarDTO getQuote_car() {
        return quote_car;
    }

    public void setCar_basic_config(CarBasicConigBean car_basic_config) {
        this.car_basic_config = car_basic_config;
    }

    public void setLow_beam_lamp_new(String low_beam_lamp_new) {
        this.low_beam_lamp_new = low_beam_lamp_new;
    }

    public void setQuote_car(QuoteCarDTO quote_car) {
        this.quote_car = quote_car;
    }

    /**
     * Flat holder of one quoted car's fields, all plain text except the two picture lists; no
     * field is checked or converted, so empty, null or malformed values pass through unchanged to
     * whoever reads them.
     */
    public static class QuoteCarDTO  implements Serializable{

        private String car_id;
        private String status;
        private String ownership_nature;
        private String color_outside;
        /**
         * Quantities such as kilometers, emission, battery_degrees and continuity_kilometers are
         * stored as text, so comparison or arithmetic needs a parse and a plan for null or
         * non-numeric input.
         */
        private String kilometers;
        private String license_plate_attribution;
        private String emission;
        private String license_date;
        private String annual_inspection_due;
        private String battery_degrees;
        private String continuity_kilometers;
        private String environmental_standards;
        private String config_id;
        private String type_name;
        private String city_id;
        private String city_name;
        /**
         * recommend_price and quote_price are both text; a caller comparing them numerically must
         * parse each, because string comparison would rank "900" above "1000".
         */
        private String recommend_price;
        private String quote_price;
        private String car_pic;
        /**
         * Yes/no style flags such as is_collateral, is_green and is_new_energy are Strings rather
         * than booleans, so callers test them by string comparison and a null value matches no
         * expected literal.
         */
        private String is_collateral;
        private String user_role;
        private String id;
        private String quote_time;
        private String insurance_expiry;
        private String is_green;
        private String use_nature;
        private String is_new_energy;
        private String license_city_name;
        /**
         * license_pic and car_pic are single strings held alongside the list fields below; nothing
         * here keeps a single string and its list consistent with each other.
         */
        private String license_pic;
        private String quote_date;
        /**
         * Declared as ArrayList rather than List, so the concrete type is part of the serialized
         * form and of the setter signature; ArrayList itself is Serializable, letting the lists
         * ride along when the bean is serialized.
         */
        private ArrayList<String> car_pic_url;
        private ArrayList<String> license_pic_url;

        public String getCar_id() {
            return car_id;
        }

        public String getStatus() {
            return status;
        }

        public String getOwnership_nature() {
            return ownership_nature;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getKilometers() {
            return kilometers;
        }

        public String getLicense_plate_attribution() {
            return license_plate_attribution;
        }

        public String getEmission() {
            return emission;
        }

        public String getLicense_date() {
            return license_date;
        }

        public String getAnnual_inspection_due() {
            return annual_inspection_due;
        }

        public String getBattery_degrees() {
            return battery_degrees;
        }

        public String getContinuity_kilometers() {
            return continuity_kilometers;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getQuote_price() {
            return quote_price;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public String getIs_collateral() {
            return is_collateral;
        }

        public String getUser_role() {
            return user_role;
        }

        public String getId() {
            return id;
        }

        public String getQuote_time() {
            return quote_time;
        }

        public String getInsurance_expiry() {
            return insurance_expiry;
        }

        public String getIs_green() {
            return is_green;
        }

        public String getUse_nature() {
            return use_nature;
        }

        public String getIs_new_energy() {
            return is_new_energy;
        }

        public String getLicense_city_name() {
            return license_city_name;
        }

        public String getLicense_pic() {
            return license_pic;
        }

        public String getQuote_date() {
            return quote_date;
        }

        /**
         * Returns the stored list, not a copy, and may return null when never set; callers must
         * null-check before iterating, and changes they make are visible through this bean.
         */
        public ArrayList<String> getCar_pic_url() {
            return car_pic_url;
        }

        public ArrayList<String> getLicense_pic_url() {
            return license_pic_url;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOwnership_nature(String ownership_nature) {
            this.ownership_nature = ownership_nature;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setKilometers(String kilometers) {
            this.kilometers = kilometers;
        }

        public void setLicense_plate_attribution(String license_plate_attribution) {
            this.license_plate_attribution = license_plate_attribution;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public void setAnnual_inspection_due(String annual_inspection_due) {
            this.annual_inspection_due = annual_inspection_due;
        }

        public void setBattery_degrees(String battery_degrees) {
            this.battery_degrees = battery_degrees;
        }

        public void setContinuity_kilometers(String continuity_kilometers) {
            this.continuity_kilometers = continuity_kilometers;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setQuote_price(String quote_price) {
            this.quote_price = quote_price;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public void setIs_collateral(String is_collateral) {
            this.is_collateral = is_collateral;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQuote_time(String quote_time) {
            this.quote_time = quote_time;
        }

        public void setInsurance_expiry(String insurance_expiry) {
            this.insurance_expiry = insurance_expiry;
        }

        public void setIs_green(String is_green) {
            this.is_green = is_green;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }

        public void setIs_new_energy(String is_new_energy) {
            this.is_new_energy = is_new_energy;
        }

        public void setLicense_city_name(String license_city_name) {
            this.license_city_name = license_city_name;
        }

        public void setLicense_pic(String license_pic) {
            this.license_pic = license_pic;
        }

        public void setQuote_date(String quote_date) {
            this.quote_date = quote_date;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list by the caller also
         * appear here.
         */
        public void setCar_pic_url(ArrayList<String> car_pic_url) {
            this.car_pic_url = car_pic_url;
        }

        public void setLicense_pic_url(ArrayList<String> license_pic_url) {
            this.license_pic_url = license_pic_url;
        }
    }
}
