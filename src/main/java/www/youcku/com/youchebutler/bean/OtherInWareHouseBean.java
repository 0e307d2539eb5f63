/*
 * Holds one car record: ids, int status codes with their text descriptions, an out-warehouse id
 * and name, driving-license fields, a list of warehouses, a list of driving-license choices, and a
 * tool object. WarehouseDataBean plugs into a picker through PickerItem by showing its name.
 * VehicleToolBean uses Gson's SerializedName to read the keys "1" through "4", and
 * DrivingLicenseEditSelectBean is a name/type pair. Nothing is computed: getters return stored
 * references and setters replace them.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerItem;

public class OtherInWareHouseBean {

    /**
     * car_id, apply_id and apply_cars_id are three separate ids, and no link between them is
     * enforced here.
     */
    private String car_id;
    private String apply_id;
    private String apply_cars_id;
    private String vin;
    private String plate_number;
    private String type_name;
    /**
     * operate_status and apply_type are ints, so they read 0 until set. Their text descriptions,
     * where present, are separate String fields and are not derived from them.
     */
    private int operate_status;
    private String operate_status_desc;
    /**
     * out_warehouse_id and out_warehouse_name are set independently, so changing the id does not
     * update the name.
     */
    private String out_warehouse_id;
    private String out_warehouse_name;
    /**
     * This is a String, not a boolean, so any test must compare text. Both a null value and
     * unexpected text have to be handled by the reader.
     */
    private String driving_license_edit_bool;
    private String driving_license_status;
    private String driving_license_status_desc;
    private int apply_type;
    /**
     * Null until set, so readers must check it before calling getTool1 through getTool4.
     */
    private VehicleToolBean vehicle_tool;
    /**
     * The getter returns this list itself rather than a copy, so changes made through the returned
     * list alter this bean.
     */
    private List<WarehouseDataBean> warehouse_data;
    /**
     * Declared as the concrete ArrayList type, so its setter accepts only ArrayList instances. Any
     * other List must first be copied into an ArrayList.
     */
    private ArrayList<DrivingLicenseEditSelectBean> driving_license_edit_select;

    public String getApply_cars_id() {
        return apply_cars_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public int getApply_type() {
        return apply_type;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getDriving_license_edit_bool() {
        return driving_license_edit_bool;
    }

    public ArrayList<DrivingLicenseEditSelectBean> getDriving_license_edit_select() {
        return driving_license_edit_select;
    }

    public String getDriving_license_status() {
        return driving_license_status;
    }

    public String getDriving_license_status_desc() {
        return driving_license_status_desc;
    }

    public int getOperate_status() {
        return operate_status;
    }

    public String getOperate_status_desc() {
        return operate_status_desc;
    }

    public String getOut_warehouse_id() {
        return out_warehouse_id;
    }

    public String getOut_warehouse_name() {
        return out_warehouse_name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getType_name() {
        return type_name;
    }

    public VehicleToolBean getVehicle_tool() {
        return vehicle_tool;
    }

    public String getVin() {
        return vin;
    }

    public List<WarehouseDataBean> getWarehouse_data() {
        return warehouse_data;
    }

    public void setApply_cars_id(String apply_cars_id) {
        this.apply_cars_id = apply_cars_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setDriving_license_edit_bool(String driving_license_edit_bool) {
        this.driving_license_edit_bool = driving_license_edit_bool;
    }

    public void setDriving_license_edit_select(ArrayList<DrivingLicenseEditSelectBean> driving_license_edit_select) {
        this.driving_license_edit_select = driving_license_edit_select;
    }

    public void setDriving_license_status(String driving_license_status) {
        this.driving_license_status = driving_license_status;
    }

    public void setDriving_license_status_desc(String driving_license_status_desc) {
        this.driving_license_status_desc = driving_license_status_desc;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }

    public void setOperate_status_desc(String operate_status_desc) {
        this.operate_status_desc = operate_status_desc;
    }

    public void setOut_warehouse_id(String out_warehouse_id) {
        this.out_warehouse_id = out_warehouse_id;
    }

    public void setOut_warehouse_name(String out_warehouse_name) {
        this.out_warehouse_name = out_warehouse_name;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setVehicle_tool(VehicleToolBean vehicle_tool) {
        this.vehicle_tool = vehicle_tool;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarehouse_data(List<WarehouseDataBean> warehouse_data) {
        this.warehouse_data = warehouse_data;
    }

    /**
     * A warehouse entry that can be listed in a picker, where the shown text comes from
     * getPickerViewText.
     */
    public static class WarehouseDataBean implements PickerItem {

        private String warehouse_id;
        private String belong_organ_id;
        private String warehouse_type;
        private String name;
        private String tel;
        private String tel_else;
        /**
         * curator, curator2 and curator_else are independent Strings, with no ordering or fallback
         * between them.
         */
        private String curator;
        private String curator2;
        private String curator_else;
        private String address;
        private String city;

        public String getAddress() {
            return address;
        }

        public String getBelong_organ_id() {
            return belong_organ_id;
        }

        public String getCity() {
            return city;
        }

        public String getCurator() {
            return curator;
        }

        public String getCurator2() {
            return curator2;
        }

        public String getCurator_else() {
            return curator_else;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getTel_else() {
            return tel_else;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBelong_organ_id(String belong_organ_id) {
            this.belong_organ_id = belong_organ_id;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCurator(String curator) {
            this.curator = curator;
        }

        public void setCurator2(String curator2) {
            this.curator2 = curator2;
        }

        public void setCurator_else(String curator_else) {
            this.curator_else = curator_else;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTel_else(String tel_else) {
            this.tel_else = tel_else;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        /**
         * Returns name, so the picker shows the warehouse name and a null name gives null text.
         * Two warehouses with the same name look identical, and only warehouse_id tells them
         * apart.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * Java field names cannot start with a digit, so SerializedName binds the JSON keys "1" to "4"
     * to tool1 to tool4. Any other key is not mapped, and a missing key leaves its field null.
     */
    public static class VehicleToolBean {

        /**
         * In Gson the annotation value decides which key fills the field. Renaming tool1 leaves
         * the mapping intact, but changing "1" changes which key is read.
         */
        @SerializedName("1")
        private String tool1;
        @SerializedName("2")
        private String tool2;
        @SerializedName("3")
        private String tool3;
        @SerializedName("4")
        private String tool4;

        public String getTool1() {
            return tool1;
        }

        public String getTool2() {
            return tool2;
        }

        public String getTool3() {
            return tool3;
        }

        public String getTool4() {
            return tool4;
        }

        public void setTool1(String tool1) {
            this.tool1 = tool1;
        }

        public void setTool2(String tool2) {
            this.tool2 = tool2;
        }

        public void setTool3(String tool3) {
            this.tool3 = tool3;
        }

        public void setTool4(String tool4) {
            this.tool4 = tool4;
        }
    }

    /**
     * A name/type pair of Strings, used as the element type of driving_license_edit_select.
     */
    public static class DrivingLicenseEditSelectBean {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
