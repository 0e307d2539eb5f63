/*
 * Carries one viewing record of an auction between Android components as a Parcelable: member,
 * organisation, auction id, times, browse and price counts, name and mobile. writeToParcel writes
 * the nine Strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must always change together. There is no other
 * constructor, so every instance comes from a Parcel.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuctionViewBean implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances. newArray
     * returns an array of nulls for the framework to fill.
     */
    public static final Creator<AuctionViewBean> CREATOR = new Creator<AuctionViewBean>() {
        @Override
        public AuctionViewBean createFromParcel(Parcel in) {
            return new AuctionViewBean(in);
        }

        @Override
        public AuctionViewBean[] newArray(int size) {
            return new AuctionViewBean[size];
        }
    };
    private String add_date;
    private String add_time;
    private String auction_id;
    private String browse;
    private String member_id;
    private String mobile;
    private String organ_id;
    private String price_count;
    private String realname;

    /**
     * Reads in exactly the write order. Swapping two reads, for example add_time and browse, would
     * silently put each value into the other's field.
     */
    public AuctionViewBean(Parcel in) {
        member_id = in.readString();
        organ_id = in.readString();
        auction_id = in.readString();
        add_time = in.readString();
        browse = in.readString();
        price_count = in.readString();
        add_date = in.readString();
        realname = in.readString();
        mobile = in.readString();
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getBrowse() {
        return browse;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public String getPrice_count() {
        return price_count;
    }

    public String getRealname() {
        return realname;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.member_id);
        dest.writeString(this.organ_id);
        dest.writeString(this.auction_id);
        dest.writeString(this.add_time);
        dest.writeString(this.browse);
        dest.writeString(this.price_count);
        dest.writeString(this.add_date);
        dest.writeString(this.realname);
        dest.writeString(this.mobile);
    }
}
