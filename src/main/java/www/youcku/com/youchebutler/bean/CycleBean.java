/*
 * Holds four String fields and implements Parcelable so an instance can travel through a Parcel.
 * writeToParcel writes url, picName, picField and pic in that order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播
 */
public class CycleBean implements Parcelable {
    private String url;
    private String picName;
    private String picField;
    private String pic;

    public CycleBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getPic() {
        return pic;
    }

    public String getPicField() {
        return picField;
    }

    public String getPicName() {
        return picName;
    }

    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicField(String picField) {
        this.picField = picField;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android rebuilds instances only through a public static field named exactly CREATOR;
     * newArray only allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<CycleBean> CREATOR = new Creator<CycleBean>() {
        @Override
        public CycleBean createFromParcel(Parcel source) {
            return new CycleBean(source);
        }

        @Override
        public CycleBean[] newArray(int size) {
            return new CycleBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.picName);
        dest.writeString(this.picField);
        dest.writeString(this.pic);
    }

    public CycleBean(String url, String picName, String picField,String pic) {
        this.url = url;
        this.picName = picName;
        this.picField = picField;
        this.pic=pic;
    }

    /**
     * The read order must match writeToParcel exactly; swapping two reads would put each value
     * into the other's field without any error being raised.
     */
    public CycleBean(Parcel in) {
        this.url = in.readString();
        this.picName = in.readString();
        this.picField = in.readString();
        this.pic = in.readString();
    }
}
