/*
 * Holds one merchant record as plain mutable objects: an integer status, one DataBean of merchant
 * details, a list of warehouses and a list of sale car types. Nothing is computed here. Each
 * getter returns exactly what its setter last stored, or null (0 for status) if that setter was
 * never called. WarehouseInfoBean also implements PickerItem by giving its name as the picker
 * text, so a warehouse list can be handed to code that expects picker items. No method validates
 * input or checks for null.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

import unnamed.PickerItem;

/**
 * 商家信息
 */
public class BusinessInfo {

    /**
     * A primitive, so it reads 0 when never set; a caller cannot tell an absent status from a real
     * 0.
     */
    private int status;
    /**
     * Null until setData runs, so readers of getData must check it before going into the detail
     * fields.
     */
    private DataBean data;
    /**
     * Kept by reference: setWarehouse_info stores the caller's own list, so later changes to that
     * list show through getWarehouse_info, and changes made through the getter reach the caller.
     */
    private List<WarehouseInfoBean> warehouse_info;
    /**
     * A list of strings, separate from the single String field of the same name in DataBean;
     * setting one leaves the other as it was.
     */
    private List<String> sale_cars_type;

    public DataBean getData() {
        return data;
    }

    public List<String> getSale_cars_type() {
        return sale_cars_type;
    }

    public int getStatus() {
        return status;
    }

    public List<WarehouseInfoBean> getWarehouse_info() {
        return warehouse_info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSale_cars_type(List<String> sale_cars_type) {
        this.sale_cars_type = sale_cars_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The list is assigned as given, with no copy and no null check; passing null makes
     * getWarehouse_info return null.
     */
    public void setWarehouse_info(List<WarehouseInfoBean> warehouse_info) {
        this.warehouse_info = warehouse_info;
    }

    /**
     * A flat set of merchant detail fields, all kept as String, including the sales figures and
     * operating life. Arithmetic on them needs parsing first, and parsing fails on non-numeric
     * text.
     */
    public static class DataBean {

        private String branch_business_department;
        private String last_quarter_sales;
        private String operating_life;
        private String main_brand;
        private String sales_last_month;
        /**
         * Paired with frequent_warehouse_name, but the two are set by separate calls, so nothing
         * keeps them consistent with each other or with the entries in warehouse_info.
         */
        private String frequent_warehouse_id;
        private String yck_name;
        private String sale_cars_type;
        private String vehicle_size;
        private String remark;
        private String business_type;
        private String yck_tel;
        private String external_cooperation;
        private String traffic_type;
        private String franchiser_id;
        private String frequent_warehouse_name;

        public String getBranch_business_department() {
            return branch_business_department;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getExternal_cooperation() {
            return external_cooperation;
        }

        public String getFranchiser_id() {
            return franchiser_id;
        }

        public String getFrequent_warehouse_id() {
            return frequent_warehouse_id;
        }

        public String getFrequent_warehouse_name() {
            return frequent_warehouse_name;
        }

        public String getLast_quarter_sales() {
            return last_quarter_sales;
        }

        public String getMain_brand() {
            return main_brand;
        }

        public String getOperating_life() {
            return operating_life;
        }

        public String getRemark() {
            return remark;
        }

        public String getSale_cars_type() {
            return sale_cars_type;
        }

        public String getSales_last_month() {
            return sales_last_month;
        }

        public String getTraffic_type() {
            return traffic_type;
        }

        public String getVehicle_size() {
            return vehicle_size;
        }

        public String getYck_name() {
            return yck_name;
        }

        public String getYck_tel() {
            return yck_tel;
        }

        public void setBranch_business_department(String branch_business_department) {
            this.branch_business_department = branch_business_department;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }

        public void setExternal_cooperation(String external_cooperation) {
            this.external_cooperation = external_cooperation;
        }

        public void setFranchiser_id(String franchiser_id) {
            this.franchiser_id = franchiser_id;
        }

        public void setFrequent_warehouse_id(String frequent_warehouse_id) {
            this.frequent_warehouse_id = frequent_warehouse_id;
        }

        public void setFrequent_warehouse_name(String frequent_warehouse_name) {
            this.frequent_warehouse_name = frequent_warehouse_name;
        }

        public void setLast_quarter_sales(String last_quarter_sales) {
            this.last_quarter_sales = last_quarter_sales;
        }

        public void setMain_brand(String main_brand) {
            this.main_brand = main_brand;
        }

        public void setOperating_life(String operating_life) {
            this.operating_life = operating_life;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSale_cars_type(String sale_cars_type) {
            this.sale_cars_type = sale_cars_type;
        }

        public void setSales_last_month(String sales_last_month) {
            this.sales_last_month = sales_last_month;
        }

        public void setTraffic_type(String traffic_type) {
            this.traffic_type = traffic_type;
        }

        public void setVehicle_size(String vehicle_size) {
            this.vehicle_size = vehicle_size;
        }

        public void setYck_name(String yck_name) {
            this.yck_name = yck_name;
        }

        public void setYck_tel(String yck_tel) {
            this.yck_tel = yck_tel;
        }
    }

    /**
     * One warehouse entry with ten string fields. Each field is set on its own, and none depends
     * on another.
     */
    public static class WarehouseInfoBean implements PickerItem{

        private String curator_else;
        private String address;
        private String warehouse_type;
        private String name;
        private String tel;
        private String city;
        private String belong_organ_id;
        private String curator;
        private String tel_else;
        /**
         * A String like every other field here, so two ids must be compared with equals rather
         * than ==.
         */
        private String warehouse_id;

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

        public String getCurator_else() {
            return curator_else;
        }

        public String getName() {
            return name;
        }

        /**
         * The picker text is just name. Two warehouses with the same name look the same in a
         * picker, and a warehouse whose name was never set gives null.
         */
        @Override
        public String getPickerViewText() {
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
    }
}
