/*
 * Pairs a car id with a price in two public String fields.
 */
package www.youcku.com.youchebutler.bean;

public class OrderCar {
    public String car_id;
    public String price;

}
