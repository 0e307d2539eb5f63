/*
 * Carries a titled list of BidCarBean items with a total count and makes the whole list
 * Parcelable. writeToParcel and the Parcel constructor must handle total_count, title and data in
 * the same order; the list round-trips through BidCarBean's own CREATOR.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecialBidListBean implements Parcelable {
    private String total_count;
    private String title;
    private List<BidCarBean> data;

    /**
     * The only constructor, so a SpecialBidListBean can be built only from a Parcel; reads
     * total_count, title and data in the order writeToParcel writes them.
     */
    public SpecialBidListBean(Parcel in) {
        total_count = in.readString();
        title = in.readString();
        // Rebuilds each element with BidCarBean.CREATOR; a list written as null comes back null,
        // and an empty list comes back empty.
        data = in.createTypedArrayList(BidCarBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the bean and its arrays from a
     * Parcel.
     */
    public static final Creator<SpecialBidListBean> CREATOR = new Creator<SpecialBidListBean>() {
        @Override
        public SpecialBidListBean createFromParcel(Parcel in) {
            return new SpecialBidListBean(in);
        }

        @Override
        public SpecialBidListBean[] newArray(int size) {
            return new SpecialBidListBean[size];
        }
    };

    public List<BidCarBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(total_count);
        parcel.writeString(title);
        // Writes the list size and then each BidCarBean in turn, matching createTypedArrayList in
        // the constructor.
        parcel.writeTypedList(data);
    }

}
