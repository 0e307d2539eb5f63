/*
 * Holds one vehicle record as a flat set of string fields, each with a public getter and setter
 * and no other logic. Every value is kept as text, including kilometre, dates such as
 * license_reg_date and is_-prefixed fields such as is_sold and is_accident. Numeric or date work
 * therefore needs parsing by the caller, and that parsing can fail on malformed text. Fields start
 * null, and because the class does not implement Serializable, it cannot go through Java object
 * serialization as NewCarBookingBean can.
 */
package www.youcku.com.youchebutler.bean;

public class MyWare {

    private String plate_number;
    private String config_id;
    /**
     * is_sold is a string, not a boolean, so a check must compare its text. A null value, meaning
     * it was never set, needs handling separately.
     */
    private String is_sold;
    private String car_id;
    private String color_name;
    private String appearance_color;
    private String is_accident;
    /**
     * kilometre is text, not a number, so summing or comparing it means parsing it first. For
     * example, Integer.parseInt on "12000" gives 12000, while null or non-digit text throws.
     */
    private String kilometre;
    private String license_reg_date;
    private String location;
    private String type_name;
    private String detection_level;
    private String detection_status;
    private String environmental_standards;
    /**
     * pic_surface_1 is a single string, and the class holds no other picture field.
     */
    private String pic_surface_1;
    private String prepare;
    private String register_license_status;
    private String sale_type;
    /**
     * sale_type_name sits beside sale_type but is not derived from it. Each setter writes only its
     * own field, so the two can disagree if only one is set.
     */
    private String sale_type_name;
    /**
     * sales_status is distinct from both sale_type and is_sold. All three are set separately, and
     * none is computed from another.
     */
    private String sales_status;
    private String usage;
    /**
     * vin is kept exactly as set, with no length or format check.
     */
    private String vin;
    private String warehouse_type;
    /**
     * warehouse_type_name pairs with warehouse_type the same way sale_type_name pairs with
     * sale_type: the two are independent and nothing keeps them in step.
     */
    private String warehouse_type_name;
    /**
     * yck_id and car_id are separate strings, and nothing enforces any link between them.
     */
    private String yck_id;

    public String getAppearance_color() {
        return appearance_color;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getIs_accident() {
        return is_accident;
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

    public String getPlate_number() {
        return plate_number;
    }

    public String getType_name() {
        return type_name;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public String getDetection_status() {
        return detection_status;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public String getPrepare() {
        return prepare;
    }

    public String getRegister_license_status() {
        return register_license_status;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public String getSales_status() {
        return sales_status;
    }

    public String getUsage() {
        return usage;
    }

    public String getVin() {
        return vin;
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

    public void setAppearance_color(String appearance_color) {
        this.appearance_color = appearance_color;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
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

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setDetection_level(String detection_level) {
        this.detection_level = detection_level;
    }

    public void setDetection_status(String detection_status) {
        this.detection_status = detection_status;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public void setRegister_license_status(String register_license_status) {
        this.register_license_status = register_license_status;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSale_type_name(String sale_type_name) {
        this.sale_type_name = sale_type_name;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVin(String vin) {
        this.vin = vin;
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
}
