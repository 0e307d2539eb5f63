/*
 * Carries one business-chance entry: ids for itself, the organ, car, auction, special and baling
 * records, plus plate, operate type, content, time and type. Android can pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor are a pair: the constructor
 * must read the fields in exactly the order and with the same types they were written. CREATOR is
 * how the platform reaches that constructor.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessChanceBean implements Parcelable {

    private String id;
    private String organ_id;
    private String car_id;
    private String car_plate;
    private String operate_type;
    private String content;
    private String time;
    private String type;
    private String auction_id;
    private String auction_type;
    /**
     * This is the only long field. It travels through writeLong and readLong, and it defaults to 0
     * rather than null.
     */
    private long special_id;
    private String baling_id;

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public long getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(long special_id) {
        this.special_id = special_id;
    }

    public String getBaling_id() {
        return baling_id;
    }

    public void setBaling_id(String baling_id) {
        this.baling_id = baling_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        // Returns an empty string instead of null, so callers can use equals or length directly.
        // writeToParcel still sends the raw field, which may be null.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Any new field must be written and read at the
        // same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.organ_id);
        dest.writeString(this.car_id);
        dest.writeString(this.car_plate);
        dest.writeString(this.operate_type);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.auction_id);
        dest.writeString(this.auction_type);
        // Written between the auction_type and baling_id strings. Reading it back with readString
        // would shift every later field.
        dest.writeLong(this.special_id);
        dest.writeString(this.baling_id);
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so new BusinessChanceBean()
     * does not compile.
     */
    public BusinessChanceBean(Parcel in) {
        this.id = in.readString();
        this.organ_id = in.readString();
        this.car_id = in.readString();
        this.car_plate = in.readString();
        this.operate_type = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.auction_id = in.readString();
        this.auction_type = in.readString();
        // Read as a long to match writeLong. The read must stay at this position, before
        // baling_id.
        this.special_id = in.readLong();
        this.baling_id = in.readString();
    }

    /**
     * The field must stay public static final and named CREATOR for the platform to find it when
     * unparcelling.
     */
    public static final Creator<BusinessChanceBean> CREATOR = new Creator<BusinessChanceBean>() {
        @Override
        public BusinessChanceBean createFromParcel(Parcel source) {
            return new BusinessChanceBean(source);
        }

        @Override
        public BusinessChanceBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new BusinessChanceBean[size];
        }
    };
}
