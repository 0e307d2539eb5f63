/*
 * Holds one message record as plain string fields, each with a getter and setter. There is no
 * logic, validation or default, so every field stays null until it is set. Flags and identifiers
 * such as is_top, is_delete, type and status are all strings, so callers compare text rather than
 * numbers or booleans. Only two fields, account_type and is_top, have private setters, so other
 * classes can read them but cannot set them through ordinary calls.
 */
package www.youcku.com.youchebutler.bean;

public class Message {

    private String id;
    private String type;
    private String time;
    private String title;
    private String title_sub;
    private String title_type;
    private String content;
    private String status;
    private String type_id;
    private String user_id;
    private String account_type;
    private String is_top;
    private String is_delete;
    private String tel;
    private String apply_cars_id;
    private String apply_id;
    private String apply_type;
    /**
     * appy_type is its own field next to apply_type on the line above, with its own getter and
     * setter. Setting one leaves the other untouched, so code must read the field its data
     * actually fills.
     */
    private String appy_type;
    private String car_status;
    private String warehouse_type;
    /**
     * This field is package-private rather than private, so classes in this package can read or
     * write notify_type directly without going through getNotify_type or setNotify_type.
     */
    String notify_type;


    public String getAccount_type() {
        return account_type;
    }

    public String getApply_cars_id() {
        return apply_cars_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getAppy_type() {
        return appy_type;
    }

    public String getCar_status() {
        return car_status;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_sub() {
        return title_sub;
    }

    public String getTitle_type() {
        return title_type;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWarehouse_type() {
        return warehouse_type;
    }

    public void setApply_cars_id(String apply_cars_id) {
        this.apply_cars_id = apply_cars_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setAppy_type(String appy_type) {
        this.appy_type = appy_type;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_sub(String title_sub) {
        this.title_sub = title_sub;
    }

    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWarehouse_type(String warehouse_type) {
        this.warehouse_type = warehouse_type;
    }


    /**
     * This setter is private and nothing else in the class calls it. Outside code therefore has no
     * ordinary way to set account_type, and getAccount_type returns null unless the value is
     * filled by some other means.
     */
    private void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    /**
     * Like setAccount_type, this setter is private, so is_top has a public getter but no public
     * setter.
     */
    private void setIs_top(String is_top) {
        this.is_top = is_top;
    }

}
