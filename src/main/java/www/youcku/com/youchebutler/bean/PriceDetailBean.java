/*
 * Flat data holder with paired getters and setters and no logic of its own. Most fields are
 * Strings that start null. status and type are ints that start at 0, and limit_time is a long that
 * starts at 0, so those three can never read as absent. Times, prices and counts such as
 * start_time, price and car_count are kept as text, so callers must parse them before comparing or
 * computing.
 */
package www.youcku.com.youchebutler.bean;

public class PriceDetailBean {

	private String id;
	private String car_id;
	private String auction_id;
	private String price_id;
	private String auction_type;
	private String price;
	/**
	 * Primitive int: a record whose status was never set reads 0, the same as an explicit 0.
	 */
	private int status;
	private String location;
	private String type_name;
	private String plate_number;
	private String kilometre;
	private String pic_surface;
	private String start_time;
	private String end_time;
	private String car_count;
	/**
	 * Held as a long rather than as text, unlike start_time and end_time. Nothing in this class
	 * fixes its unit, so callers must agree on it.
	 */
	private long limit_time;
	private String status_desc;
	/**
	 * Primitive int like status, and separate from the String auction_type. An unset value reads
	 * 0.
	 */
	private int type;
	private String license_reg_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getAuction_id() {
		return auction_id;
	}

	public void setAuction_id(String auction_id) {
		this.auction_id = auction_id;
	}

	public String getPrice_id() {
		return price_id;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public String getAuction_type() {
		return auction_type;
	}

	public void setAuction_type(String auction_type) {
		this.auction_type = auction_type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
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

	public String getPic_surface() {
		return pic_surface;
	}

	public void setPic_surface(String pic_surface) {
		this.pic_surface = pic_surface;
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

	public String getCar_count() {
		return car_count;
	}

	public void setCar_count(String car_count) {
		this.car_count = car_count;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLicense_reg_date() {
		return license_reg_date;
	}

	public void setLicense_reg_date(String license_reg_date) {
		this.license_reg_date = license_reg_date;
	}
}
