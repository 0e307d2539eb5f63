/*
 * Carries five String values across Android Parcel boundaries by implementing Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must stay aligned, or values land
 * in the wrong fields.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CorrelationInfoBean implements Parcelable {
    private String organ_id;
    private String organ_name;
    private String realname;
    private String mobile;
    private String role;

    /**
     * This is the only constructor, so every instance starts from a Parcel. To add a field, insert
     * one readString here and one writeString in writeToParcel at the same position.
     */
    public CorrelationInfoBean(Parcel in) {
        organ_id = in.readString();
        organ_name = in.readString();
        realname = in.readString();
        mobile = in.readString();
        role = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * returns a typed array of the given size whose slots are all null.
     */
    public static final Creator<CorrelationInfoBean> CREATOR = new Creator<CorrelationInfoBean>() {
        @Override
        public CorrelationInfoBean createFromParcel(Parcel in) {
            return new CorrelationInfoBean(in);
        }

        @Override
        public CorrelationInfoBean[] newArray(int size) {
            return new CorrelationInfoBean[size];
        }
    };

    public String getMobile() {
        return mobile;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public String getRealname() {
        return realname;
    }

    public String getRole() {
        return role;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(organ_id);
        parcel.writeString(organ_name);
        parcel.writeString(realname);
        parcel.writeString(mobile);
        parcel.writeString(role);
    }
}
