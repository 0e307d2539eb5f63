/*
 * Holds one labelled display row: a title and value, plus an optional detail, path, integer state,
 * left and right flags, and a list of ReportFrom.DataBean entries, so that it can be passed
 * between Android components as a Parcelable. Writing and reading go through writeToParcel and the
 * Parcel constructor, which must handle the same fields in the same order. The title-and-value
 * constructors replace a null or empty value with the placeholder "- -". The single-argument
 * constructor and setValue store the value exactly as given.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChildText implements Parcelable {
    /**
     * value may hold the "- -" placeholder rather than real data when it was set through a
     * title-and-value constructor.
     */
    private String value,detail,path;
    private String title;
    /**
     * Has package-private access, unlike the other fields, so classes in this package can read and
     * write it directly without going through getState and setState.
     */
    int state;
    private boolean isShowLeft,isShowRight;
    private ArrayList<ReportFrom.DataBean> valueList;

    /**
     * Reads value, title, path, detail, state, the two flags and the list, in the order
     * writeToParcel writes them; reordering either side shifts every later read onto the wrong
     * field.
     */
    public ChildText(Parcel in) {
        value = in.readString();
        title = in.readString();
        path = in.readString();
        detail = in.readString();
        state = in.readInt();
        // Each flag is stored as one byte, and any nonzero byte reads back as true.
        isShowLeft = in.readByte() != 0;
        isShowRight = in.readByte() != 0;
        // Depends on ReportFrom.DataBean.CREATOR and pairs with writeTypedList; a null list
        // written there comes back as null here.
        valueList = in.createTypedArrayList(ReportFrom.DataBean.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<ChildText> CREATOR = new Creator<ChildText>() {
        @Override
        public ChildText createFromParcel(Parcel in) {
            return new ChildText(in);
        }

        @Override
        public ChildText[] newArray(int size) {
            return new ChildText[size];
        }
    };

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowLeft() {
        return isShowLeft;
    }

    public void setShowLeft(boolean showLeft) {
        isShowLeft = showLeft;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public ArrayList<ReportFrom.DataBean> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<ReportFrom.DataBean> valueList) {
        this.valueList = valueList;
    }

    public ChildText() {
    }

    /**
     * Maps a null or empty value to "- -", so ChildText("Color", "") stores "- -" and
     * ChildText("Color", null) does the same.
     */
    public ChildText(String title, String value) {
        this.title = title;
        this.value = value == null || "".equals(value) ? "- -" : value;
    }
    /**
     * Applies no placeholder, so a null or empty value is stored as it is.
     */
    public ChildText(String value) {
        this.value = value;
    }
    /**
     * Uses the same "- -" substitution as the two-argument constructor, then records both flags.
     */
    public ChildText(String title, String value, boolean isShowLeft, boolean isShowRight) {
        this.title = title;
        this.value=value == null || "".equals(value) ? "- -" : value;
        this.isShowLeft = isShowLeft;
        this.isShowRight = isShowRight;
    }

    public String getValue() {
        return value;
    }

    /**
     * Skips the "- -" substitution, so setValue("") leaves the value empty.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(value);
        parcel.writeString(title);
        parcel.writeString(path);
        parcel.writeString(detail);
        parcel.writeInt(state);
        parcel.writeByte((byte) (isShowLeft ? 1 : 0));
        parcel.writeByte((byte) (isShowRight ? 1 : 0));
        parcel.writeTypedList(valueList);
    }
}
