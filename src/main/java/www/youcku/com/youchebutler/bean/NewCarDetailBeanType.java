/*
 * Models one car-detail response as plain objects that Gson fills by reflection. The top level
 * carries car_info plus the strings cart_status and type. car_info nests a configuration object, a
 * summary of titled text lists, photo entries and per-position problem counts. Each JSON key binds
 * to the field of the same name, except max_nm, which reads the key max_n-m. No method checks or
 * converts anything, so an omitted key leaves null, or 0 for the int fields, for callers to
 * handle.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed object graph, created through its implicit no-argument constructor, so every
 * field starts null and stays null when its key is missing. Gson writes the private fields
 * directly rather than through the setters, so logic added to a setter here would not run during
 * parsing, only when other code calls it.
 */
public class NewCarDetailBeanType {

    /**
     * The only route to the car data below. Callers reading through getCar_info() must handle null
     * when the response omits the car_info key or sends it as JSON null.
     */
    private CarInfoBean car_info;
    /**
     * Kept as text even when the server sends a number, because Gson's string reading turns a JSON
     * number such as 1 into "1". Comparisons elsewhere must therefore be against strings, not
     * ints.
     */
    private String cart_status;
    private String type;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * are seen by everyone holding this bean.
     */
    public CarInfoBean getCar_info() {
        return car_info;
    }

    public String getCart_status() {
        return cart_status;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the whole nested object by reference, with no merging of old and new values.
     * Passing null discards the previous car data entirely.
     */
    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public void setCart_status(String cart_status) {
        this.cart_status = cart_status;
    }

    /**
     * Overwrites the value without validation, so any string, null included, is accepted.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so Gson can build it on its own; a non-static inner class needs an enclosing
     * instance in Java. Apart from two int fields and four nested parts, every field is a String,
     * so dates, prices and counts arrive as unparsed text.
     */
    public static class CarInfoBean {

        /**
         * Both this id and CarBasicConigBean's id read a key named id, but from different JSON
         * objects. They can hold different values, so the two getters are not interchangeable.
         */
        private String id;
        private String vin;
        /**
         * This and the other date fields keep the raw text the server sent. Nothing here parses or
         * validates them, so format checks belong to whoever reads the value.
         */
        private String license_reg_date;
        private String description;
        private String engine_number;
        private String inspection_valid_date;
        private String detection_level;
        /**
         * A price held as a String, so arithmetic needs an explicit parse by the caller, and
         * Double.parseDouble throws on non-numeric text. A JSON number such as 12.5 arrives here
         * as "12.5".
         */
        private String sales_guidance_price;
        private String belong_project;
        private String yck_id;
        private String location;
        private String plate_number;
        private String prepare;
        /**
         * sale_type and sale_type_name are separate keys filled separately, as are
         * usage/usage_name, prepare/prepare_name, belong_project/belong_project_name and
         * warehouse_type/warehouse_type_name. Setting one half of a pair through its setter never
         * updates the other.
         */
        private String sale_type;
        private String is_sold;
        private String config_id;
        private String register_status;
        /**
         * One of only two int fields in this class. Gson accepts a JSON number or a numeric string
         * such as "1". A missing key or a JSON null leaves 0, because Gson skips assigning null to
         * a primitive, so 0 cannot be told apart from an absent value. Non-numeric text such as
         * "abc" makes the whole parse throw.
         */
        private int inspection_sign_red;
        private String insurance_valid_date;
        /**
         * Read the same way as inspection_sign_red. A value like 2.5 is not truncated: Gson's int
         * reading rejects it and aborts the parse.
         */
        private int insurance_sign_red;
        private String register_license_status;
        private String warehouse_id;
        private String warehouse_type;
        private String type_name;
        private String usage;
        private String environmental_standards;
        private String appearance_color_offical;
        private String warehouse_type_name;
        private String production_date;
        /**
         * Text, not a number, so sorting by this field as a string puts "100" before "20". Numeric
         * use requires parsing first.
         */
        private String kilometre;
        private String belong_project_name;
        private String prepare_name;
        private String usage_name;
        private String sale_type_name;
        private String is_confirm;
        private String mortgage_status;
        /**
         * Bound to the key carBasicConig, the one camel-case field among underscore-named
         * siblings. Gson matches names case-sensitively by default, so changing the case would
         * stop it matching.
         */
        private CarBasicConigBean carBasicConig;
        /**
         * A single nested object, not a list. A JSON array under summary makes Gson throw rather
         * than take its first element.
         */
        private SummaryBean summary;
        /**
         * A missing key or JSON null leaves null, while [] gives an empty list, so callers
         * iterating it must check for null first. Element order follows the JSON array.
         */
        private List<PicBean> pic;
        /**
         * Duplicate positions in the JSON array are kept as separate entries, because a List does
         * no merging.
         */
        private List<ProblemBean> problem;

        /**
         * Returns the live list, so adding or removing entries through it changes this bean's
         * contents.
         */
        public List<ProblemBean> getProblem() {
            return problem;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setProblem(List<ProblemBean> problem) {
            this.problem = problem;
        }

        public String getAppearance_color_offical() {
            return appearance_color_offical;
        }

        public String getBelong_project() {
            return belong_project;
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

        /**
         * Returns int rather than String, unlike the date getter beside it, so a null check never
         * applies here; 0 is the only sign of a missing value.
         */
        public int getInspection_sign_red() {
            return inspection_sign_red;
        }

        public String getInspection_valid_date() {
            return inspection_valid_date;
        }

        public int getInsurance_sign_red() {
            return insurance_sign_red;
        }

        public String getInsurance_valid_date() {
            return insurance_valid_date;
        }

        /**
         * The result is a String, so its content must be compared with equals. Using == compares
         * references and fails for strings built during parsing.
         */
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

        public String getMortgage_status() {
            return mortgage_status;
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

        public String getSale_type() {
            return sale_type;
        }

        public String getSale_type_name() {
            return sale_type_name;
        }

        public String getSales_guidance_price() {
            return sales_guidance_price;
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

        public String getVin() {
            return vin;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public String getWarehouse_type_name() {
            return warehouse_type_name;
        }

        public String getYck_id() {
            return yck_id;
        }

        public void setAppearance_color_offical(String appearance_color_offical) {
            this.appearance_color_offical = appearance_color_offical;
        }

        public void setBelong_project(String belong_project) {
            this.belong_project = belong_project;
        }

        public void setBelong_project_name(String belong_project_name) {
            this.belong_project_name = belong_project_name;
        }

        /**
         * Shares the given config object by reference, so two CarInfoBeans set with the same
         * instance see each other's edits to it.
         */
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

        /**
         * Any int is accepted, and no range is enforced.
         */
        public void setInspection_sign_red(int inspection_sign_red) {
            this.inspection_sign_red = inspection_sign_red;
        }

        public void setInspection_valid_date(String inspection_valid_date) {
            this.inspection_valid_date = inspection_valid_date;
        }

        public void setInsurance_sign_red(int insurance_sign_red) {
            this.insurance_sign_red = insurance_sign_red;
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

        public void setMortgage_status(String mortgage_status) {
            this.mortgage_status = mortgage_status;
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

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public void setSale_type_name(String sale_type_name) {
            this.sale_type_name = sale_type_name;
        }

        public void setSales_guidance_price(String sales_guidance_price) {
            this.sales_guidance_price = sales_guidance_price;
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

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        public void setWarehouse_type_name(String warehouse_type_name) {
            this.warehouse_type_name = warehouse_type_name;
        }

        public void setYck_id(String yck_id) {
            this.yck_id = yck_id;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        /**
         * Stores the list as given; null here makes getPic() return null just as a missing key
         * would.
         */
        public void setPic(List<PicBean> pic) {
            this.pic = pic;
        }

        /**
         * One entry of the problem array: a position string with two independent int counters. An
         * entry parsed from {} ends up with position null and both counts 0.
         */
        public static class ProblemBean {

            private String position;
            /**
             * count and problem_count come from separate keys. Nothing here derives one from the
             * other or checks that one does not exceed the other.
             */
            private int count;
            private int problem_count;

            public int getCount() {
                return count;
            }

            public String getPosition() {
                return position;
            }

            public int getProblem_count() {
                return problem_count;
            }

            /**
             * Negative values are stored as given.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setProblem_count(int problem_count) {
                this.problem_count = problem_count;
            }
        }

        /**
         * Flat set of configuration attributes read from the carBasicConig object. Every field is
         * a String, so flags, sizes, counts and prices all arrive as text. Gson turns a JSON
         * number or boolean into its text form, but a nested object or array under any of these
         * keys makes the parse throw.
         */
        public static class CarBasicConigBean {

            /**
             * Local to the configuration object. CarInfoBean carries its own config_id, stored
             * separately and never checked against this value.
             */
            private String id;
            private String mark;
            private String brand;
            private String year;
            private String type_name;
            /**
             * Distinct from the same-named field in CarInfoBean, since each is read from its own
             * object. environmental_standards_org on the next line is a third, separate key.
             */
            private String environmental_standards;
            private String environmental_standards_org;
            private String intake;
            private String level;
            private String car_boty_type;
            private String body_structure;
            private String produced_place;
            private String power_type;
            /**
             * Separate from CarInfoBean's sales_guidance_price; the two are never compared or
             * synchronised here.
             */
            private String recommend_price;
            /**
             * A flag kept as text. A JSON true arrives as "true" and 1 as "1", which are different
             * strings to any caller comparing them.
             */
            private String is_selling;
            private String wheelbase;
            private String engine;
            private String emission;
            private String cylinders;
            private String cylinder_arrangement;
            private String admission_gear;
            private String fuel_supply_system;
            private String gear_box;
            private String gps;
            private String keyless_start_system;
            private String abs;
            private String brake_assist;
            private String stability_control;
            private String fuel;
            private String drive_mode;
            private String air_conditioning_control_mode;
            private String car_internal_lock;
            private String front_suspension_type;
            private String rear_suspension_type;
            private String multifunction_steering_wheel;
            private String cruise;
            private String front_electric_window;
            private String rear_electric_window;
            private String electric_roof;
            private String front_fog_lamp;
            private String daytime_running_light;
            private String automatic_headlights;
            private String reverse_video_image;
            private String front_parking_radar;
            private String rear_parking_radar;
            private String parking_brake_type;
            private String front_brake_type;
            private String rear_brake_type;
            /**
             * low_beam_lamp2, low_beam_lamp and low_beam_lamp_new are three separate keys, each
             * filled only from its own key. A response carrying just one of them leaves the other
             * two null.
             */
            private String low_beam_lamp2;
            private String low_beam_lamp;
            private String max_ps;
            /**
             * The JSON key max_n-m contains a hyphen, which a Java identifier cannot, so this
             * annotation binds it to max_nm. Without the annotation Gson would look for a key
             * named max_nm and leave this field null.
             */
            @SerializedName("max_n-m")
            private String max_nm;
            private String seat_material;
            private String front_seat_heating;
            private String rear_seat_heating;
            private String master_air_bag;
            private String mirror_heating;
            private String panoramic_roof;
            private String series;
            /**
             * Dimension and weight fields are plain strings with no separate unit field, so
             * numeric use depends on the caller knowing the server's format.
             */
            private String weight;
            private String length;
            private String width;
            private String height;
            private String factory_name;
            private String trunk_volume;
            private String autohome_id;
            /**
             * Stored independently of color_outside_code and of CarInfoBean's
             * appearance_color_offical. Nothing ties the colour text to the code.
             */
            private String color_outside;
            private String color_outside_code;
            private String low_beam_lamp_new;
            private String mirror_electric_adjustment;
            private String front_side_air_bag;
            private String sub_air_bag;
            private String rear_side_air_bag;
            private String front_head_air_bag;
            private String rear_head_air_bag;
            private String fuel_grade;
            private String rear_seat_ventilation;
            private String front_seat_ventilation;
            private String isofix_child_seat_interfaces;
            private String tire_pressure_monitoring;
            private String front_tire_specifications;
            private String rear_tire_specifications;
            private String variable_suspension;
            private String electric_seat_memory;

            /**
             * Getters in this class only return the field and supply no default, so a missing
             * option comes back as null.
             */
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
             * Returns the value read from the key max_n-m. The getter name follows the field, not
             * the key.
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
             * Takes any text, because this class holds no list of allowed values.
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

            /**
             * The annotation applies in both directions, so serialising this bean with Gson writes
             * the value back under max_n-m.
             */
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

            public void setProduced_place(String produced_place) {
                this.produced_place = produced_place;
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
         * Groups detection_time and summary_type with a list of titled sections, so the text is
         * nested two levels deep. For example, {"test_summary":[{"title":"A","desc":["x","y"]}]}
         * gives one section whose getDesc() returns a two-element list.
         */
        public static class SummaryBean {

            private String detection_time;
            private String summary_type;
            /**
             * Null when the key is absent, while an empty array gives a list of size 0, so missing
             * and empty stay distinguishable.
             */
            private List<TestSummaryBean> test_summary;

            public String getDetection_time() {
                return detection_time;
            }

            public String getSummary_type() {
                return summary_type;
            }

            public List<TestSummaryBean> getTest_summary() {
                return test_summary;
            }

            public void setDetection_time(String detection_time) {
                this.detection_time = detection_time;
            }

            public void setSummary_type(String summary_type) {
                this.summary_type = summary_type;
            }

            public void setTest_summary(List<TestSummaryBean> test_summary) {
                this.test_summary = test_summary;
            }

            /**
             * Static, so Gson can create each section independently. Each section owns its own
             * desc list, so two sections with equal titles still keep two lists.
             */
            public static class TestSummaryBean {

                private String title;
                /**
                 * Each array element is read as a String, so a JSON number 3 becomes "3". An
                 * element that is itself an object makes the parse throw.
                 */
                private List<String> desc;

                /**
                 * Returns the parsed list itself, so editing it edits this section.
                 */
                public List<String> getDesc() {
                    return desc;
                }

                public String getTitle() {
                    return title;
                }

                public void setDesc(List<String> desc) {
                    this.desc = desc;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
        /**
         * One photo entry. Nothing requires thumb to be present when src is, so each of the three
         * strings can be null independently.
         */
        public static class PicBean{

            private String name;
            /**
             * Holds whatever text the server sent. No URL check is made here, so a relative path
             * stays relative.
             */
            private String src;
            private String thumb;

            public String getName() {
                return name;
            }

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
    }}
