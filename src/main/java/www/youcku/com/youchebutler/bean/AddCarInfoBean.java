/*
 * Groups a status int, a message and one nested CarArrBean, which in turn holds sale type, ids,
 * sale and deposit prices and a list of colour strings. Every member is a plain accessor, and
 * car_arr stays null until setCar_arr is called.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class AddCarInfoBean {

    private String msg;
    /**
     * status reads as 0 when never set, the int default.
     */
    private int status;
    private CarArrBean car_arr;

    /**
     * Returns null until setCar_arr runs, so callers must check before reading its fields.
     */
    public CarArrBean getCar_arr() {
        return car_arr;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setCar_arr(CarArrBean car_arr) {
        this.car_arr = car_arr;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class CarArrBean {

        private String sale_type;
        private String n_c_id;
        private String config_id;
        /**
         * Sale and deposit prices are strings; they are never parsed or checked against each other
         * here.
         */
        private String sale_price;
        private String deposit_price;
        private List<String> color_arr;

        /**
         * Returns the list object itself, null until set, so edits made through it change this
         * bean.
         */
        public List<String> getColor_arr() {
            return color_arr;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public String getN_c_id() {
            return n_c_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSale_type() {
            return sale_type;
        }

        public void setColor_arr(List<String> color_arr) {
            this.color_arr = color_arr;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        public void setN_c_id(String n_c_id) {
            this.n_c_id = n_c_id;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }
    }
}
