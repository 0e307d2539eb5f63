/*
 * Carries one car line item, made up of title, quoted price, fees, deal price, colour, image path,
 * order id and count, as a Serializable object. Its fields are public, so assigning a field
 * directly has the same effect as calling the matching setter, and each getter returns whatever
 * was last written by either route.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, so the bean holds no references that would stop Java
 * serialization of the whole object.
 */
public class AddCarBean implements Serializable {

    public String carTitle;
    /**
     * Prices and fees are kept as text, and nothing links them to deal_price, so any sum or
     * comparison must be parsed and computed by the caller.
     */
    public String car_price;//报价
    public String other_fee;//其它费用
    public String on_plate_fee;//上牌费
    public String delivery_fee;//交车
    public String deal_price;//成交价格
    public String color;//颜色
    public String iamgePath;//图片路径
    public String n_c_id;//订单编号
    /**
     * car_num is 0 until set, the default for an int field.
     */
    public int car_num;//订单数量


    public String getCarTitle() {
        return carTitle;
    }

    public int getCar_num() {
        return car_num;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getColor() {
        return color;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public String getIamgePath() {
        return iamgePath;
    }

    public String getN_c_id() {
        return n_c_id;
    }

    public String getOn_plate_fee() {
        return on_plate_fee;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setIamgePath(String iamgePath) {
        this.iamgePath = iamgePath;
    }

    public void setN_c_id(String n_c_id) {
        this.n_c_id = n_c_id;
    }

    public void setOn_plate_fee(String on_plate_fee) {
        this.on_plate_fee = on_plate_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }
}
