/*
 * Carries one car's order details in public String fields, and is Serializable with
 * serialVersionUID fixed at 1L.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

public class NewCarOrderDetailBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    public String car_id;
    public String base_price;
    public String type_name;
    public String pic;
    public String environmental_standards;
    public String vin;
    public String car_color;
    public String location;
}
