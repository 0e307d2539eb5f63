/*
 * Matches ReportType2ChildText field for field: a title, a value and a list of
 * DetectionType3.InfoBean.OptionsBean that travel through an Android Parcel. Only the two-argument
 * constructor turns a null value into "*". The one-argument constructor and setValue keep null.
 * The Parcel constructor reads value, title and list in the order writeToParcel writes them, so
 * the two must change together.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportType3ChildText implements Parcelable {
    public ReportType3ChildText(String value) {
        this.value = value;
    }

    /**
     * Example: ("Tyre", null) stores value "*", while new ReportType3ChildText(null) leaves value
     * null.
     */
    public ReportType3ChildText(String title, String value) {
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

    public ReportType3ChildText(Parcel in) {
        value = in.readString();
        title = in.readString();
        // Needs the OptionsBean class loader so list elements can be rebuilt as that type.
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
    public static final Creator<ReportType3ChildText> CREATOR = new Creator<ReportType3ChildText>() {
        @Override
        public ReportType3ChildText createFromParcel(Parcel in) {
            return new ReportType3ChildText(in);
        }

        @Override
        public ReportType3ChildText[] newArray(int size) {
            return new ReportType3ChildText[size];
        }
    };

}
