/*
 * Holds a titled list of picture entries that can be passed between Android components through
 * Parcel. Writing and reading must use the same order: the outer bean writes the title and then
 * the typed list of pictures, and each picture writes path, name, key, lock, picName, underlay and
 * then its Uri. The Parcel constructors read fields back in exactly that order. Adding, removing
 * or reordering a field must therefore be done in both writeToParcel and the matching constructor,
 * or later fields are read into the wrong places.
 */
package www.youcku.com.youchebutler.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransferInfoBean implements Parcelable {

    private List<picBean> pics;

    public String getTitle() {
        return title;
    }

    private  String  title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets only the picture list; title stays null until setTitle is called, and writeString
     * accepts that null.
     */
    public TransferInfoBean(List<picBean> pics) {
        this.pics = pics;
    }

    /**
     * Reads the title first and then the list, mirroring writeToParcel; createTypedArrayList uses
     * picBean.CREATOR to rebuild each element.
     */
    public TransferInfoBean(Parcel in) {
        title = in.readString();
        pics = in.createTypedArrayList(picBean.CREATOR);
    }

    public static final Creator<TransferInfoBean> CREATOR = new Creator<TransferInfoBean>() {
        @Override
        public TransferInfoBean createFromParcel(Parcel in) {
            return new TransferInfoBean(in);
        }

        @Override
        public TransferInfoBean[] newArray(int size) {
            return new TransferInfoBean[size];
        }
    };

    public List<picBean> getPics() {
        return pics;
    }

    public void setPics(List<picBean> pics) {
        this.pics = pics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(pics);
    }


    /**
     * One picture entry. The two constructors set different subsets: the three-argument form
     * leaves lock and picName null and underlay 0. Neither sets uri, which only setUri fills.
     */
    public static  class  picBean implements  Parcelable{
        private String path ;
        private String name ;

        private String key;
        private  String  lock;
        private  String picName ;
        /**
         * Uri is itself Parcelable, so it is written with writeParcelable and read back using
         * Uri's class loader.
         */
        private  Uri uri ;
        private  int  underlay ;
        public picBean(String path, String name, String key) {
            this.path = path;
            this.name = name;
            this.key = key;
        }

        public picBean(String path, String name, String key, String picName, String lock ,int underlay) {
            this.path = path;
            this.name = name;
            this.key = key;
            this.picName = picName;
            this.lock=lock ;
            this.underlay=underlay ;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPicName() {
            return picName;
        }

        public  Uri getUri() {
            return uri;
        }

        public void setUri( Uri uri) {
            this.uri = uri;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public int getUnderlay() {
            return underlay;
        }

        public void setUnderlay(int underlay) {
            this.underlay = underlay;
        }

        public picBean(Parcel in) {
            path = in.readString();
            name = in.readString();
            key = in.readString();
            lock = in.readString();
            picName = in.readString();
            underlay=in.readInt() ;
            // Read last because writeToParcel writes it last; a null uri is written as null and
            // read back as null.
            uri=(Uri)in.readParcelable(Uri.class.getClassLoader()) ;
        }

        public static final Creator<picBean> CREATOR = new Creator<picBean>() {
            @Override
            public picBean createFromParcel(Parcel in) {
                return new picBean(in);
            }

            @Override
            public picBean[] newArray(int size) {
                return new picBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(name);
            dest.writeString(key);
            dest.writeString(lock);
            dest.writeString(picName);
            dest.writeInt(underlay);
            dest.writeParcelable(uri, flags);
        }
    }


}
