/*
 * Read-only row for one car in a list, holding its identity (car_id, vin, plate_number), display
 * details and the state of any application on the car. Every field is a String, numbers and dates
 * included, so callers parse kilometre or license_reg_date themselves, and any field that is never
 * set stays null.
 */
package www.youcku.com.youchebutler.bean;

/**
 * One car in the vehicle control centre and receipt upload lists.
 */
public class CarData {
    private String car_id;
    private String vin;
    private String plate_number;
    private String type_name;
    private String location;
    private String prepare;
    private String kilometre;
    private String license_reg_date;
    private String environmental_standards;
    private String appearance_color_name;
    private String warehouse_type;
    private String pic_main;
    private String car_status;
    /**
     * The apply_ fields are read separately from car_status; nothing in this class links or checks
     * them against each other, so callers decide which one to show.
     */
    private String apply_id;
    private String apply_type;
    private String apply_status;
    private String apply_cars_id;

    public String getCar_id() {
        return car_id;
    }

    public String getVin() {
        return vin;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getType_name() {
        return type_name;
    }

    public String getLocation() {
        return location;
    }

    public String getPrepare() {
        return prepare;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getAppearance_color_name() {
        return appearance_color_name;
    }

    public String getWarehouse_type() {
        return warehouse_type;
    }

    public String getPic_main() {
        return pic_main;
    }

    public String getCar_status() {
        return car_status;
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getApply_cars_id() {
        return apply_cars_id;
    }
}
