/*
 * Models a type 5 inspection report as three nested levels under the detection list. Pages have a
 * position, parts within a page have a position and a problem count, and inspected items have a
 * position, a description and a list of key/value pictures. Only the item and picture levels are
 * parcelable, so items can travel in parcels, as they do inside DetectionType5Group, while pages
 * and parts stay plain objects. An item writes its pictures as a typed list, so PicBean must stay
 * parcelable for items to parcel at all.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A type 5 inspection report: pages of parts, each with its items and their findings.
 */
public class DetectionType5 {
    private List<DetectionBean> detection;

    public List<DetectionBean> getDetection() {
        return detection;
    }

    public static class DetectionBean {
        private String position;
        private List<SonBeanX> son;

        public String getPosition() {
            return position;
        }

        public List<SonBeanX> getSon() {
            return son;
        }

        public static class SonBeanX {
            private String position;
            /**
             * Held as text, unlike the int count of the type 4 part, so it must be parsed before
             * any arithmetic.
             */
            private String problem_count;
            private List<SonBean> son;

            public String getPosition() {
                return position;
            }

            public String getProblem_count() {
                return problem_count;
            }

            public List<SonBean> getSon() {
                return son;
            }

            /**
             * One inspected item with its description and pictures. Travels in parcels inside the
             * report groups.
             */
            public static class SonBean implements Parcelable {
                private String position;
                private String desc;
                private List<PicBean> pic;

                /**
                 * Android finds this field by name when a parcel holds an item, so it must stay
                 * public, static and named CREATOR.
                 */
                public static final Creator<SonBean> CREATOR = new Creator<SonBean>() {
                    @Override
                    public SonBean createFromParcel(Parcel in) {
                        return new SonBean(in);
                    }

                    @Override
                    public SonBean[] newArray(int size) {
                        return new SonBean[size];
                    }
                };

                /**
                 * This is the only constructor. It reads position, then desc, then the picture
                 * list, in the order writeToParcel writes them, and rebuilds the list with
                 * PicBean.CREATOR to match writeTypedList.
                 */
                protected SonBean(Parcel in) {
                    position = in.readString();
                    desc = in.readString();
                    pic = in.createTypedArrayList(PicBean.CREATOR);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(position);
                    dest.writeString(desc);
                    // A null list is written as a marker that createTypedArrayList reads back as
                    // null, so an item without pictures keeps a null list rather than an empty
                    // one.
                    dest.writeTypedList(pic);
                }

                public String getPosition() {
                    return position;
                }

                public String getDesc() {
                    return desc;
                }

                public List<PicBean> getPic() {
                    return pic;
                }

                public static class PicBean implements Parcelable {
                    private String key;
                    private String value;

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

                    /**
                     * Reads key then value, matching the write order in writeToParcel below.
                     */
                    protected PicBean(Parcel in) {
                        key = in.readString();
                        value = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(key);
                        dest.writeString(value);
                    }

                    public String getKey() {
                        return key;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
