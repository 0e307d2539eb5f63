/*
 * Models a type 3 inspection group as a title plus a list of items. Each item holds a name, a
 * problem level description and its list of findings. Only the innermost finding can be written to
 * and rebuilt from an Android Parcel, so only findings can travel between components that way. The
 * group and item levels have getters only.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One inspection group of a type 3 report: its title and the inspected items with their findings.
 */
public class DetectionType3 {
    private String title;
    private List<InfoBean> info;

    public String getTitle() {
        return title;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String problem_level_desc;
        private List<OptionsBean> options;

        public String getName() {
            return name;
        }

        public String getProblem_level_desc() {
            return problem_level_desc;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * One finding: its text, picture and detail. Travels in parcels inside the report rows.
         */
        public static class OptionsBean implements Parcelable {
            private String info;
            private String pic;
            private String detail;

            /**
             * Android looks this field up by name when a parcel holds a finding, so it must stay
             * public, static and named CREATOR.
             */
            public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
                @Override
                public OptionsBean createFromParcel(Parcel in) {
                    return new OptionsBean(in);
                }

                @Override
                public OptionsBean[] newArray(int size) {
                    return new OptionsBean[size];
                }
            };

            /**
             * Needed beside the parcel constructor so findings can also be built empty and filled
             * through the setters.
             */
            public OptionsBean() {
            }

            /**
             * Reads info, pic and detail in the same order writeToParcel writes them. Changing
             * either order without the other shifts each value into the wrong field.
             */
            protected OptionsBean(Parcel in) {
                info = in.readString();
                pic = in.readString();
                detail = in.readString();
            }

            @Override
            public int describeContents() {
                // Zero, because the finding holds only strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(info);
                dest.writeString(pic);
                dest.writeString(detail);
            }

            public String getInfo() {
                return info;
            }

            public String getPic() {
                return pic;
            }

            public String getDetail() {
                return detail;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
