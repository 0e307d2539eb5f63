/*
 * Holds one page of cars in an inventory-count task, with the same envelope and paging layers as
 * the other list holders and rows describing each car's count result. Unlike those holders, total
 * is an int, and inventory and is_prepare in the row are ints. Exactly two getters, getIs_normal
 * and getRemark, substitute a default for null. For those two getters, a getter call and the raw
 * field can disagree.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class InventoryOperationBean {

    /**
     * msg :
     * status : 1
     * data : {"total":1,"data":[{"id":"1","is_warehouse":"是否在仓库 0否 1是","inventory":"库存id","car_id":"车源id","task_id":"任务id","picture":"现场照","license_reg_date":"上牌时间","is_normal":"是否正常 1正常 2异常","remark":"异常原因","is_prepare":"是否提报 0否 1是","kilometre":"公里数","appearance_color_offical":"颜色名称","plate_number":"车牌号","vin":"车架号","is_check":"是否盘点 2未盘点 1已盘点","type_name":"车况名称","pic_surface_1":"车辆的正面","is_prepare_str":"已提报 提报"}],"page":"1"}
     */

    private String msg;
    /**
     * Envelope-level result code as an int, kept apart from the String codes in the rows.
     */
    private int status;
    private DataBeanX data;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * total is an int here (1 in the sample), unlike the String total in the task and abnormal
     * list holders. Changing its type changes every caller of getTotal and setTotal.
     */
    public static class DataBeanX {
        /**
         * total : 1
         * data : [{"id":"1","is_warehouse":"是否在仓库 0否 1是","inventory":"库存id","car_id":"车源id","task_id":"任务id","picture":"现场照","license_reg_date":"上牌时间","is_normal":"是否正常 1正常 2异常","remark":"异常原因","is_prepare":"是否提报 0否 1是","kilometre":"公里数","appearance_color_offical":"颜色名称","plate_number":"车牌号","vin":"车架号","is_check":"是否盘点 2未盘点 1已盘点","type_name":"车况名称","pic_surface_1":"车辆的正面","is_prepare_str":"已提报 提报"}]
         * page : 1
         */

        private int total;
        /**
         * page stays a String even though total beside it is an int.
         */
        private String page;
        /**
         * Cars on this page. The list is null when never set and is returned by reference.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One car in the count. Fields are text except inventory and is_prepare, which are ints
         * and read 0 when never set.
         */
        public static class DataBean {
            /**
             * id : 1
             * is_warehouse : 是否在仓库 0否 1是
             * inventory : 库存id
             * car_id : 车源id
             * task_id : 任务id
             * picture : 现场照
             * license_reg_date : 上牌时间
             * is_normal : 是否正常 1正常 2异常
             * remark : 异常原因
             * is_prepare : 是否提报 0否 1是
             * kilometre : 公里数
             * appearance_color_offical : 颜色名称
             * plate_number : 车牌号
             * vin : 车架号
             * is_check : 是否盘点 2未盘点 1已盘点
             * type_name : 车况名称
             * pic_surface_1 : 车辆的正面
             * is_prepare_str : 已提报 提报
             */

            private String id;
            private String is_warehouse;
            private int inventory;
            private String car_id;
            private String task_id;
            private String picture;
            private String license_reg_date;
            /**
             * May be null. The getter below turns null into "2", while the field itself keeps
             * null.
             */
            private String is_normal;
            private String remark;
            /**
             * is_prepare is an int code, and is_prepare_str holds a separate text label for it.
             * They are set independently, so nothing here keeps them consistent.
             */
            private int is_prepare;
            /**
             * kilometre is text, so a distance must be parsed before it is compared or added.
             */
            private String kilometre;
            private String appearance_color_offical;
            private String plate_number;
            private String vin;
            /**
             * is_check is a String code, so it is compared with equals, not as a number.
             */
            private String is_check;
            private String type_name;
            /**
             * pic_surface_1 and picture are separate image values, and neither is derived from the
             * other.
             */
            private String pic_surface_1;
            private String is_prepare_str;

            public String getId() {
                return id;
            }

            public String getIs_warehouse() {
                return is_warehouse;
            }

            public int getInventory() {
                return inventory;
            }

            public String getCar_id() {
                return car_id;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getPicture() {
                return picture;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            /**
             * Returns "2" when no value is stored, which is the code the sample lists for the
             * abnormal state. A car with no is_normal therefore reads as abnormal: a null field
             * yields "2", and a stored "1" yields "1".
             */
            public String getIs_normal() {
                return is_normal==null?"2":is_normal;
            }

            /**
             * Returns "" instead of null, so the result can be shown or concatenated directly.
             * Even an explicit setRemark(null) reads back as "".
             */
            public String getRemark() {
                return remark==null?"":remark;
            }

            public int getIs_prepare() {
                return is_prepare;
            }

            public String getKilometre() {
                return kilometre;
            }

            public String getAppearance_color_offical() {
                return appearance_color_offical;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getVin() {
                return vin;
            }

            public String getIs_check() {
                return is_check;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public String getIs_prepare_str() {
                return is_prepare_str;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_warehouse(String is_warehouse) {
                this.is_warehouse = is_warehouse;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            public void setIs_normal(String is_normal) {
                this.is_normal = is_normal;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setIs_prepare(int is_prepare) {
                this.is_prepare = is_prepare;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public void setAppearance_color_offical(String appearance_color_offical) {
                this.appearance_color_offical = appearance_color_offical;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }

            public void setIs_prepare_str(String is_prepare_str) {
                this.is_prepare_str = is_prepare_str;
            }
        }
    }
}
