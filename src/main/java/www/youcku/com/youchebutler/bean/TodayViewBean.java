/*
 * Holds one listing entry that combines auction and car fields: ids, timing, picture, plate,
 * mileage, prices, view count, status and location. Values are stored exactly as set, with no
 * validation, so nothing ties start_time to end_time or starting_price to max_price. Most values
 * are strings, so callers parse them before comparing them or doing arithmetic. status and
 * limit_time are the only primitives and read 0 when unset.
 */
package www.youcku.com.youchebutler.bean;

public class TodayViewBean {
    /**
     * Free-form type string; it is distinct from auction_type below, and the two are set
     * independently.
     */
    private String  type;
    private String auction_id ;
    private String  car_id ;
    private String  start_time ;
    private String  end_time ;
    private String  id ;
    private String  pic_surface_1 ;
    private String  plate_number ;
    private String  kilometre ;
    private String  type_name ;
    private String  license_reg_date ;
    /**
     * price, starting_price and max_price are three separate strings; a numeric comparison must
     * parse each one, and a null or non-numeric value makes the parse fail.
     */
    private String  price ;
    private String  starting_price ;
    private String  max_price ;
    private String  view_num ;
    /**
     * Numeric status code, while status_desc holds a separate text form; setting one never updates
     * the other, so a caller that changes status should also set status_desc.
     */
    private  int  status ;
    private  String  status_desc ;
    private  String  location ;
    /**
     * Stored as a long, unlike start_time and end_time, which are strings; this class fixes no
     * unit, so callers must agree on one. A long holds values beyond int's limit of 2,147,483,647,
     * so do not narrow it to int when passing it on.
     */
    private long  limit_time ;
    private  String  auction_type ;
    /**
     * Count kept as a string, so it must be parsed before it is used as a number.
     */
    private  String  car_count ;
    public long getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(long limit_time) {
        this.limit_time = limit_time;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getCar_count() {
        return car_count;
    }

    public void setCar_count(String car_count) {
        this.car_count = car_count;
    }
}
