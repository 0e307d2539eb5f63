/*
 * Carries a uid, a real name and a phone as Strings and implements Android Parcelable so instances
 * can be flattened into a Parcel and rebuilt. The only constructor takes a Parcel. writeToParcel
 * and that constructor must handle the fields in the same order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指派人实体类
 */

public class FollowUserBean implements Parcelable{

    private String tel;
    private String realname;
    private String uid;

    /**
     * Reads uid, realname and tel in exactly the order writeToParcel writes them. Swapping lines
     * in one without the other silently mixes up the values.
     */
    public FollowUserBean(Parcel in) {

       uid = in.readString();
        realname = in.readString();
       tel = in.readString();

    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<FollowUserBean> CREATOR = new Creator<FollowUserBean>() {
        @Override
        public FollowUserBean createFromParcel(Parcel in) {
            return new FollowUserBean(in);

        }

        @Override
        public FollowUserBean[] newArray(int size) {
            return new FollowUserBean[size];
        }
    };

    public String getRealname() {
        return realname;
    }

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(realname);
        dest.writeString(tel);
    }
}
