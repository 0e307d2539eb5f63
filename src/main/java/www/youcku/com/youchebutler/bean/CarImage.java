/*
 * Parcelable picture record: it is built with the four-string constructor, passed between
 * components as a parcel and read through getters. Only check can change after construction,
 * through setCheck. writeToParcel and the Parcel constructor handle title, name, src, thumb and
 * then check in the same order, so changing one side without the other misreads every later field.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a car: its group title, its name, the full image and the thumbnail. The check flag
 * marks it for download and travels in the parcel.
 */
public class CarImage implements Parcelable {
    private String title;
    private String name;
    private String src;
    private String thumb;
    private boolean check;

    public static final Creator<CarImage> CREATOR = new Creator<CarImage>() {
        @Override
        public CarImage createFromParcel(Parcel in) {
            return new CarImage(in);
        }

        @Override
        public CarImage[] newArray(int size) {
            return new CarImage[size];
        }
    };

    /**
     * check is left false here, so a new image starts unselected.
     */
    public CarImage(String title, String name, String src, String thumb) {
        this.title = title;
        this.name = name;
        this.src = src;
        this.thumb = thumb;
    }

    protected CarImage(Parcel in) {
        title = in.readString();
        name = in.readString();
        src = in.readString();
        thumb = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(src);
        dest.writeString(thumb);
        // check travels as one byte: true writes 1, and the reader turns any non-zero byte back
        // into true, so 1 gives true and 0 gives false.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
