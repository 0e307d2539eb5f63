/*
 * Carries one customer's list entry, with seven string fields, through an Android Parcel.
 * writeToParcel writes the fields in declaration order and the Parcel constructor reads them back
 * in the same order. Only getOrgan_contact turns a null into an empty string; every other getter
 * returns what is stored.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmCustomerBean implements Parcelable {

    public static final Creator<CrmCustomerBean> CREATOR = new Creator<CrmCustomerBean>() {
        @Override
        public CrmCustomerBean createFromParcel(Parcel parcel) {
            return new CrmCustomerBean(parcel);
        }

        @Override
        public CrmCustomerBean[] newArray(int i) {
            return new CrmCustomerBean[i];
        }
    };

    private String organ_id;
    private String organ_contact;
    private String organ_tel;
    private String organ_name;
    private String organ_level;
    private String last_follow_time;
    private String between_days;

    /**
     * Reads the seven strings in the order writeToParcel writes them; organ_tel comes before
     * organ_name here, so this order belongs to this class alone.
     */
    public CrmCustomerBean(Parcel parcel) {
        organ_id = parcel.readString();
        organ_contact = parcel.readString();
        organ_tel = parcel.readString();
        organ_name = parcel.readString();
        organ_level = parcel.readString();
        last_follow_time = parcel.readString();
        between_days = parcel.readString();
    }


    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_contact() {
        // A null contact comes back as the empty string, so display code can use it without a null
        // check, for example null gives "" and a set value "abc" stays "abc"; the field itself
        // still holds null and is written to the parcel as null.
        return organ_contact==null?"":organ_contact;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getOrgan_level() {
        return organ_level;
    }

    public void setOrgan_level(String organ_level) {
        this.organ_level = organ_level;
    }

    public String getLast_follow_time() {
        return last_follow_time;
    }

    public void setLast_follow_time(String last_follow_time) {
        this.last_follow_time = last_follow_time;
    }

    public String getBetween_days() {
        return between_days;
    }

    public void setBetween_days(String between_days) {
        this.between_days = between_days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the constructor; adding a field means adding it at the same
        // position in both methods.
        parcel.writeString(organ_id);
        parcel.writeString(organ_contact);
        parcel.writeString(organ_tel);
        parcel.writeString(organ_name);
        parcel.writeString(organ_level);
        parcel.writeString(last_follow_time);
        parcel.writeString(between_days);
    }
}
