/*
 * Holds one car's detail record as a tree of plain beans that Gson can fill from JSON or write
 * back out. The outer class keeps the record's top-level values, almost all as strings, and points
 * to static nested beans for each nested JSON object or list of objects. Under Gson's default
 * naming, every field binds to the JSON key spelled exactly like it, except the single annotated
 * field. Renaming a field therefore silently stops its key from being read. Accessors only pass
 * values through, except one setter that turns an empty string into a dash, and the order of calls
 * never matters.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no declared constructor, so Java supplies the public no-argument one that Gson uses to
 * create the object before filling it. Every reference field starts null and changes only when a
 * matching key is read or a setter is called. Nothing here validates or defaults a value, so
 * callers must expect null from any getter.
 */
public class CarDetailBean {
    /**
     * Every plain field is a String, so Gson stores the JSON value's text. A JSON string is kept
     * as is, a number or boolean becomes its literal text, and a JSON null or absent key leaves
     * null. A JSON object or array sent for one of these keys makes the whole parse fail instead.
     */
    private String agree_data;
    private String agree_time;
    private String agree_time_sign_red;
    private String appearance_color_offical;
    /**
     * Bound to a nested JSON object. When the key is missing or null the reference stays null, so
     * code that goes on to read its lists must check this reference first, or it throws a
     * NullPointerException before reaching them.
     */
    private AssetsPicBean assets_pic;
    private String belong_project_name;
    /**
     * Unlike its neighbours this name is camel case. Because the field name is the binding key,
     * the JSON must spell it exactly carBasicConig; a snake-case key for the same block would
     * leave this field null.
     */
    private CarBasicConigBean carBasicConig;
    /**
     * config_id is plain text like its neighbours; no code in this class relates it to the id
     * inside carBasicConig, so any mismatch between them goes unnoticed here.
     */
    private String config_id;
    private String description;
    private String detection_level;
    private String engine_number;
    /**
     * A key with the same name also exists inside CarBasicConigBean. The two are separate JSON
     * keys at different depths, filled independently, and setting one never changes the other.
     */
    private String environmental_standards;
    private String id;
    private String inspection_valid_date;
    private String insurance_valid_date;
    /**
     * is_confirm and is_sold are strings, not booleans, so their form depends on the JSON: true
     * arrives as "true", 1 as "1", and "1" stays "1". A check must compare against the exact text
     * the server sends. Calling equals on a null value throws, while a literal-first equals, as
     * setProduced_place uses, also handles null.
     */
    private String is_confirm;
    private String is_sold;
    /**
     * Kept as text even when the JSON sends a number: 12000 is stored as "12000" and 12000.5 as
     * "12000.5". Any arithmetic needs a parse by the caller, and that parse throws on null or an
     * empty string, so those cases must be handled before converting.
     */
    private String kilometre;
    private String license_reg_date;
    private String location;
    /**
     * Holds one PicBean per element of the JSON array, in array order. An absent or null key gives
     * null rather than an empty list, while [] gives an empty list, so loops over it need a null
     * check.
     */
    private List<PicBean> pic;
    private String plate_number;
    private String prepare;
    private String prepare_name;
    private String production_date;
    private String register_license_status;
    private String register_status;
    private String registration_desc;
    /**
     * sale_type and sale_type_name, like prepare with prepare_name and usage with usage_name, are
     * independent fields. Nothing in this class keeps a pair in step, so changing one through its
     * setter leaves the other as it was.
     */
    private String sale_type;
    private String sale_type_name;
    /**
     * Like assets_pic, this nested object stays null when the JSON omits it. Every value inside it
     * is reached only through this reference, so one null check here covers all summary reads.
     */
    private SummaryBean summary;
    private String type_name;
    private String usage;
    private String usage_name;
    /**
     * A field with this name also sits in AssetsPicBean. Each is read from its own level of the
     * JSON, and only this one has public accessors.
     */
    private String user_role;
    private String vin;
    private String warehouse_id;
    private String warehouse_type_name;

    /**
     * Each getter returns the field directly, with no default and no copy, so an absent key reads
     * back as null.
     */
    public String getAgree_data() {
        return agree_data;
    }

    public String getAgree_time() {
        return agree_time;
    }

    public String getAgree_time_sign_red() {
        return agree_time_sign_red;
    }

    public String getAppearance_color_offical() {
        return appearance_color_offical;
    }

    public AssetsPicBean getAssets_pic() {
        return assets_pic;
    }

    public String getBelong_project_name() {
        return belong_project_name;
    }

    public CarBasicConigBean getCarBasicConig() {
        return carBasicConig;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getId() {
        return id;
    }

    public String getInspection_valid_date() {
        return inspection_valid_date;
    }

    public String getInsurance_valid_date() {
        return insurance_valid_date;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public String getIs_sold() {
        return is_sold;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the returned list
     * changes what this bean holds and what later readers see.
     */
    public List<PicBean> getPic() {
        return pic;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getPrepare() {
        return prepare;
    }

    public String getPrepare_name() {
        return prepare_name;
    }

    public String getProduction_date() {
        return production_date;
    }

    public String getRegister_license_status() {
        return register_license_status;
    }

    public String getRegister_status() {
        return register_status;
    }

    public String getRegistration_desc() {
        return registration_desc;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsage() {
        return usage;
    }

    public String getUsage_name() {
        return usage_name;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getVin() {
        return vin;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public String getWarehouse_type_name() {
        return warehouse_type_name;
    }

    /**
     * Setters assign without checks. Gson fills fields by reflection and does not call these
     * setters, so logic in a setter runs only when the application calls it directly.
     */
    public void setAgree_data(String agree_data) {
        this.agree_data = agree_data;
    }

    public void setAgree_time(String agree_time) {
        this.agree_time = agree_time;
    }

    public void setAgree_time_sign_red(String agree_time_sign_red) {
        this.agree_time_sign_red = agree_time_sign_red;
    }

    public void setAppearance_color_offical(String appearance_color_offical) {
        this.appearance_color_offical = appearance_color_offical;
    }

    /**
     * Replacing a nested object swaps the whole reference. The old bean's values are dropped, not
     * merged, so setting a partly filled AssetsPicBean loses any list the previous one held.
     */
    public void setAssets_pic(AssetsPicBean assets_pic) {
        this.assets_pic = assets_pic;
    }

    public void setBelong_project_name(String belong_project_name) {
        this.belong_project_name = belong_project_name;
    }

    public void setCarBasicConig(CarBasicConigBean carBasicConig) {
        this.carBasicConig = carBasicConig;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetection_level(String detection_level) {
        this.detection_level = detection_level;
    }

    public void setEngine_number(String engine_number) {
        this.engine_number = engine_number;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspection_valid_date(String inspection_valid_date) {
        this.inspection_valid_date = inspection_valid_date;
    }

    public void setInsurance_valid_date(String insurance_valid_date) {
        this.insurance_valid_date = insurance_valid_date;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setIs_sold(String is_sold) {
        this.is_sold = is_sold;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through getPic.
     * Passing null makes getPic return null again.
     */
    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public void setPrepare_name(String prepare_name) {
        this.prepare_name = prepare_name;
    }

    public void setProduction_date(String production_date) {
        this.production_date = production_date;
    }

    public void setRegister_license_status(String register_license_status) {
        this.register_license_status = register_license_status;
    }

    public void setRegister_status(String register_status) {
        this.register_status = register_status;
    }

    public void setRegistration_desc(String registration_desc) {
        this.registration_desc = registration_desc;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSale_type_name(String sale_type_name) {
        this.sale_type_name = sale_type_name;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setUsage_name(String usage_name) {
        this.usage_name = usage_name;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public void setWarehouse_type_name(String warehouse_type_name) {
        this.warehouse_type_name = warehouse_type_name;
    }

    /**
     * Static, so Gson can create it without an enclosing CarDetailBean instance; a non-static
     * inner class would need one. Holds two lists of strings and a user_role value.
     */
    public static class AssetsPicBean {
        private List<String> insurance_pic_data;
        /**
         * Each JSON array element becomes one String, in order. An absent key leaves the list
         * null, not empty.
         */
        private List<String > register_license_pic;
        private String user_role;

        /**
         * These accessors are private, so only code inside CarDetailBean can use them. Gson still
         * reads and writes the field, since it works on fields rather than methods.
         */
        private String getUser_role() {
            return user_role;
        }

        private void setUser_role(String user_role) {
            this.user_role = user_role;
        }


        /**
         * Both list getters hand back the stored list reference, so the same null and sharing
         * rules as getPic apply.
         */
        public List<String> getInsurance_pic_data() {
            return insurance_pic_data;
        }

        public List<String> getRegister_license_pic() {
            return register_license_pic;
        }

        public void setInsurance_pic_data(List<String> insurance_pic_data) {
            this.insurance_pic_data = insurance_pic_data;
        }

        public void setRegister_license_pic(List<String> register_license_pic) {
            this.register_license_pic = register_license_pic;
        }

    }

    /**
     * A flat block in which every value is a String, whatever type the JSON sends. None is parsed
     * or range-checked here. Each field name is its JSON key as spelled, so renaming one needs a
     * SerializedName carrying the old key, or that value stops being read.
     */
    public static class CarBasicConigBean {
        private String abs;
        private String admission_gear;
        private String air_conditioning_control_mode;
        private String autohome_id;
        private String automatic_headlights;
        private String body_structure;
        private String brake_assist;
        private String brand;
        private String car_boty_type;
        private String car_internal_lock;
        private String color_outside;
        private String color_outside_code;
        private String cruise;
        private String cylinder_arrangement;
        private String cylinders;
        private String daytime_running_light;
        private String drive_mode;
        private String electric_roof;
        private String electric_seat_memory;
        private String emission;
        private String engine;
        private String environmental_standards;
        private String environmental_standards_org;
        private String factory_name;
        private String front_brake_type;
        private String front_electric_window;
        private String front_fog_lamp;
        private String front_head_air_bag;
        private String front_parking_radar;
        private String front_seat_heating;
        private String front_seat_ventilation;
        private String front_side_air_bag;
        private String front_suspension_type;
        private String front_tire_specifications;
        private String fuel;
        private String fuel_grade;
        private String fuel_supply_system;
        private String gear_box;
        private String gps;
        private String height;
        /**
         * This id sits at the nested level and is a different key from CarDetailBean's own id.
         * Gson fills each from its own object, so the same key name at two depths never collides.
         */
        private String id;
        private String intake;
        private String is_selling;
        private String isofix_child_seat_interfaces;
        private String keyless_start_system;
        private String length;
        private String level;
        private String low_beam_lamp;
        /**
         * low_beam_lamp, low_beam_lamp2 and low_beam_lamp_new are three distinct JSON keys, each
         * filled on its own. None falls back to another when it is absent.
         */
        private String low_beam_lamp2;
        private String low_beam_lamp_new;
        private String mark;
        private String master_air_bag;
        /**
         * The JSON key contains a hyphen, which cannot appear in a Java identifier. This
         * annotation therefore binds the key "max_n-m" to the field for both reading and writing.
         * Without it, Gson would look for a key named max_nm and leave this field null. It is the
         * only field in the file with such a mapping.
         */
        @SerializedName("max_n-m")
        private String max_nm;
        private String max_ps;
        private String mirror_electric_adjustment;
        private String mirror_heating;
        private String multifunction_steering_wheel;
        private String panoramic_roof;
        private String parking_brake_type;
        private String power_type;
        private String produced_place;
        private String rear_brake_type;
        private String rear_electric_window;
        private String rear_head_air_bag;
        private String rear_parking_radar;
        private String rear_seat_heating;
        private String rear_seat_ventilation;
        private String rear_side_air_bag;
        private String rear_suspension_type;
        private String rear_tire_specifications;
        /**
         * Stored exactly as sent: a JSON 15.8 becomes "15.8", and an absent key stays null. Any
         * numeric use must parse the text first and handle null and unparsable text.
         */
        private String recommend_price;
        private String reverse_video_image;
        private String seat_material;
        private String series;
        private String stability_control;
        private String sub_air_bag;
        private String tire_pressure_monitoring;
        private String trunk_volume;
        private String type_name;
        private String variable_suspension;
        private String weight;
        private String wheelbase;
        private String width;
        private String year;

        public String getAbs() {
            return abs;
        }

        public String getAdmission_gear() {
            return admission_gear;
        }

        public String getAir_conditioning_control_mode() {
            return air_conditioning_control_mode;
        }

        public String getAutohome_id() {
            return autohome_id;
        }

        public String getAutomatic_headlights() {
            return automatic_headlights;
        }

        public String getBody_structure() {
            return body_structure;
        }

        public String getBrake_assist() {
            return brake_assist;
        }

        public String getBrand() {
            return brand;
        }

        public String getCar_boty_type() {
            return car_boty_type;
        }

        public String getCar_internal_lock() {
            return car_internal_lock;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getColor_outside_code() {
            return color_outside_code;
        }

        public String getCruise() {
            return cruise;
        }

        public String getCylinder_arrangement() {
            return cylinder_arrangement;
        }

        public String getCylinders() {
            return cylinders;
        }

        public String getDaytime_running_light() {
            return daytime_running_light;
        }

        public String getDrive_mode() {
            return drive_mode;
        }

        public String getElectric_roof() {
            return electric_roof;
        }

        public String getElectric_seat_memory() {
            return electric_seat_memory;
        }

        public String getEmission() {
            return emission;
        }

        public String getEngine() {
            return engine;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getEnvironmental_standards_org() {
            return environmental_standards_org;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public String getFront_brake_type() {
            return front_brake_type;
        }

        public String getFront_electric_window() {
            return front_electric_window;
        }

        public String getFront_fog_lamp() {
            return front_fog_lamp;
        }

        public String getFront_head_air_bag() {
            return front_head_air_bag;
        }

        public String getFront_parking_radar() {
            return front_parking_radar;
        }

        public String getFront_seat_heating() {
            return front_seat_heating;
        }

        public String getFront_seat_ventilation() {
            return front_seat_ventilation;
        }

        public String getFront_side_air_bag() {
            return front_side_air_bag;
        }

        public String getFront_suspension_type() {
            return front_suspension_type;
        }

        public String getFront_tire_specifications() {
            return front_tire_specifications;
        }

        public String getFuel() {
            return fuel;
        }

        public String getFuel_grade() {
            return fuel_grade;
        }

        public String getFuel_supply_system() {
            return fuel_supply_system;
        }

        public String getGear_box() {
            return gear_box;
        }

        public String getGps() {
            return gps;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getIntake() {
            return intake;
        }

        public String getIs_selling() {
            return is_selling;
        }

        public String getIsofix_child_seat_interfaces() {
            return isofix_child_seat_interfaces;
        }

        public String getKeyless_start_system() {
            return keyless_start_system;
        }

        public String getLength() {
            return length;
        }

        public String getLevel() {
            return level;
        }

        public String getLow_beam_lamp() {
            return low_beam_lamp;
        }

        public String getLow_beam_lamp2() {
            return low_beam_lamp2;
        }

        public String getLow_beam_lamp_new() {
            return low_beam_lamp_new;
        }

        public String getMark() {
            return mark;
        }

        public String getMaster_air_bag() {
            return master_air_bag;
        }

        /**
         * Accessor names follow the Java field, not the JSON key, so code uses getMax_nm and
         * setMax_nm while the key in JSON stays "max_n-m".
         */
        public String getMax_nm() {
            return max_nm;
        }

        public String getMax_ps() {
            return max_ps;
        }

        public String getMirror_electric_adjustment() {
            return mirror_electric_adjustment;
        }

        public String getMirror_heating() {
            return mirror_heating;
        }

        public String getMultifunction_steering_wheel() {
            return multifunction_steering_wheel;
        }

        public String getPanoramic_roof() {
            return panoramic_roof;
        }

        public String getParking_brake_type() {
            return parking_brake_type;
        }

        public String getPower_type() {
            return power_type;
        }

        public String getProduced_place() {
            return produced_place;
        }

        public String getRear_brake_type() {
            return rear_brake_type;
        }

        public String getRear_electric_window() {
            return rear_electric_window;
        }

        public String getRear_head_air_bag() {
            return rear_head_air_bag;
        }

        public String getRear_parking_radar() {
            return rear_parking_radar;
        }

        public String getRear_seat_heating() {
            return rear_seat_heating;
        }

        public String getRear_seat_ventilation() {
            return rear_seat_ventilation;
        }

        public String getRear_side_air_bag() {
            return rear_side_air_bag;
        }

        public String getRear_suspension_type() {
            return rear_suspension_type;
        }

        public String getRear_tire_specifications() {
            return rear_tire_specifications;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getReverse_video_image() {
            return reverse_video_image;
        }

        public String getSeat_material() {
            return seat_material;
        }

        public String getSeries() {
            return series;
        }

        public String getStability_control() {
            return stability_control;
        }

        public String getSub_air_bag() {
            return sub_air_bag;
        }

        public String getTire_pressure_monitoring() {
            return tire_pressure_monitoring;
        }

        public String getTrunk_volume() {
            return trunk_volume;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVariable_suspension() {
            return variable_suspension;
        }

        public String getWeight() {
            return weight;
        }

        public String getWheelbase() {
            return wheelbase;
        }

        public String getWidth() {
            return width;
        }

        public String getYear() {
            return year;
        }

        /**
         * Setters overwrite without checks. Because every value is text, null and a value such as
         * "0" or "" are different states. When Gson writes this bean back to JSON with default
         * settings, it leaves null fields out entirely but writes "" and "0" as keys with those
         * strings.
         */
        public void setAbs(String abs) {
            this.abs = abs;
        }

        public void setAdmission_gear(String admission_gear) {
            this.admission_gear = admission_gear;
        }

        public void setAir_conditioning_control_mode(String air_conditioning_control_mode) {
            this.air_conditioning_control_mode = air_conditioning_control_mode;
        }

        public void setAutohome_id(String autohome_id) {
            this.autohome_id = autohome_id;
        }

        public void setAutomatic_headlights(String automatic_headlights) {
            this.automatic_headlights = automatic_headlights;
        }

        public void setBody_structure(String body_structure) {
            this.body_structure = body_structure;
        }

        public void setBrake_assist(String brake_assist) {
            this.brake_assist = brake_assist;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCar_boty_type(String car_boty_type) {
            this.car_boty_type = car_boty_type;
        }

        public void setCar_internal_lock(String car_internal_lock) {
            this.car_internal_lock = car_internal_lock;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setColor_outside_code(String color_outside_code) {
            this.color_outside_code = color_outside_code;
        }

        public void setCruise(String cruise) {
            this.cruise = cruise;
        }

        public void setCylinder_arrangement(String cylinder_arrangement) {
            this.cylinder_arrangement = cylinder_arrangement;
        }

        public void setCylinders(String cylinders) {
            this.cylinders = cylinders;
        }

        public void setDaytime_running_light(String daytime_running_light) {
            this.daytime_running_light = daytime_running_light;
        }

        public void setDrive_mode(String drive_mode) {
            this.drive_mode = drive_mode;
        }

        public void setElectric_roof(String electric_roof) {
            this.electric_roof = electric_roof;
        }

        public void setElectric_seat_memory(String electric_seat_memory) {
            this.electric_seat_memory = electric_seat_memory;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setEnvironmental_standards_org(String environmental_standards_org) {
            this.environmental_standards_org = environmental_standards_org;
        }

        public void setFactory_name(String factory_name) {
            this.factory_name = factory_name;
        }

        public void setFront_brake_type(String front_brake_type) {
            this.front_brake_type = front_brake_type;
        }

        public void setFront_electric_window(String front_electric_window) {
            this.front_electric_window = front_electric_window;
        }

        public void setFront_fog_lamp(String front_fog_lamp) {
            this.front_fog_lamp = front_fog_lamp;
        }

        public void setFront_head_air_bag(String front_head_air_bag) {
            this.front_head_air_bag = front_head_air_bag;
        }

        public void setFront_parking_radar(String front_parking_radar) {
            this.front_parking_radar = front_parking_radar;
        }

        public void setFront_seat_heating(String front_seat_heating) {
            this.front_seat_heating = front_seat_heating;
        }

        public void setFront_seat_ventilation(String front_seat_ventilation) {
            this.front_seat_ventilation = front_seat_ventilation;
        }

        public void setFront_side_air_bag(String front_side_air_bag) {
            this.front_side_air_bag = front_side_air_bag;
        }

        public void setFront_suspension_type(String front_suspension_type) {
            this.front_suspension_type = front_suspension_type;
        }

        public void setFront_tire_specifications(String front_tire_specifications) {
            this.front_tire_specifications = front_tire_specifications;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public void setFuel_grade(String fuel_grade) {
            this.fuel_grade = fuel_grade;
        }

        public void setFuel_supply_system(String fuel_supply_system) {
            this.fuel_supply_system = fuel_supply_system;
        }

        public void setGear_box(String gear_box) {
            this.gear_box = gear_box;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntake(String intake) {
            this.intake = intake;
        }

        public void setIs_selling(String is_selling) {
            this.is_selling = is_selling;
        }

        public void setIsofix_child_seat_interfaces(String isofix_child_seat_interfaces) {
            this.isofix_child_seat_interfaces = isofix_child_seat_interfaces;
        }

        public void setKeyless_start_system(String keyless_start_system) {
            this.keyless_start_system = keyless_start_system;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLow_beam_lamp(String low_beam_lamp) {
            this.low_beam_lamp = low_beam_lamp;
        }

        public void setLow_beam_lamp2(String low_beam_lamp2) {
            this.low_beam_lamp2 = low_beam_lamp2;
        }

        public void setLow_beam_lamp_new(String low_beam_lamp_new) {
            this.low_beam_lamp_new = low_beam_lamp_new;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMaster_air_bag(String master_air_bag) {
            this.master_air_bag = master_air_bag;
        }

        public void setMax_nm(String max_nm) {
            this.max_nm = max_nm;
        }

        public void setMax_ps(String max_ps) {
            this.max_ps = max_ps;
        }

        public void setMirror_electric_adjustment(String mirror_electric_adjustment) {
            this.mirror_electric_adjustment = mirror_electric_adjustment;
        }

        public void setMirror_heating(String mirror_heating) {
            this.mirror_heating = mirror_heating;
        }

        public void setMultifunction_steering_wheel(String multifunction_steering_wheel) {
            this.multifunction_steering_wheel = multifunction_steering_wheel;
        }

        public void setPanoramic_roof(String panoramic_roof) {
            this.panoramic_roof = panoramic_roof;
        }

        public void setParking_brake_type(String parking_brake_type) {
            this.parking_brake_type = parking_brake_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }

        /**
         * The one setter that changes its input: "" is stored as "-", while null, " " and every
         * other value are kept unchanged. Equals is called on the literal, so only an exact empty
         * string matches and null cannot throw. Gson does not go through this setter, so an empty
         * value from JSON stays "" unless code calls it afterwards.
         */
        public void setProduced_place(String place) {
            this.produced_place = "".equals(place) ? "-" : place;
        }

        public void setRear_brake_type(String rear_brake_type) {
            this.rear_brake_type = rear_brake_type;
        }

        public void setRear_electric_window(String rear_electric_window) {
            this.rear_electric_window = rear_electric_window;
        }

        public void setRear_head_air_bag(String rear_head_air_bag) {
            this.rear_head_air_bag = rear_head_air_bag;
        }

        public void setRear_parking_radar(String rear_parking_radar) {
            this.rear_parking_radar = rear_parking_radar;
        }

        public void setRear_seat_heating(String rear_seat_heating) {
            this.rear_seat_heating = rear_seat_heating;
        }

        public void setRear_seat_ventilation(String rear_seat_ventilation) {
            this.rear_seat_ventilation = rear_seat_ventilation;
        }

        public void setRear_side_air_bag(String rear_side_air_bag) {
            this.rear_side_air_bag = rear_side_air_bag;
        }

        public void setRear_suspension_type(String rear_suspension_type) {
            this.rear_suspension_type = rear_suspension_type;
        }

        public void setRear_tire_specifications(String rear_tire_specifications) {
            this.rear_tire_specifications = rear_tire_specifications;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setReverse_video_image(String reverse_video_image) {
            this.reverse_video_image = reverse_video_image;
        }

        public void setSeat_material(String seat_material) {
            this.seat_material = seat_material;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setStability_control(String stability_control) {
            this.stability_control = stability_control;
        }

        public void setSub_air_bag(String sub_air_bag) {
            this.sub_air_bag = sub_air_bag;
        }

        public void setTire_pressure_monitoring(String tire_pressure_monitoring) {
            this.tire_pressure_monitoring = tire_pressure_monitoring;
        }

        public void setTrunk_volume(String trunk_volume) {
            this.trunk_volume = trunk_volume;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVariable_suspension(String variable_suspension) {
            this.variable_suspension = variable_suspension;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWheelbase(String wheelbase) {
            this.wheelbase = wheelbase;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * One entry of the outer pic list, holding three string values taken straight from each array
     * element. As in the other beans, a key missing inside an element leaves that value null.
     */
    public static class PicBean {
        private String name;
        private String src;
        private String thumb;

        public String getName() {
            return name;
        }

        /**
         * Returned as the exact text from the JSON element. Nothing here checks that it is well
         * formed or non-empty, so a blank string reaches the caller as is.
         */
        public String getSrc() {
            return src;
        }

        public String getThumb() {
            return thumb;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Bound to the nested summary object. Its three values, detection_time included, are stored as
     * raw text with no parsing, so any format handling happens in the caller.
     */
    public static class SummaryBean {
        private String detection_time;
        private String summary_type;
        private String test_summary;

        public String getDetection_time() {
            return detection_time;
        }

        public String getSummary_type() {
            return summary_type;
        }

        public String getTest_summary() {
            return test_summary;
        }

        public void setDetection_time(String detection_time) {
            this.detection_time = detection_time;
        }

        public void setSummary_type(String summary_type) {
            this.summary_type = summary_type;
        }

        public void setTest_summary(String test_summary) {
            this.test_summary = test_summary;
        }
    }


    /**
     * Static holder of two records under the JSON keys "a" and "c". The two field types have the
     * same shape but are separate classes, so an instance of one cannot be assigned to the other's
     * field.
     */
    public static class ProblemBean {

        private ABean a;
        private CBean c;

        public ABean getA() {
            return a;
        }

        public CBean getC() {
            return c;
        }

        /**
         * Accepts null, which clears the record. With Gson's default settings, a null record is
         * then left out when the holder is written back to JSON.
         */
        public void setA(ABean a) {
            this.a = a;
        }

        public void setC(CBean c) {
            this.c = c;
        }

        /**
         * Has the same members as ABean: an int n, a String name and an int y. Because they are
         * separate types, a change to one class's fields does not carry over to the other.
         */
        public static class CBean {

            /**
             * The int fields start at 0, so a missing key cannot be told apart from a 0 that was
             * sent. A JSON value Gson cannot read as an int, such as a fractional number or
             * non-numeric text, makes the whole parse fail.
             */
            private int n;
            private String name;
            private int y;

            public int getN() {
                return n;
            }

            public String getName() {
                return name;
            }

            public int getY() {
                return y;
            }

            /**
             * Any int is stored, negative or zero included, with no range check. A JSON value
             * beyond the int range cannot arrive this way, because the parse fails first.
             */
            public void setN(int n) {
                this.n = n;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setY(int y) {
                this.y = y;
            }
        }


        /**
         * Declared after CBean but shaped the same. Gson matches by field name inside each object,
         * so the order of the nested classes has no effect on binding.
         */
        public static class ABean {

            /**
             * Same rules as in CBean: these ints default to 0 when the key is missing, name
             * defaults to null, and an unreadable int value aborts the parse.
             */
            private int n;
            private String name;
            private int y;

            public int getN() {
                return n;
            }

            public String getName() {
                return name;
            }

            public int getY() {
                return y;
            }

            public void setN(int n) {
                this.n = n;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }
}
