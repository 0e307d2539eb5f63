/*
 * Holds fifteen values for one entry, fourteen Strings and a long special_id, through plain
 * getters and setters. Two getters, getOrgan_contact and getType, turn a null field into an empty
 * string; every other getter returns its field as stored, null included.
 */
package www.youcku.com.youchebutler.bean;

public class CrmBusinessBean {

    private String auction_type;
    private String operate_time;
    private String car_plate;
    /**
     * A primitive long, so it reads 0 when never set and cannot be told apart from a real id of 0.
     */
    private long special_id;
    private String organ_id;
    private String organ_tel;
    private String car_id;
    private String content;
    private String operate_type;
    private String auction_id;
    private String member_id;
    private String organ_contact;
    private String baling_id;
    private String type;
    private String param;


    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }


    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public long getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(long special_id) {
        this.special_id = special_id;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOrgan_contact() {
        // Substitutes "" for null so callers can use String methods without a null check. For
        // example, if organ_contact was never set, this returns "" and isEmpty() is true. The
        // field itself still holds null.
        return organ_contact == null ? "" : organ_contact;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public String getBaling_id() {
        return baling_id;
    }

    public void setBaling_id(String baling_id) {
        this.baling_id = baling_id;
    }

    public String getType() {
        // Follows the same null-to-empty rule as getOrgan_contact. After setType(null), getType()
        // yields "", so getType().equals(x) returns false instead of throwing
        // NullPointerException.
        return type == null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
