package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key/value pair carried inside DetestionReportSonSon.pic.
 */
public class Pic implements Parcelable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Reads key, then value, the order writeToParcel writes them. This is the only
     * constructor, so there is no no-argument one.
     */
    public Pic(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Found by name when a list of Pic is read back, and used to rebuild each element.
     */
    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
