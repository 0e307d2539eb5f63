/*
 * Bundles an id, an integer state and a list of PicBean so the object can pass between Android
 * components as a Parcelable. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: Id, then state, then the typed list. CREATOR rebuilds instances
 * through that constructor.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocalPicBeans implements Parcelable {
    private int state;
    private String Id;
    /**
     * Package-private, unlike the other two fields, so code in the same package can reach it
     * without the accessors.
     */
    List<PicBean> picBeans;

    /**
     * Reads in the same order writeToParcel writes. Swapping any two reads would misalign every
     * value after them. PicBean must supply its own CREATOR.
     */
    public LocalPicBeans(Parcel in) {
        Id = in.readString();
        state = in.readInt();
        picBeans = in.createTypedArrayList(PicBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeInt(state);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so an
        // unset list comes back as null after a round trip.
        dest.writeTypedList(picBeans);
    }

    public static final Creator<LocalPicBeans> CREATOR = new Creator<LocalPicBeans>() {
        @Override
        public LocalPicBeans createFromParcel(Parcel in) {
            return new LocalPicBeans(in);
        }

        @Override
        public LocalPicBeans[] newArray(int size) {
            return new LocalPicBeans[size];
        }
    };

    public LocalPicBeans() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<PicBean> getPicBeans() {
        return picBeans;
    }

    public void setPicBeans(List<PicBean> picBeans) {
        this.picBeans = picBeans;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
