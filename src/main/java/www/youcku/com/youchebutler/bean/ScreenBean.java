/*
 * Describes one filter and its choices, and passes them between screens as parcels. The filter and
 * each choice are Parcelable, and each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. The choice list is written as a typed list and rebuilt
 * through ScreenItemBean.CREATOR. Booleans travel as single bytes, 1 for true and 0 for false.
 * Every field has a setter, so a screen can change the filter and its choices, including which are
 * chosen, before passing it on.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One filter of a screening list: its title and request key, its choices, and an optional time
 * range in milliseconds. Travels in parcels between the screening screens.
 */
public class ScreenBean implements Parcelable {
    private String title;
    private String key;
    /**
     * Whether more than one choice may be chosen. This class only stores the flag; it does not
     * enforce it when setChose is called.
     */
    private boolean multipleChose;
    private boolean showTime;
    /**
     * Both ends are 0 when never set, and nothing checks that starTime comes before endTime.
     */
    private long starTime;
    private long endTime;
    private List<ScreenItemBean> screenItemBeans;

    public static final Creator<ScreenBean> CREATOR = new Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel in) {
            return new ScreenBean(in);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            return new ScreenBean[size];
        }
    };

    public ScreenBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any byte other than 0
     * becomes true. A null list written by writeTypedList comes back as null, not as an empty
     * list.
     */
    protected ScreenBean(Parcel in) {
        title = in.readString();
        key = in.readString();
        multipleChose = in.readByte() != 0;
        showTime = in.readByte() != 0;
        starTime = in.readLong();
        endTime = in.readLong();
        screenItemBeans = in.createTypedArrayList(ScreenItemBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
        dest.writeByte((byte) (multipleChose ? 1 : 0));
        dest.writeByte((byte) (showTime ? 1 : 0));
        dest.writeLong(starTime);
        dest.writeLong(endTime);
        // Each choice is written through its own writeToParcel, so the list must hold only
        // ScreenItemBean objects for the read side to rebuild it.
        dest.writeTypedList(screenItemBeans);
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isMultipleChose() {
        return multipleChose;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public long getStarTime() {
        return starTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<ScreenItemBean> getScreenItemBeans() {
        return screenItemBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMultipleChose(boolean multipleChose) {
        this.multipleChose = multipleChose;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScreenItemBeans(List<ScreenItemBean> screenItemBeans) {
        this.screenItemBeans = screenItemBeans;
    }

    /**
     * One choice: the name shown, the value sent and whether it is chosen.
     */
    public static class ScreenItemBean implements Parcelable {
        private String name;
        private String value;
        private boolean chose;

        public static final Creator<ScreenItemBean> CREATOR = new Creator<ScreenItemBean>() {
            @Override
            public ScreenItemBean createFromParcel(Parcel in) {
                return new ScreenItemBean(in);
            }

            @Override
            public ScreenItemBean[] newArray(int size) {
                return new ScreenItemBean[size];
            }
        };

        public ScreenItemBean() {
        }

        /**
         * Reads name, then value, then the chose byte, in the order writeToParcel writes them.
         */
        protected ScreenItemBean(Parcel in) {
            name = in.readString();
            value = in.readString();
            chose = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
            dest.writeByte((byte) (chose ? 1 : 0));
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isChose() {
            return chose;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Only flips this one choice. Other choices keep their state even when the filter is
         * single-choice.
         */
        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
