package www.youcku.com.youchebutler.bean;

/**
 * Plain bean for one car-type list item: ids, a price, a status code with its display text, two
 * picture fields, a city id and a type name, all kept as Strings.
 */
public class PreSaleCarTypeBean {
    /**
     * id : 24
     * car_config_id : 20932
     * amount : 59900.00
     * status_name: 结束预售,预售中,购买中
     * status :2
     * city_id : 1011
     * type_name : 宏光
     */

    private String id;
    private String car_config_id;
    /**
     * Stored as text, for example 59900.00, so any sum or comparison needs it parsed first.
     */
    private String amount;
    private String status_name;
    /**
     * status and status_name are separate fields, and setting one does not update the other.
     */
    private String status;
    /**
     * car_config_pic and image_url are separate fields with their own accessors; nothing here
     * copies one into the other.
     */
    private String car_config_pic;
    private String image_url;
    private String city_id;
    private String type_name;

    public String getId() {
        return id;
    }

    public String getCar_config_id() {
        return car_config_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCar_config_id(String car_config_id) {
        this.car_config_id = car_config_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCar_config_pic() {
        return car_config_pic;
    }

    public void setCar_config_pic(String car_config_pic) {
        this.car_config_pic = car_config_pic;
    }
}
