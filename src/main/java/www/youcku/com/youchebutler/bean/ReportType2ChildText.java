/*
 * Holds one child entry with a title, a value and an optional list of
 * DetectionType3.InfoBean.OptionsBean, and can be written to and rebuilt from an Android Parcel.
 * The two-argument constructor replaces a null value with "*". The one-argument constructor and
 * setValue store the value unchanged, so value may still be null. writeToParcel and the Parcel
 * constructor must keep the order value, title, list.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportType2ChildText implements Parcelable {
    public ReportType2ChildText(String value) {
        this.value = value;

    }

    /**
     * Example: ("Paint", null) gives title "Paint" and value "*", while new
     * ReportType2ChildText(null) leaves value null.
     */
    public ReportType2ChildText(String title, String value) {
        this.title = title;
        if (value == null) {
            value = "*";
        }
        this.value = value;

    }

    private String value;

    private String title;
    /**
     * Package-private and null unless set or restored from a Parcel.
     */
    List<DetectionType3.InfoBean.OptionsBean> optionsBeanList;

    public ReportType2ChildText(Parcel in) {
        value = in.readString();
        title = in.readString();
        // Passing the OptionsBean class loader lets the Parcel recreate list elements of that
        // type; the result is an ArrayList.
        optionsBeanList = in.readArrayList(DetectionType3.InfoBean.OptionsBean.class.getClassLoader());
    }

    public void setOptionsBeanList(List<DetectionType3.InfoBean.OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
    }

    public List<DetectionType3.InfoBean.OptionsBean> getOptionsBeanList() {
        return optionsBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(title);
        dest.writeList(optionsBeanList);
    }

    @SuppressWarnings("unused")
    public static final Creator<ReportType2ChildText> CREATOR = new Creator<ReportType2ChildText>() {
        @Override
        public ReportType2ChildText createFromParcel(Parcel in) {
            return new ReportType2ChildText(in);
        }

        @Override
        public ReportType2ChildText[] newArray(int size) {
            return new ReportType2ChildText[size];
        }
    };

}
