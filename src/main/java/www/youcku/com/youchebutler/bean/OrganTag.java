/*
 * Carries an id and a label name between Android components through Parcelable. writeToParcel
 * writes id and then label_name, and the Parcel constructor reads them back in that same order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrganTag implements Parcelable {

    private String id;
    private String label_name;

    public OrganTag(Parcel in) {
        id = in.readString();
        label_name = in.readString();
    }

    /**
     * Android rebuilds instances through CREATOR. The only constructor takes a Parcel.
     */
    public static final Creator<OrganTag> CREATOR = new Creator<OrganTag>() {
        @Override
        public OrganTag createFromParcel(Parcel in) {
            return new OrganTag(in);
        }

        @Override
        public OrganTag[] newArray(int size) {
            return new OrganTag[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the constructor's reads, because swapping them would load
        // the id into label_name.
        dest.writeString(id);
        dest.writeString(label_name);
    }
}
