/*
 * Stores a count task's location details on the device through LitePal. Extending LitePalSupport
 * makes each instance a table row with one column per field, saved and queried with the inherited
 * LitePal methods. Apart from uid, the fields repeat the task row fields of the checking list
 * holder under the same names, with task_id in place of id.
 */
package www.youcku.com.youchebutler.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Each field maps to a stored column, so renaming or retyping a field changes the table layout
 * that existing stored rows were written with.
 */
public class InventoryTable extends LitePalSupport {

    /**
     * uid has no counterpart among the task row's fields, so its value comes entirely from whoever
     * fills this row.
     */
    private String uid;

    private String add_time;
    private String effect_range;
    private String warehouse_name;
    private String task_id;
    private String address;
    /**
     * lat and lng are stored as text, the same form the list holder gives them, so they are saved
     * without any parsing.
     */
    private String lat;
    private String lng;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getEffect_range() {
        return effect_range;
    }

    public void setEffect_range(String effect_range) {
        this.effect_range = effect_range;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
