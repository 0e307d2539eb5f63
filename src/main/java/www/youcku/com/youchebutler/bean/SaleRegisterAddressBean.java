/*
 * Models a three-level response: a status code and message, a return_data object holding a plate
 * number, and a list of DataBean records of twelve string fields each. All members are plain
 * getters and setters with no validation, so any field may be null and status is 0 until set.
 * Callers reach a record through getReturn_data().getData().get(i). Each level must be checked for
 * null first, because nothing here creates the nested objects or the list.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class SaleRegisterAddressBean {

    private String msg;
    private ReturnDataBean return_data;
    /**
     * Kept as a raw int; this class never interprets it, so checks on success or failure belong to
     * the caller.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its fields and
     * accessors match SaleRegisterTypeBean.ReturnDataBean one for one.
     */
    public static class ReturnDataBean {

        private String plate_number;
        /**
         * Null until setData is called; the list passed in is kept as is, not copied.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        /**
         * One record. Every field, including id, car_id, user_id, role_id and time, is a String,
         * so numeric or time comparisons need parsing by the caller. A missing value shows up as
         * null.
         */
        public static class DataBean {

            private String id;
            private String car_id;
            private String type;
            private String field_key;
            private String detail;
            private String field_name;
            private String user_id;
            private String realname;
            private String role_id;
            private String source;
            private String time;
            private String now_status;

            public String getCar_id() {
                return car_id;
            }

            public String getDetail() {
                return detail;
            }

            public String getField_key() {
                return field_key;
            }

            public String getField_name() {
                return field_name;
            }

            public String getId() {
                return id;
            }

            public String getNow_status() {
                return now_status;
            }

            public String getRealname() {
                return realname;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getSource() {
                return source;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getUser_id() {
                return user_id;
            }

            /**
             * Setters only assign; none of them trims, checks for empty input or rejects null.
             */
            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setField_key(String field_key) {
                this.field_key = field_key;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNow_status(String now_status) {
                this.now_status = now_status;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
