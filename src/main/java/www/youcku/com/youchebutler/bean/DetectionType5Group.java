/*
 * Wraps one type 5 part as an expandable group of its items and adds an error count held as text.
 * In parcels, the group writes the count after the inherited title, item list and open flag.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;

import java.util.List;

/**
 * One part of a type 5 report page as an expandable group, with the number of problems found in it.
 */
public class DetectionType5Group extends ExpandableGroup<DetectionType5.DetectionBean.SonBeanX.SonBean> {
    private String errorCount;

    /**
     * Leaves errorCount null until setErrorCount is called; a null count still parcels and reads
     * back as null.
     */
    public DetectionType5Group(String title, List<DetectionType5.DetectionBean.SonBeanX.SonBean> items) {
        super(title, items);
    }

    /**
     * Calls the parent first so its title, items and flag are consumed before errorCount,
     * mirroring writeToParcel. Reversing either side misreads the parcel.
     */
    protected DetectionType5Group(Parcel in) {
        super(in);
        errorCount = in.readString();
    }

    public static final Creator<DetectionType5Group> CREATOR = new Creator<DetectionType5Group>() {
        @Override
        public DetectionType5Group createFromParcel(Parcel in) {
            return new DetectionType5Group(in);
        }

        @Override
        public DetectionType5Group[] newArray(int size) {
            return new DetectionType5Group[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(errorCount);
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }
}
