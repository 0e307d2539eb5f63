/*
 * Pairs an order car id with an amount, both kept as strings; the constructor sets both, and the
 * setters can replace either.
 */
package www.youcku.com.youchebutler.bean;

public class CarAlloctionSubmitBean {

    String orderCarId;
    /**
     * Stored as text, with no parsing or range check.
     */
    String amount;

    public CarAlloctionSubmitBean(String orderCarId, String amount) {
        this.orderCarId = orderCarId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }
}
