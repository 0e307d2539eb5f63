/*
 * Holds one photo's upload record: a local image path, ids and flags kept as text, a remark, and
 * an int upload state that is compared against the two constants declared here.
 */
package www.youcku.com.youchebutler.bean;

public class PhotoUpload {
    /**
     * imageUrl : /data/user/0/www.youcku.com.youchebutler/cache/shoot_excessive.jpg
     * is_check : 0
     * car_id : 11
     * id : 1
     * is_normal : 1
     * is_prepare : 1
     * remark : 上传配车照片
     */

    private String imageUrl;
    /**
     * The flags are Strings, so callers compare them as text and not as numbers.
     */
    private String is_check;
    private String car_id;
    private String plate_number;
    private String id;
    private String is_normal;
    private String is_prepare;
    private String remark;
    /**
     * A new object holds 0 here, which matches neither constant below, until setmState assigns a
     * value.
     */
    private int mState;
    public static final int STATE_UPLOAD_WAITING = 2;

    /**
     * Computed from the waiting value: 2 - 1 gives 1, so the two states stay one apart if the
     * waiting value changes.
     */
    public static final int STATE_UPLOAD_IN_PROGRESS = STATE_UPLOAD_WAITING - 1;

    public int getmState() {
        return mState;
    }

    public void setmState(int mState) {
        this.mState = mState;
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

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
