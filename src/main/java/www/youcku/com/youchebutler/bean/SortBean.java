/*
 * Holds one sort option, a title, a key value and a chosen flag, and makes it Parcelable so it can
 * pass between Android components.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SortBean implements Parcelable {

    private String title;
    private String keyValue;
    private boolean isChose;

    public SortBean() {
    }


    public String getKeyValue() {
        return keyValue;
    }

    public String getTitle() {
        return title;
    }


    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Reads fields in the exact order writeToParcel writes them (title, keyValue, chose byte);
     * changing one order without the other shifts every value.
     */
    public SortBean(Parcel in) {
        this.title = in.readString();
        keyValue = in.readString();
        // Any non-zero byte reads as chosen; writeToParcel only ever writes 1 or 0.
        this.isChose = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild SortBean objects and arrays
     * from a Parcel.
     */
    public static final Creator<SortBean> CREATOR = new Creator<SortBean>() {
        @Override
        public SortBean createFromParcel(Parcel in) {
            return new SortBean(in);
        }

        @Override
        public SortBean[] newArray(int size) {
            return new SortBean[size];
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because the bean carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(keyValue);
        parcel.writeByte((byte) (this.isChose ? 1 : 0));
    }
}
