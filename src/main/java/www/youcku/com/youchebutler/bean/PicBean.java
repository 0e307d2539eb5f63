/*
 * Carries one picture's two links, three text fields and an optional Uri, and flattens them into a
 * Parcel so the picture can be passed between Android components. The empty constructor lets code
 * fill a bean with setters, and the Parcel constructor rebuilds one through CREATOR.
 */
package www.youcku.com.youchebutler.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PicBean implements Parcelable {
    /**
     * 原图url
     */
    private String src;
    /**
     * 缩略图url
     */
    private String thumb;
    private String name;
    private String info;
    private String note;
    /**
     * May be null; writeParcelable stores a null marker for it and readParcelable then returns
     * null.
     */
    private Uri uri;

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }

    public Uri getUri() {
        return uri;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings and then the Uri, in the same order the Parcel constructor reads
        // them.
        dest.writeString(src);
        dest.writeString(thumb);
        dest.writeString(name);
        dest.writeString(info);
        dest.writeString(note);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
        @Override
        public PicBean createFromParcel(Parcel in) {
            return new PicBean(in);
        }

        @Override
        public PicBean[] newArray(int size) {
            return new PicBean[size];
        }
    };

    public PicBean() {
    }

    /**
     * Must mirror writeToParcel field for field. The Uri class loader lets readParcelable resolve
     * the class name stored before the Uri's data.
     */
    public PicBean(Parcel in) {
        this.src = in.readString();
        this.thumb = in.readString();
        this.name = in.readString();
        this.info = in.readString();
        this.note = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

}
