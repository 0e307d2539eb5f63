/*
 * Holds one vehicle configuration record as a flat set of text properties plus one nested EvConfig
 * object, each read and written through a getter and setter with no logic between them. Every
 * scalar property is a String, so values that look numeric, such as dimensions, power, price or
 * year, stay as text, and any arithmetic must parse them first. A property the source never set
 * stays null. SerializedName is used for the single key that is not a legal Java identifier; every
 * other property relies on its field name matching the key. Nothing is validated or shared, and
 * setters may be called in any order.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Each property is declared right beside its accessors. The class keeps no rules across
 * properties, so a brand set without a series or a year is accepted as is. Instances are mutable
 * and unsynchronized, so an instance shared across threads needs outside locking.
 */
public class CarBasicConigBean {
    /**
     * Feature properties such as this one are plain strings. The class does not define which
     * values mean present or absent, so callers must compare against whatever the source sends and
     * handle null separately.
     */
    private String abs;

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    private String admission_gear;

    public String getAdmission_gear() {
        return admission_gear;
    }

    public void setAdmission_gear(String admission_gear) {
        this.admission_gear = admission_gear;
    }

    private String air_conditioning_control_mode;

    public String getAir_conditioning_control_mode() {
        return air_conditioning_control_mode;
    }

    public void setAir_conditioning_control_mode(String air_conditioning_control_mode) {
        this.air_conditioning_control_mode = air_conditioning_control_mode;
    }

    /**
     * Kept apart from id. The two are independent fields, and neither is derived from or checked
     * against the other here.
     */
    private String autohome_id;

    public String getAutohome_id() {
        return autohome_id;
    }

    public void setAutohome_id(String autohome_id) {
        this.autohome_id = autohome_id;
    }

    private String automatic_headlights;

    public String getAutomatic_headlights() {
        return automatic_headlights;
    }

    public void setAutomatic_headlights(String automatic_headlights) {
        this.automatic_headlights = automatic_headlights;
    }

    private String body_structure;

    public String getBody_structure() {
        return body_structure;
    }

    public void setBody_structure(String body_structure) {
        this.body_structure = body_structure;
    }

    private String brake_assist;

    public String getBrake_assist() {
        return brake_assist;
    }

    public void setBrake_assist(String brake_assist) {
        this.brake_assist = brake_assist;
    }

    /**
     * Brand, series and type_name are independent strings; the bean does not check that they
     * describe the same vehicle.
     */
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * The field name is the mapping key exactly as written. Renaming it to any other spelling
     * changes which key fills it, unless a SerializedName carrying the old key is added.
     */
    private String car_boty_type;

    public String getCar_boty_type() {
        return car_boty_type;
    }

    public void setCar_boty_type(String car_boty_type) {
        this.car_boty_type = car_boty_type;
    }

    private String car_internal_lock;

    public String getCar_internal_lock() {
        return car_internal_lock;
    }

    public void setCar_internal_lock(String car_internal_lock) {
        this.car_internal_lock = car_internal_lock;
    }

    private String color_outside;

    public String getColor_outside() {
        return color_outside;
    }

    public void setColor_outside(String color_outside) {
        this.color_outside = color_outside;
    }

    /**
     * Stored beside color_outside with no link between them; setting one never updates the other.
     */
    private String color_outside_code;

    public String getColor_outside_code() {
        return color_outside_code;
    }

    public void setColor_outside_code(String color_outside_code) {
        this.color_outside_code = color_outside_code;
    }

    private String cruise;

    public String getCruise() {
        return cruise;
    }

    public void setCruise(String cruise) {
        this.cruise = cruise;
    }

    private String cylinder_arrangement;

    public String getCylinder_arrangement() {
        return cylinder_arrangement;
    }

    public void setCylinder_arrangement(String cylinder_arrangement) {
        this.cylinder_arrangement = cylinder_arrangement;
    }

    /**
     * Text, not an int. A caller wanting a count must parse it and cope with null or non-numeric
     * text; for example, Integer.parseInt(null) throws NumberFormatException.
     */
    private String cylinders;

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    private String daytime_running_light;

    public String getDaytime_running_light() {
        return daytime_running_light;
    }

    public void setDaytime_running_light(String daytime_running_light) {
        this.daytime_running_light = daytime_running_light;
    }

    private String drive_mode;

    public String getDrive_mode() {
        return drive_mode;
    }

    public void setDrive_mode(String drive_mode) {
        this.drive_mode = drive_mode;
    }

    private String electric_roof;

    public String getElectric_roof() {
        return electric_roof;
    }

    public void setElectric_roof(String electric_roof) {
        this.electric_roof = electric_roof;
    }

    private String electric_seat_memory;

    public String getElectric_seat_memory() {
        return electric_seat_memory;
    }

    public void setElectric_seat_memory(String electric_seat_memory) {
        this.electric_seat_memory = electric_seat_memory;
    }

    /**
     * Kept as received, with no unit or format normalization, so two records may express the same
     * value differently.
     */
    private String emission;

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    private String engine;

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    /**
     * This field and environmental_standards_org are parallel. The bean keeps both and never
     * copies one into the other, so a reader must choose which one to show.
     */
    private String environmental_standards;

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    private String environmental_standards_org;

    public String getEnvironmental_standards_org() {
        return environmental_standards_org;
    }

    public void setEnvironmental_standards_org(String environmental_standards_org) {
        this.environmental_standards_org = environmental_standards_org;
    }

    private String factory_name;

    public String getFactory_name() {
        return factory_name;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    private String front_brake_type;

    public String getFront_brake_type() {
        return front_brake_type;
    }

    public void setFront_brake_type(String front_brake_type) {
        this.front_brake_type = front_brake_type;
    }

    private String front_electric_window;

    public String getFront_electric_window() {
        return front_electric_window;
    }

    public void setFront_electric_window(String front_electric_window) {
        this.front_electric_window = front_electric_window;
    }

    private String front_fog_lamp;

    public String getFront_fog_lamp() {
        return front_fog_lamp;
    }

    public void setFront_fog_lamp(String front_fog_lamp) {
        this.front_fog_lamp = front_fog_lamp;
    }

    private String front_head_air_bag;

    public String getFront_head_air_bag() {
        return front_head_air_bag;
    }

    public void setFront_head_air_bag(String front_head_air_bag) {
        this.front_head_air_bag = front_head_air_bag;
    }

    private String front_parking_radar;

    public String getFront_parking_radar() {
        return front_parking_radar;
    }

    public void setFront_parking_radar(String front_parking_radar) {
        this.front_parking_radar = front_parking_radar;
    }

    private String front_seat_heating;

    public String getFront_seat_heating() {
        return front_seat_heating;
    }

    public void setFront_seat_heating(String front_seat_heating) {
        this.front_seat_heating = front_seat_heating;
    }

    private String front_seat_ventilation;

    public String getFront_seat_ventilation() {
        return front_seat_ventilation;
    }

    public void setFront_seat_ventilation(String front_seat_ventilation) {
        this.front_seat_ventilation = front_seat_ventilation;
    }

    private String front_side_air_bag;

    public String getFront_side_air_bag() {
        return front_side_air_bag;
    }

    public void setFront_side_air_bag(String front_side_air_bag) {
        this.front_side_air_bag = front_side_air_bag;
    }

    private String front_suspension_type;

    public String getFront_suspension_type() {
        return front_suspension_type;
    }

    public void setFront_suspension_type(String front_suspension_type) {
        this.front_suspension_type = front_suspension_type;
    }

    private String front_tire_specifications;

    public String getFront_tire_specifications() {
        return front_tire_specifications;
    }

    public void setFront_tire_specifications(String front_tire_specifications) {
        this.front_tire_specifications = front_tire_specifications;
    }

    private String fuel;

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    private String fuel_grade;

    public String getFuel_grade() {
        return fuel_grade;
    }

    public void setFuel_grade(String fuel_grade) {
        this.fuel_grade = fuel_grade;
    }

    private String fuel_supply_system;

    public String getFuel_supply_system() {
        return fuel_supply_system;
    }

    public void setFuel_supply_system(String fuel_supply_system) {
        this.fuel_supply_system = fuel_supply_system;
    }

    private String gear_box;

    public String getGear_box() {
        return gear_box;
    }

    public void setGear_box(String gear_box) {
        this.gear_box = gear_box;
    }

    private String gps;

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Dimension and mass properties (height, length, width, wheelbase, weight) are all text. With
     * Gson, a JSON number under this key is read as its textual form; for example, 1465 becomes
     * "1465", and 1465.0 stays "1465.0".
     */
    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Kept as text even if the source sends a number, so compare ids with equals rather than ==.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String intake;

    public String getIntake() {
        return intake;
    }

    public void setIntake(String intake) {
        this.intake = intake;
    }

    /**
     * Flag-style value held as a String rather than a boolean. Null means the key was absent,
     * which is not the same as any explicit value.
     */
    private String is_green;

    public String getIs_green() {
        return is_green;
    }

    public void setIs_green(String is_green) {
        this.is_green = is_green;
    }

    private String is_selling;

    public String getIs_selling() {
        return is_selling;
    }

    public void setIs_selling(String is_selling) {
        this.is_selling = is_selling;
    }

    private String isofix_child_seat_interfaces;

    public String getIsofix_child_seat_interfaces() {
        return isofix_child_seat_interfaces;
    }

    public void setIsofix_child_seat_interfaces(String isofix_child_seat_interfaces) {
        this.isofix_child_seat_interfaces = isofix_child_seat_interfaces;
    }

    private String keyless_start_system;

    public String getKeyless_start_system() {
        return keyless_start_system;
    }

    public void setKeyless_start_system(String keyless_start_system) {
        this.keyless_start_system = keyless_start_system;
    }

    private String length;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * This field, low_beam_lamp2 and low_beam_lamp_new are three independent fields. Each maps to
     * its own key, and none falls back to another when it is null.
     */
    private String low_beam_lamp;

    public String getLow_beam_lamp() {
        return low_beam_lamp;
    }

    public void setLow_beam_lamp(String low_beam_lamp) {
        this.low_beam_lamp = low_beam_lamp;
    }

    private String low_beam_lamp2;

    public String getLow_beam_lamp2() {
        return low_beam_lamp2;
    }

    public void setLow_beam_lamp2(String low_beam_lamp2) {
        this.low_beam_lamp2 = low_beam_lamp2;
    }

    private String low_beam_lamp_new;

    public String getLow_beam_lamp_new() {
        return low_beam_lamp_new;
    }

    public void setLow_beam_lamp_new(String low_beam_lamp_new) {
        this.low_beam_lamp_new = low_beam_lamp_new;
    }

    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    private String master_air_bag;

    public String getMaster_air_bag() {
        return master_air_bag;
    }

    public void setMaster_air_bag(String master_air_bag) {
        this.master_air_bag = master_air_bag;
    }

    /**
     * The incoming key max_n-m contains a hyphen, which cannot appear in a Java identifier, so
     * SerializedName maps that key onto max_nm. Without the annotation, this field would stay null
     * on every read and would be written out under the key max_nm.
     */
    @SerializedName("max_n-m")
    private String max_nm;

    public String getMax_nm() {
        return max_nm;
    }

    public void setMax_nm(String max_nm) {
        this.max_nm = max_nm;
    }

    /**
     * Text like max_nm; no unit conversion happens here.
     */
    private String max_ps;

    public String getMax_ps() {
        return max_ps;
    }

    public void setMax_ps(String max_ps) {
        this.max_ps = max_ps;
    }

    private String mirror_electric_adjustment;

    public String getMirror_electric_adjustment() {
        return mirror_electric_adjustment;
    }

    public void setMirror_electric_adjustment(String mirror_electric_adjustment) {
        this.mirror_electric_adjustment = mirror_electric_adjustment;
    }

    private String mirror_heating;

    public String getMirror_heating() {
        return mirror_heating;
    }

    public void setMirror_heating(String mirror_heating) {
        this.mirror_heating = mirror_heating;
    }

    private String multifunction_steering_wheel;

    public String getMultifunction_steering_wheel() {
        return multifunction_steering_wheel;
    }

    public void setMultifunction_steering_wheel(String multifunction_steering_wheel) {
        this.multifunction_steering_wheel = multifunction_steering_wheel;
    }

    private String panoramic_roof;

    public String getPanoramic_roof() {
        return panoramic_roof;
    }

    public void setPanoramic_roof(String panoramic_roof) {
        this.panoramic_roof = panoramic_roof;
    }

    private String parking_brake_type;

    public String getParking_brake_type() {
        return parking_brake_type;
    }

    public void setParking_brake_type(String parking_brake_type) {
        this.parking_brake_type = parking_brake_type;
    }

    /**
     * Sits beside config_ev; nothing here ties a power_type value to whether config_ev is present.
     */
    private String power_type;

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    private String produced_place;

    public String getProduced_place() {
        return produced_place;
    }

    public void setProduced_place(String produced_place) {
        this.produced_place = produced_place;
    }

    private String rear_brake_type;

    public String getRear_brake_type() {
        return rear_brake_type;
    }

    public void setRear_brake_type(String rear_brake_type) {
        this.rear_brake_type = rear_brake_type;
    }

    private String rear_electric_window;

    public String getRear_electric_window() {
        return rear_electric_window;
    }

    public void setRear_electric_window(String rear_electric_window) {
        this.rear_electric_window = rear_electric_window;
    }

    private String rear_head_air_bag;

    public String getRear_head_air_bag() {
        return rear_head_air_bag;
    }

    public void setRear_head_air_bag(String rear_head_air_bag) {
        this.rear_head_air_bag = rear_head_air_bag;
    }

    private String rear_parking_radar;

    public String getRear_parking_radar() {
        return rear_parking_radar;
    }

    public void setRear_parking_radar(String rear_parking_radar) {
        this.rear_parking_radar = rear_parking_radar;
    }

    private String rear_seat_heating;

    public String getRear_seat_heating() {
        return rear_seat_heating;
    }

    public void setRear_seat_heating(String rear_seat_heating) {
        this.rear_seat_heating = rear_seat_heating;
    }

    private String rear_seat_ventilation;

    public String getRear_seat_ventilation() {
        return rear_seat_ventilation;
    }

    public void setRear_seat_ventilation(String rear_seat_ventilation) {
        this.rear_seat_ventilation = rear_seat_ventilation;
    }

    private String rear_side_air_bag;

    public String getRear_side_air_bag() {
        return rear_side_air_bag;
    }

    public void setRear_side_air_bag(String rear_side_air_bag) {
        this.rear_side_air_bag = rear_side_air_bag;
    }

    private String rear_suspension_type;

    public String getRear_suspension_type() {
        return rear_suspension_type;
    }

    public void setRear_suspension_type(String rear_suspension_type) {
        this.rear_suspension_type = rear_suspension_type;
    }

    private String rear_tire_specifications;

    public String getRear_tire_specifications() {
        return rear_tire_specifications;
    }

    public void setRear_tire_specifications(String rear_tire_specifications) {
        this.rear_tire_specifications = rear_tire_specifications;
    }

    /**
     * Price kept as text. Parse it before doing arithmetic or comparing amounts, and expect null
     * when it is absent.
     */
    private String recommend_price;

    public String getRecommend_price() {
        return recommend_price;
    }

    public void setRecommend_price(String recommend_price) {
        this.recommend_price = recommend_price;
    }

    private String reverse_video_image;

    public String getReverse_video_image() {
        return reverse_video_image;
    }

    public void setReverse_video_image(String reverse_video_image) {
        this.reverse_video_image = reverse_video_image;
    }

    private String seat_material;

    public String getSeat_material() {
        return seat_material;
    }

    public void setSeat_material(String seat_material) {
        this.seat_material = seat_material;
    }

    private String series;

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    private String stability_control;

    public String getStability_control() {
        return stability_control;
    }

    public void setStability_control(String stability_control) {
        this.stability_control = stability_control;
    }

    private String sub_air_bag;

    public String getSub_air_bag() {
        return sub_air_bag;
    }

    public void setSub_air_bag(String sub_air_bag) {
        this.sub_air_bag = sub_air_bag;
    }

    private String tire_pressure_monitoring;

    public String getTire_pressure_monitoring() {
        return tire_pressure_monitoring;
    }

    public void setTire_pressure_monitoring(String tire_pressure_monitoring) {
        this.tire_pressure_monitoring = tire_pressure_monitoring;
    }

    private String trunk_volume;

    public String getTrunk_volume() {
        return trunk_volume;
    }

    public void setTrunk_volume(String trunk_volume) {
        this.trunk_volume = trunk_volume;
    }

    private String type_name;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    private String variable_suspension;

    public String getVariable_suspension() {
        return variable_suspension;
    }

    public void setVariable_suspension(String variable_suspension) {
        this.variable_suspension = variable_suspension;
    }

    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private String wheelbase;

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    private String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Text, so sorting by this field is lexical: "9".compareTo("10") is positive, which puts "9"
     * after "10".
     */
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * The only non-String property: a nested EvConfig object filled from the object under the key
     * config_ev. It stays null when that key is missing, so callers must null-check it before
     * reading its members.
     */
    private EvConfig config_ev;

    /**
     * Returns the held reference itself, not a copy, so changes made to that object are visible
     * through this bean.
     */
    public EvConfig getConfig_ev() {
        return config_ev;
    }

    /**
     * Stores the reference as given, without copying; passing null clears the nested config.
     */
    public void setConfig_ev(EvConfig config_ev) {
        this.config_ev = config_ev;
    }
}
