/*
 * Holds one page of inventory-count tasks in three levels: an outer envelope with a message and an
 * integer status, a paging block with the total and the page number, and a list of task rows. Each
 * level is a plain holder with one getter and one setter per field and no logic. Data goes in
 * through the setters and comes out through the getters, with no checks or defaults on the way.
 * Every nested type is static, so a row can be created without an outer instance.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class InventoryCheckingListBean {

    /**
     * msg :
     * status : 1
     * data : {"total":"1","data":[{"add_time":"盘点时间","effect_range":"方圆3公里","warehouse_name":"仓库名称","id":"任务id","status":"状态数字","is_over":"是否可以完成任务 0否 1是（是否盘点完毕）","status_name":"状态名称","warehouse_id":"仓库id","lat":"纬度","lng":"经度","warehouse_type":"盘点类型(1:随机,2:定向,3:异常)","address":"盘点地址","city":"城市名","expect_time":"剩余时间","countdown":"倒计时","deal_way":"处理方式","open_time":"开盘时间","is_open":"是否开始盘点1是 2否","submit_time":"提交时间","review_time":"复核时间","totalCount":3}],"page":"1"}
     */

    private String msg;
    /**
     * The envelope's status is an int. The status inside each task row is a String. They are
     * separate values at different levels, so the same code reads as 1 here and "1" in a row.
     */
    private int status;
    /**
     * Stays null until it is set, so a caller walking getData().getData() must check both levels
     * before using the row list.
     */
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
     * Named DataBeanX to keep it apart from the row type DataBean nested inside it, because both
     * come from a key called data in the sample response.
     */
    public static class DataBeanX {
        /**
         * total : 1
         * data : [{"add_time":"盘点时间","effect_range":"方圆3公里","warehouse_name":"仓库名称","id":"任务id","status":"状态数字","is_over":"是否可以完成任务 0否 1是（是否盘点完毕）","status_name":"状态名称","warehouse_id":"仓库id","lat":"纬度","lng":"经度","warehouse_type":"盘点类型(1:随机,2:定向,3:异常)","address":"盘点地址","city":"城市名","expect_time":"剩余时间","countdown":"倒计时","deal_way":"处理方式","open_time":"开盘时间","is_open":"是否开始盘点1是 2否","submit_time":"提交时间","review_time":"复核时间","totalCount":3}]
         * page : 1
         */

        private String total;
        /**
         * total and page are both kept as text, e.g. "1" in the sample, so any counting or page
         * arithmetic has to parse them first and handle null.
         */
        private String page;
        /**
         * Rows of this page. The list is null when never set and may be empty. getData returns
         * this same list object, so changes made through it show up in this bean.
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
         * One count task. Every field is a String except totalCount, so numeric codes such as
         * status, is_over, is_open and warehouse_type are compared as text: equals("1"), not == or
         * a numeric 1.
         */
        public static class DataBean {
            /**
             * add_time : 盘点时间
             * effect_range : 方圆3公里
             * warehouse_name : 仓库名称
             * id : 任务id
             * status : 状态数字
             * is_over : 是否可以完成任务 0否 1是（是否盘点完毕）
             * status_name : 状态名称
             * warehouse_id : 仓库id
             * lat : 纬度
             * lng : 经度
             * warehouse_type : 盘点类型(1:随机,2:定向,3:异常)
             * address : 盘点地址
             * city : 城市名
             * expect_time : 剩余时间
             * countdown : 倒计时
             * deal_way : 处理方式
             * open_time : 开盘时间
             * is_open : 是否开始盘点1是 2否
             * submit_time : 提交时间
             * review_time : 复核时间
             * totalCount : 3
             */

            private String add_time;
            private String effect_range;
            private String warehouse_name;
            private String id;
            /**
             * status holds the state code as text and status_name holds its label. They are set
             * independently, so nothing here keeps the two in step when one changes.
             */
            private String status;
            private String is_over;
            private String status_name;
            private String warehouse_id;
            /**
             * lat and lng are text. Map or distance code must parse them to numbers and handle
             * null or blank values before using them.
             */
            private String lat;
            private String lng;
            private String warehouse_type;
            private String address;
            private String city;
            /**
             * expect_time and countdown are kept exactly as received. No conversion to a time type
             * or a number of seconds happens here.
             */
            private String expect_time;
            private String countdown;
            private String deal_way;
            private String open_time;
            /**
             * is_open carries a flag code as a String, so a check for the open state compares
             * against "1" with equals.
             */
            private String is_open;
            private String submit_time;
            /**
             * submit_time and review_time are plain strings in whatever format arrives. Nothing
             * here parses, validates or orders them.
             */
            private String review_time;
            /**
             * totalCount is the only int among the row's fields. When never set it stays 0, the
             * Java default, which cannot be told apart from a real count of zero.
             */
            private int totalCount;

            public String getAdd_time() {
                return add_time;
            }

            public String getEffect_range() {
                return effect_range;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getIs_over() {
                return is_over;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getWarehouse_id() {
                return warehouse_id;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getWarehouse_type() {
                return warehouse_type;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getExpect_time() {
                return expect_time;
            }

            public String getCountdown() {
                return countdown;
            }

            public String getDeal_way() {
                return deal_way;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getIs_open() {
                return is_open;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public String getReview_time() {
                return review_time;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setEffect_range(String effect_range) {
                this.effect_range = effect_range;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIs_over(String is_over) {
                this.is_over = is_over;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public void setWarehouse_id(String warehouse_id) {
                this.warehouse_id = warehouse_id;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setWarehouse_type(String warehouse_type) {
                this.warehouse_type = warehouse_type;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setExpect_time(String expect_time) {
                this.expect_time = expect_time;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public void setDeal_way(String deal_way) {
                this.deal_way = deal_way;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public void setReview_time(String review_time) {
                this.review_time = review_time;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }
    }
}
