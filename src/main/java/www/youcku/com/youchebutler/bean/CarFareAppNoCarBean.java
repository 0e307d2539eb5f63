package www.youcku.com.youchebutler.bean;

/**
 * A new car ordered by model and colour with no particular car yet, as listed in payment and refund
 * applications.
 */
public class CarFareAppNoCarBean {
    private String type_name;
    private String color;
    private String pic;
    private String deal_price;
    private String other_fee;
    private String car_num;

    public String getType_name() {
        return type_name;
    }

    public String getColor() {
        return color;
    }

    public String getPic() {
        return pic;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public String getCar_num() {
        return car_num;
    }
}
