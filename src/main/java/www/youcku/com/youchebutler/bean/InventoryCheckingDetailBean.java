/*
 * Holds one paged reply of checked cars: an int status, a msg and a DataBeanX that holds page,
 * total and a list of per-car DataBean rows. Values are reached outside-in, from the reply to
 * DataBeanX to its list, each level through getters. All fields are private, with plain getters
 * and setters that store and return values unchanged.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class InventoryCheckingDetailBean {

    /**
     * Stays null until setData is called, so getData().getData() needs a null check at both
     * levels.
     */
    private DataBeanX data;
    /**
     * Reads as 0 when never set.
     */
    private int status;
    private String msg;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBeanX {

        /**
         * page and total are Strings here, unlike the int paging fields in HttpResponse, so parse
         * them before comparing; as text, "10" sorts before "9".
         */
        private String page;
        private String total;
        /**
         * The rows of this page; can be null rather than empty when unset.
         */
        private List<DataBean> data;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to it show through
         * getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested inside DataBeanX, so it is a different type from InventoryBasicInfoBean.DataBean
         * despite the shared simple name.
         */
        public static class DataBean {

            private String appearance_color_offical;
            private String car_id;
            private String id;
            private String is_normal;
            /**
             * is_prepare is the only int in the row and reads as 0 when unset. is_prepare_str is
             * stored separately, and nothing here keeps the two in step.
             */
            private int is_prepare;
            private String is_prepare_str;
            private String is_warehouse;
            private String kilometre;
            private String license_reg_date;
            /**
             * pic_surface_1 and picture are two separate picture Strings; setting one does not
             * fill the other.
             */
            private String pic_surface_1;
            private String picture;
            private String plate_number;
            private String remark;
            private String task_id;
            private String type_name;
            private String vin;

            public String getAppearance_color_offical() {
                return appearance_color_offical;
            }

            public void setAppearance_color_offical(String appearance_color_offical) {
                this.appearance_color_offical = appearance_color_offical;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_normal() {
                return is_normal;
            }

            public void setIs_normal(String is_normal) {
                this.is_normal = is_normal;
            }

            public int getIs_prepare() {
                return is_prepare;
            }

            public void setIs_prepare(int is_prepare) {
                this.is_prepare = is_prepare;
            }

            public String getIs_prepare_str() {
                return is_prepare_str;
            }

            public void setIs_prepare_str(String is_prepare_str) {
                this.is_prepare_str = is_prepare_str;
            }

            public String getIs_warehouse() {
                return is_warehouse;
            }

            public void setIs_warehouse(String is_warehouse) {
                this.is_warehouse = is_warehouse;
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

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
