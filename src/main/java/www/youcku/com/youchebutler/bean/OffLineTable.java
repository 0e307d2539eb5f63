/*
 * Defines a LitePal table row: extending LitePalSupport gives each instance save, update and
 * delete, and LitePal maps the private fields to columns. The accessors just read and write those
 * fields.
 */
package www.youcku.com.youchebutler.bean;

import org.litepal.crud.LitePalSupport;

public class OffLineTable extends LitePalSupport {
    /**
     * car_id, task_id and uid have no uniqueness enforced here, so saving two separate instances
     * with the same values stores two rows.
     */
    private String car_id;
    private String task_id;
    private String uid;
    private String remark;
    /**
     * is_normal, is_check and is_prepare are Strings, not booleans, so tests need equals against
     * the exact stored text plus a null check, since a row saved without them holds null.
     */
    private String is_normal;
    private String imageUrl;
    private String plate_number;
    private String is_check;
    private String is_prepare;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_normal() {
        return is_normal;
    }

    public void setIs_normal(String is_normal) {
        this.is_normal = is_normal;
    }

    public String getIs_prepare() {
        return is_prepare;
    }

    public void setIs_prepare(String is_prepare) {
        this.is_prepare = is_prepare;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
