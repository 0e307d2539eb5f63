/*
 * Carries a paged list of order cars, each with payment amounts, a plate number and a check flag
 * for selection. The outer class and its item class both implement Serializable, so the whole
 * result can go through Java serialization. Items define equality by car_id and plate_number only,
 * which lets list lookups, removal and hash-based sets treat two beans for the same car as one
 * even when their amounts or check state differ.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMatchCarBean implements Serializable {

    /**
     * Kept as a String, while page and status are ints.
     */
    private String count_order;
    private List<OrderCarDataBean> order_car_data;
    private int page;
    private int status;
    private String uid;

    public String getCount_order() {
        return count_order;
    }

    public List<OrderCarDataBean> getOrder_car_data() {
        return order_car_data;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public void setOrder_car_data(List<OrderCarDataBean> order_car_data) {
        this.order_car_data = order_car_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Must itself be Serializable: the outer bean holds a list of these, and Java serialization
     * fails on any element that does not implement the interface.
     */
    public static class OrderCarDataBean implements Serializable{
        private String unpaid_amount;
        /**
         * Unlike the other amount fields, this one has a getter that never returns null.
         */
        private String inputPayPrice;
        private String amount_paid;
        private String car_id;
        private String id;
        private String pic_main;
        private String plate_number;
        private String total_deal_price;
        private String type_name;
        /**
         * Not part of equals or hashCode, so toggling it does not change how the bean is matched
         * in collections.
         */
        private boolean isCheck;


        /**
         * Compares only car_id and plate_number; amounts, id, picture, type name and check state
         * are ignored.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj instanceof OrderCarDataBean) {
                OrderCarDataBean d = (OrderCarDataBean) obj;
                // Double negation reads as: equal when car_id matches and plate_number matches;
                // calls equals on this bean's fields, so both must be non-null here.
                return !(!this.car_id.equals(d.car_id) || !this.plate_number.equals(d.plate_number));
            }
            // Object.equals is identity, and identity was already ruled out above, so any
            // non-OrderCarDataBean argument returns false.
            return super.equals(obj);
        }

        /**
         * Built from the same two fields as equals, so beans that are equal always hash alike.
         */
        @Override
        public int hashCode() {
            // A null field counts as 0, so hashCode works even when equals would not be reached
            // with nulls.
            int result = car_id == null ? 0 : car_id.hashCode();
            // Example: car_id "a" has hash 97 and a null plate number gives 0, so the result is 31
            // * 97 + 0 = 3007.
            return 31 * result + (plate_number == null ? 0 : plate_number.hashCode());
        }


        public String getAmount_paid() {
            return amount_paid;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getId() {
            return id;
        }

        public String getInputPayPrice() {
            // Null is turned into an empty string, so callers never get null from this getter
            // although the field itself may still hold null.
            return inputPayPrice == null ? "" : inputPayPrice;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getTotal_deal_price() {
            return total_deal_price;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public String getUnpaid_amount() {
            return unpaid_amount;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInputPayPrice(String inputPayPrice) {
            this.inputPayPrice = inputPayPrice;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setTotal_deal_price(String total_deal_price) {
            this.total_deal_price = total_deal_price;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUnpaid_amount(String unpaid_amount) {
            this.unpaid_amount = unpaid_amount;
        }
    }
}
