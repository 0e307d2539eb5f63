/*
 * Holds one page of new-car intention records: a status code, message, page and total_count, and a
 * list of DataBean entries, each carrying its own list of NewCarsBean line items. Every getter
 * returns its field as stored, and every setter assigns it with no check or conversion. A freshly
 * built instance therefore has null strings and lists and a zero status. Lists are handed out by
 * reference, so changing a list returned by getData or getNew_cars changes the bean itself.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class NewCarIntentionBean {

    /**
     * An int, so it reads 0 when never set, which can't be told apart from a real 0 status.
     */
    private int status;
    private String msg;
    /**
     * page and total_count are Strings, so any paging arithmetic needs a parse first, and a null
     * value must be handled before that parse.
     */
    private String page;
    private String total_count;
    /**
     * Null until set; a null list and an empty list are different states here, and callers that
     * iterate it meet both.
     */
    private List<DataBean> data;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One intention entry whose top-level fields sit beside the new_cars list; nothing in the
     * class ties them together, so changing deal_price here doesn't touch any NewCarsBean
     * deal_price.
     */
    public static class DataBean {

        private String intention_id;
        /**
         * An int here but a String in NewCarsBean, so comparing them needs a conversion: 3 against
         * "3" only matches after Integer.parseInt("3") or String.valueOf(3).
         */
        private int car_num;
        private String add_time;
        private String deal_price;
        private String status_desc;
        private String member_name;
        /**
         * Returned by reference from getNew_cars, so adding to the returned list adds to this
         * entry.
         */
        private List<NewCarsBean> new_cars;

        public String getIntention_id() {
            return intention_id;
        }

        public void setIntention_id(String intention_id) {
            this.intention_id = intention_id;
        }

        public int getCar_num() {
            return car_num;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public List<NewCarsBean> getNew_cars() {
            return new_cars;
        }

        public void setNew_cars(List<NewCarsBean> new_cars) {
            this.new_cars = new_cars;
        }

        /**
         * One line item inside an intention. Every field is a String, prices and fees included, so
         * a total over on_plate_fee, delivery_fee and other_fee requires parsing each value and
         * handling null or non-numeric text first.
         */
        public static class NewCarsBean {

            private String id;
            private String intention_id;
            private String n_c_id;
            private String type_name;
            private String brand;
            private String car_price;
            private String color;
            /**
             * A String, unlike the int car_num of the enclosing DataBean.
             */
            private String car_num;
            private String on_plate_fee;
            private String delivery_fee;
            private String other_fee;
            private String deal_price;
            private String uptate_time;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntention_id() {
                return intention_id;
            }

            public void setIntention_id(String intention_id) {
                this.intention_id = intention_id;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCar_price() {
                return car_price;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCar_num() {
                return car_num;
            }

            public void setCar_num(String car_num) {
                this.car_num = car_num;
            }

            public String getOn_plate_fee() {
                return on_plate_fee;
            }

            public void setOn_plate_fee(String on_plate_fee) {
                this.on_plate_fee = on_plate_fee;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public String getUptate_time() {
                return uptate_time;
            }

            public void setUptate_time(String uptate_time) {
                this.uptate_time = uptate_time;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
