/*
 * Holds one page of abnormal inventory records: an envelope with a message and an integer status,
 * a paging block with total and page as text, and a list of records. Each record carries a task_id
 * next to its own id. Like the other list holders it has only getters and setters, with no checks
 * or defaults.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class InventoryOperationAbnormalBean {


    /**
     * msg :
     * status : 1
     * data : {"total":"2","data":[{"add_time":"盘点时间","vin":"车架号","plate_number":null,"remark":"备注","id":"1","task_id":"盘点任务id","picture":"现场图片"}],"page":"1"}
     */

    private String msg;
    /**
     * Envelope-level result code as an int. The records below carry no status of their own.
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
     * Same paging shape as the task list holder: total and page are Strings, e.g. "2" and "1" in
     * the sample, so they need parsing for arithmetic.
     */
    public static class DataBeanX {
        /**
         * total : 2
         * data : [{"add_time":"盘点时间","vin":"车架号","plate_number":null,"remark":"备注","id":"1","task_id":"盘点任务id","picture":"现场图片"}]
         * page : 1
         */

        private String total;
        private String page;
        /**
         * Records of this page. It is null when never set and is returned by reference, so edits
         * through the getter change this bean.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One abnormal record. Every field is a String, so ids and times stay in the exact form
         * received.
         */
        public static class DataBean {
            /**
             * add_time : 盘点时间
             * vin : 车架号
             * plate_number : null
             * remark : 备注
             * id : 1
             * task_id : 盘点任务id
             * picture : 现场图片
             */

            private String add_time;
            private String vin;
            /**
             * plate_number is null in the sample, so display code should expect a missing plate
             * even when vin is present.
             */
            private String plate_number;
            private String remark;
            private String id;
            /**
             * task_id holds the owning task's id as text. This is the same String type used for
             * the id of the task rows in the list holder.
             */
            private String task_id;
            /**
             * picture is a single String, so each record holds one value. Nothing here splits it
             * into several images.
             */
            private String picture;

            public String getAdd_time() {
                return add_time;
            }

            public String getVin() {
                return vin;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getRemark() {
                return remark;
            }

            public String getId() {
                return id;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getPicture() {
                return picture;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
