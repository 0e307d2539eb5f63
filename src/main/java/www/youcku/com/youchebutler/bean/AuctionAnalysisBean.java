/*
 * Carries one person-and-organ record of nine strings that can be passed through Android's Parcel
 * mechanism. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order; CREATOR uses that constructor to rebuild instances, so the
 * two lists must stay in step.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuctionAnalysisBean implements Parcelable {

    private String realname;
    private String mobile;
    private String uid;
    private String organ_id;
    private String follow_up;
    private String organ_name;
    private String last_date;
    private String last_day;
    private String count;

    /**
     * This is the only constructor, so the class cannot be built without a Parcel. Its reads must
     * match the order in writeToParcel exactly, because strings carry no field names and a swap
     * would silently put mobile into realname, for example.
     */
    public AuctionAnalysisBean(Parcel in) {
        realname = in.readString();
        mobile = in.readString();
        uid = in.readString();
        organ_id = in.readString();
        follow_up = in.readString();
        organ_name = in.readString();
        last_date = in.readString();
        last_day = in.readString();
        count = in.readString();

    }

    /**
     * Android looks up this static CREATOR field to rebuild the object; newArray returns an array
     * of size i whose slots are all null.
     */
    public final static Creator<AuctionAnalysisBean> CREATOR = new Creator<AuctionAnalysisBean>() {
        @Override
        public AuctionAnalysisBean createFromParcel(Parcel parcel) {
            return new AuctionAnalysisBean(parcel);
        }

        @Override
        public AuctionAnalysisBean[] newArray(int i) {
            return new AuctionAnalysisBean[i];
        }
    };

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getFollow_up() {
        return follow_up;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getLast_day() {
        return last_day;
    }

    public void setLast_day(String last_day) {
        this.last_day = last_day;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors; only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adding a field means adding a writeString here and a readString at the same position in
        // the constructor.
        parcel.writeString(realname);
        parcel.writeString(mobile);
        parcel.writeString(uid);
        parcel.writeString(organ_id);
        parcel.writeString(follow_up);
        parcel.writeString(organ_name);
        parcel.writeString(last_date);
        parcel.writeString(last_day);
        parcel.writeString(count);
    }
}
