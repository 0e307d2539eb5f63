/*
 * Read-only record of one car, used as the base class of the report-specific car_info classes,
 * which inherit every getter here. Most displayed values come in pairs, a current field and an
 * _old_data field, so a screen can show both. Several fields, such as vin, engine_number and the
 * price fields, have no pair. All scalar values are strings, and nested objects hold pictures,
 * tags, highlights, a basic configuration and the transfer policy.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * A car's details as the detail screens show them. A field ending in _old_data holds the value
 * before a re-inspection changed it.
 */
public class CarInfoBean {
    /**
     * Every field defaults to null and the top-level class has no setters, so a value the reply
     * leaves out stays null and its getter returns null; callers check before formatting or
     * parsing.
     */
    private String id;
    private String vin;
    /**
     * vin_show sits beside vin as a separate string; the class never derives one from the other,
     * so both must be read as received.
     */
    private String vin_show;
    private String plate_number;
    /**
     * The class never compares a field with its _old_data partner, so deciding whether a value
     * changed is left to the caller, for example by comparing plate_number with
     * plate_number_old_data.
     */
    private String plate_number_old_data;
    private String type_name;
    private String type_name_old_data;
    private String brand;
    private String brand_old_data;
    private String location;
    private String location_old_data;
    private String license_reg_date;
    private String license_reg_date_old_data;
    private String production_date;
    private String production_date_old_data;
    /**
     * kilometre and mileage are separate fields, each with its own old value; nothing here
     * converts between them or picks one.
     */
    private String kilometre;
    private String kilometre_old_data;
    private String mileage;
    private String mileage_old_data;
    private String battery_soc;
    private String battery_soc_old_data;
    /**
     * is_new_energy and is_mileage_show are flag strings with no old value; they and battery_soc
     * above are independent fields, and the class applies no rule linking them.
     */
    private String is_new_energy;
    private String is_mileage_show;
    private String is_green_str;
    private String is_green_str_old_data;
    private String emission;
    private String emission_old_data;
    private String seat_number;
    private String seat_number_old_data;
    private String environmental_standards;
    private String environmental_standards_old_data;
    private String appearance_color_offical;
    private String appearance_color_offical_old_data;
    private String usage_name;
    private String usage_name_old_data;
    private String belong_nature;
    private String belong_nature_old_data;
    private String belong_project_name;
    private String company_type;
    private String company_type_old_data;
    /**
     * company_type_show is kept apart from company_type and has no old value, so a change shows
     * only through company_type and company_type_old_data.
     */
    private String company_type_show;
    private String inspection_valid_date;
    private String inspection_valid_date_old_data;
    private String insurance_valid_date;
    private String insurance_valid_date_old_data;
    private String year_check_period;
    private String year_check_period_old_data;
    private String driving_license_status;
    private String driving_license_status_old_data;
    private String register_license_status;
    private String register_license_status_old_data;
    /**
     * The status fields hold their values as strings, with no mapping to labels in this class.
     */
    private String violation_status;
    private String violation_status_old_data;
    private String pm_transfer;
    private String pm_transfer_old_data;
    private String transfer_times;
    private String transfer_time_old_data;
    private String prepare_name;
    private String prepare_name_old_data;
    private String engine_number;
    /**
     * detection_level, register_status, is_register_license, is_mortgage, is_warranty and
     * scrap_type have no old value, so a screen showing old values has nothing to pair them with.
     */
    private String detection_level;
    private String register_status;
    private String is_register_license;
    private String is_mortgage;
    private String is_warranty;
    private String scrap_type;
    private String warehouse_type_name;
    private String sale_type_name;
    /**
     * sales_guidance_price, lower_price and pre_price are strings with no old value; compare them
     * only after parsing, because string order puts "9" after "10".
     */
    private String sales_guidance_price;
    private String lower_price;
    private String pre_price;
    /**
     * video is a single string, unlike the picture lists below.
     */
    private String video;
    /**
     * carBasicConig is the only camelCase field in this class, and its getter getCarBasicConig
     * matches the name as written.
     */
    private CarBasicConigBean carBasicConig;
    private PolicyDataBean policy_data;
    /**
     * pic and pic_paper are two picture lists of the same PicBean type, so the same item layout
     * can show either one.
     */
    private List<PicBean> pic;
    private List<PicBean> pic_paper;
    /**
     * car_tags holds objects while sale_tags holds plain strings, so the two tag lists need
     * different rendering.
     */
    private List<CarTagsBean> car_tags;
    private List<String> sale_tags;
    /**
     * hl_config_arr holds LightSpotBean items and has no old value.
     */
    private List<LightSpotBean> hl_config_arr;

    public String getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public String getVin_show() {
        return vin_show;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getPlate_number_old_data() {
        return plate_number_old_data;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_name_old_data() {
        return type_name_old_data;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand_old_data() {
        return brand_old_data;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_old_data() {
        return location_old_data;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public String getLicense_reg_date_old_data() {
        return license_reg_date_old_data;
    }

    public String getProduction_date() {
        return production_date;
    }

    public String getProduction_date_old_data() {
        return production_date_old_data;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getKilometre_old_data() {
        return kilometre_old_data;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMileage_old_data() {
        return mileage_old_data;
    }

    public String getBattery_soc() {
        return battery_soc;
    }

    public String getBattery_soc_old_data() {
        return battery_soc_old_data;
    }

    public String getIs_new_energy() {
        return is_new_energy;
    }

    public String getIs_mileage_show() {
        return is_mileage_show;
    }

    public String getIs_green_str() {
        return is_green_str;
    }

    public String getIs_green_str_old_data() {
        return is_green_str_old_data;
    }

    public String getEmission() {
        return emission;
    }

    public String getEmission_old_data() {
        return emission_old_data;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public String getSeat_number_old_data() {
        return seat_number_old_data;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getEnvironmental_standards_old_data() {
        return environmental_standards_old_data;
    }

    public String getAppearance_color_offical() {
        return appearance_color_offical;
    }

    public String getAppearance_color_offical_old_data() {
        return appearance_color_offical_old_data;
    }

    public String getUsage_name() {
        return usage_name;
    }

    public String getUsage_name_old_data() {
        return usage_name_old_data;
    }

    public String getBelong_nature() {
        return belong_nature;
    }

    public String getBelong_nature_old_data() {
        return belong_nature_old_data;
    }

    public String getBelong_project_name() {
        return belong_project_name;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCompany_type_old_data() {
        return company_type_old_data;
    }

    public String getCompany_type_show() {
        return company_type_show;
    }

    public String getInspection_valid_date() {
        return inspection_valid_date;
    }

    public String getInspection_valid_date_old_data() {
        return inspection_valid_date_old_data;
    }

    public String getInsurance_valid_date() {
        return insurance_valid_date;
    }

    public String getInsurance_valid_date_old_data() {
        return insurance_valid_date_old_data;
    }

    public String getYear_check_period() {
        return year_check_period;
    }

    public String getYear_check_period_old_data() {
        return year_check_period_old_data;
    }

    public String getDriving_license_status() {
        return driving_license_status;
    }

    public String getDriving_license_status_old_data() {
        return driving_license_status_old_data;
    }

    public String getRegister_license_status() {
        return register_license_status;
    }

    public String getRegister_license_status_old_data() {
        return register_license_status_old_data;
    }

    public String getViolation_status() {
        return violation_status;
    }

    public String getViolation_status_old_data() {
        return violation_status_old_data;
    }

    public String getPm_transfer() {
        return pm_transfer;
    }

    public String getPm_transfer_old_data() {
        return pm_transfer_old_data;
    }

    public String getTransfer_times() {
        return transfer_times;
    }

    public String getTransfer_time_old_data() {
        return transfer_time_old_data;
    }

    public String getPrepare_name() {
        return prepare_name;
    }

    public String getPrepare_name_old_data() {
        return prepare_name_old_data;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public String getRegister_status() {
        return register_status;
    }

    public String getIs_register_license() {
        return is_register_license;
    }

    public String getIs_mortgage() {
        return is_mortgage;
    }

    public String getIs_warranty() {
        return is_warranty;
    }

    public String getScrap_type() {
        return scrap_type;
    }

    public String getWarehouse_type_name() {
        return warehouse_type_name;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public String getSales_guidance_price() {
        return sales_guidance_price;
    }

    public String getLower_price() {
        return lower_price;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getVideo() {
        return video;
    }

    public CarBasicConigBean getCarBasicConig() {
        return carBasicConig;
    }

    public PolicyDataBean getPolicy_data() {
        return policy_data;
    }

    /**
     * The list getters return the stored lists themselves, so a caller that edits a returned list
     * edits the list in this object.
     */
    public List<PicBean> getPic() {
        return pic;
    }

    public List<PicBean> getPic_paper() {
        return pic_paper;
    }

    public List<CarTagsBean> getCar_tags() {
        return car_tags;
    }

    public List<String> getSale_tags() {
        return sale_tags;
    }

    public List<LightSpotBean> getHl_config_arr() {
        return hl_config_arr;
    }

    /**
     * One car picture: its name, the full image and the thumbnail.
     */
    public static class PicBean extends CarDetailBean.PicBean {
    }

    /**
     * The transfer rules for the car.
     */
    public static class PolicyDataBean {
        /**
         * commission stays null when the reply has none, so getPolicy_data().getCommission() needs
         * a null check at each step.
         */
        private CommissionBean commission;

        public CommissionBean getCommission() {
            return commission;
        }

        /**
         * The four rules are strings shown as given; the class does no parsing of transfer_deposit
         * or time_require.
         */
        public static class CommissionBean {
            private String transfer_deposit;
            private String certificate_require;
            private String time_require;
            /**
             * This is_warranty is separate from the car-level is_warranty above, and setting one
             * leaves the other unchanged.
             */
            private String is_warranty;

            public String getTransfer_deposit() {
                return transfer_deposit;
            }

            public String getCertificate_require() {
                return certificate_require;
            }

            public String getTime_require() {
                return time_require;
            }

            public String getIs_warranty() {
                return is_warranty;
            }

            /**
             * This is the only setter in this file, so is_warranty here is the one value callers
             * can change after the object is filled.
             */
            public void setIs_warranty(String is_warranty) {
                this.is_warranty = is_warranty;
            }
        }
    }
}
