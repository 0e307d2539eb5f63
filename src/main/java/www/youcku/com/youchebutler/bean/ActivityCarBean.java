/*
 * Holds one page of a car listing: a page number, a total and a list of DataBean rows, each row a
 * flat set of car attributes. Getters return the stored values as set, with no parsing, copying or
 * validation; unset strings and the list read as null and unset ints as 0. DataBean is a static
 * nested class, so rows are built and filled on their own, with no enclosing ActivityCarBean
 * instance needed, and are only tied to a page by setData.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ActivityCarBean {

    /**
     * page is an int but total is a String, so any arithmetic that mixes them, such as checking
     * whether page has reached the last page, needs a parse of total first.
     */
    private int page;
    private String total;
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list show up in
     * this bean; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public String getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Each row keeps nearly every attribute as a String, including kilometre, price and date
     * fields, so numeric or date handling happens in the caller.
     */
    public static class DataBean {

        private String appearance_color;
        private String environmental_standards;
        private String kilometre;
        private String car_id;
        private String license_reg_date;
        private String yck_id;
        private String vin;
        private String plate_number;
        private String config_id;
        private String sales_guidance_price;
        /**
         * sale_type_name and cart_status are not private, so code in the same package can read or
         * assign them directly without the getters and setters.
         */
        String sale_type_name;
        private String usage;
        private String belong_project;
        private String warehouse_type;
        private String type_name;
        private String pic_surface_1;
        private String location;
        private String sale_type;
        /**
         * is_usercenter_shift and pre_sale are ints and read as 0 when never set, unlike the
         * String fields here, which read as null.
         */
        private int is_usercenter_shift;
        private String prepare;
        /**
         * is_sold and is_accident are Strings, so their values are compared as text, not as
         * numbers or booleans.
         */
        private String is_sold;
        String cart_status;
        private String is_accident;
        private int pre_sale;
        private String color_name;

        public String getAppearance_color() {
            return appearance_color;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        /**
         * Returns kilometre as raw text; a caller that needs a number must parse it and handle
         * null.
         */
        public String getKilometre() {
            return kilometre;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getYck_id() {
            return yck_id;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getConfig_id() {
            return config_id;
        }

        /**
         * The price comes back exactly as stored, with no numeric format enforced.
         */
        public String getSales_guidance_price() {
            return sales_guidance_price;
        }

        public String getSale_type_name() {
            return sale_type_name;
        }

        public String getUsage() {
            return usage;
        }

        public String getBelong_project() {
            return belong_project;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getLocation() {
            return location;
        }

        public String getSale_type() {
            return sale_type;
        }

        /**
         * Returns 0 when no value was set, which a caller cannot tell apart from an explicit 0.
         */
        public int getIs_usercenter_shift() {
            return is_usercenter_shift;
        }

        public String getPrepare() {
            return prepare;
        }

        public String getIs_sold() {
            return is_sold;
        }

        public String getCart_status() {
            return cart_status;
        }

        public String getIs_accident() {
            return is_accident;
        }

        /**
         * Like is_usercenter_shift, this reads as 0 both when unset and when set to 0.
         */
        public int getPre_sale() {
            return pre_sale;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setAppearance_color(String appearance_color) {
            this.appearance_color = appearance_color;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public void setYck_id(String yck_id) {
            this.yck_id = yck_id;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setSales_guidance_price(String sales_guidance_price) {
            this.sales_guidance_price = sales_guidance_price;
        }

        public void setSale_type_name(String sale_type_name) {
            this.sale_type_name = sale_type_name;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public void setBelong_project(String belong_project) {
            this.belong_project = belong_project;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setPic_surface_1(String pic_surface_1) {
            this.pic_surface_1 = pic_surface_1;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public void setIs_usercenter_shift(int is_usercenter_shift) {
            this.is_usercenter_shift = is_usercenter_shift;
        }

        public void setPrepare(String prepare) {
            this.prepare = prepare;
        }

        public void setIs_sold(String is_sold) {
            this.is_sold = is_sold;
        }

        /**
         * Writes the same field that same-package code can also assign directly, so this setter is
         * not the only way cart_status changes.
         */
        public void setCart_status(String cart_status) {
            this.cart_status = cart_status;
        }

        public void setIs_accident(String is_accident) {
            this.is_accident = is_accident;
        }

        public void setPre_sale(int pre_sale) {
            this.pre_sale = pre_sale;
        }

        /**
         * color_name is stored separately from appearance_color; setting one leaves the other
         * untouched.
         */
        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }
    }
}
