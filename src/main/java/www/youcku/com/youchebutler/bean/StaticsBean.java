/*
 * Holds one name and count and passes it between screens as a parcel. writeToParcel writes the
 * name and then the count, and the parcel constructor reads them back in that order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named count of a statistics chart. Travels in parcels to the share screen.
 */
public class StaticsBean implements Parcelable {
    private String name;
    private int count;

    public static final Creator<StaticsBean> CREATOR = new Creator<StaticsBean>() {
        @Override
        public StaticsBean createFromParcel(Parcel in) {
            return new StaticsBean(in);
        }

        @Override
        public StaticsBean[] newArray(int size) {
            return new StaticsBean[size];
        }
    };

    /**
     * Used to build entries directly. The Parcel constructor is the one CREATOR calls.
     */
    public StaticsBean(String name, int count) {
        this.name = name;
        this.count = count;
    }

    protected StaticsBean(Parcel in) {
        name = in.readString();
        // The count is read as an int, matching writeInt, so a value written as 7 comes back as 7.
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
