/*
 * Carries one vehicle's summary as plain text properties: sale and inspection state, registration
 * details, warehouse contact data, price and an auction id, each read and written through a getter
 * and setter with no logic. There are no SerializedName annotations, so under default naming each
 * field name must match its incoming key exactly, spelling included. Field declaration order has
 * no effect on mapping or access.
 */
package www.youcku.com.youchebutler.bean;

/**
 * type_name, emission and environmental_standards also exist on CarBasicConigBean. The two classes
 * keep separate copies, and nothing here keeps them in step.
 */
public class CarBasicInfo {

    private String sales_status;
    private String kilometre;
    private String plate_number;
    private String type_name;
    private String emission;
    private String config_id;
    private String environmental_standards;
    private String license_reg_date;
    private String usage;
    private String owenership_place;
    private String appearance_color_offical;
    private String detection_status;
    private String detection_level;
    private String warehouse_name;
    private String warehouse_city;
    private String warehouse_type;
    private String warehouse_curator;
    private String warehouse_tel;
    private String warehouse_address;
    /**
     * Text, as in the configuration bean; parse it before comparing amounts, since "900" sorts
     * after "1000" as strings.
     */
    private String price;
    /**
     * Flag held as a String. Null means it was never set, and callers should treat that separately
     * from any explicit value.
     */
    private String is_accident;
    private String auction_id;

    public String getAppearance_color_offical() {
        return appearance_color_offical;
    }

    public void setAppearance_color_offical(String appearance_color_offical) {
        this.appearance_color_offical = appearance_color_offical;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getConfig_id() {
        return config_id;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public void setDetection_level(String detection_level) {
        this.detection_level = detection_level;
    }

    public String getDetection_status() {
        return detection_status;
    }

    public void setDetection_status(String detection_status) {
        this.detection_status = detection_status;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public String getOwenership_place() {
        return owenership_place;
    }

    public void setOwenership_place(String owenership_place) {
        this.owenership_place = owenership_place;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getWarehouse_address() {
        return warehouse_address;
    }

    public void setWarehouse_address(String warehouse_address) {
        this.warehouse_address = warehouse_address;
    }

    public String getWarehouse_city() {
        return warehouse_city;
    }

    public void setWarehouse_city(String warehouse_city) {
        this.warehouse_city = warehouse_city;
    }

    public String getWarehouse_curator() {
        return warehouse_curator;
    }

    public void setWarehouse_curator(String warehouse_curator) {
        this.warehouse_curator = warehouse_curator;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getWarehouse_tel() {
        return warehouse_tel;
    }

    public void setWarehouse_tel(String warehouse_tel) {
        this.warehouse_tel = warehouse_tel;
    }

    public String getWarehouse_type() {
        return warehouse_type;
    }

    public void setWarehouse_type(String warehouse_type) {
        this.warehouse_type = warehouse_type;
    }

    /**
     * Declared after the accessors that use them, which Java allows. Moving these two lines
     * changes neither the mapping nor the accessors.
     */
    private String vin;
    private String warehouse_id;
}
