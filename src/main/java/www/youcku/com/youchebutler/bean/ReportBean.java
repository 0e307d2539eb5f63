/*
 * Holds a report tree of positions and problem counts that can be passed between Android
 * components as a Parcelable. A ReportBean area with totals holds SonBeanX items, each SonBeanX
 * holds DetestionReportSonSon entries, and each entry holds a list of Pic. Every level writes its
 * strings to the Parcel and then its child list with writeTypedList, which writes each child
 * through that child's own writeToParcel; reading reverses this through createTypedArrayList and
 * the child's CREATOR. Because a Parcel stores values without names, each constructor must read in
 * exactly the order its writeToParcel writes.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a Parcel constructor is declared, so Java supplies no no-argument constructor. Every
 * ReportBean, and likewise every SonBeanX and DetestionReportSonSon, is built from a Parcel unless
 * a constructor is added.
 */
public class ReportBean implements Parcelable {
    public String position;

    public String total_num;
    /**
     * total_num and problem_num are text counts; nothing checks that problem_num matches the
     * problem_count values of the items in son.
     */
    public String problem_num;

    /**
     * Public, and also reachable through the accessors. A null list survives a parcel round trip
     * as null, since writeTypedList records the null and createTypedArrayList then returns null
     * rather than an empty list.
     */
    public List<SonBeanX> son;

    public String getPosition() {
        return position;
    }

    public String getProblem_num() {
        return problem_num;
    }

    public List<SonBeanX> getSon() {
        return son;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProblem_num(String problem_num) {
        this.problem_num = problem_num;
    }

    public void setSon(List<SonBeanX> son) {
        this.son = son;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Static nested, so items can be created without a ReportBean. The parcel layout is seven
     * strings, then the son list, then is_necessary.
     */
    public static class SonBeanX implements Parcelable {

        /**
         * id : 35
         * position : 左前门
         * color_type : 0
         * coordinate_x :
         * coordinate_y :
         * problem_count : 0
         * son : [{"id":104,"position":"左前门与覆盖件间隙","defect_desc":"合格","color_type":"0","picture":"","state":"0","desc":"发现缺陷点"},{"id":105,"position":"左前门翼子板缝隙","defect_desc":"合格","color_type":"0","picture":"","state":"0","desc":"目测缺陷"},{"id":106,"position":"左前门","defect_desc":"合格","color_type":"0","picture":"","state":"0","desc":"仪器测厚"},{"id":107,"position":"左前门","defect_desc":"变形","color_type":"0","picture":"","state":"0","desc":"仪器测厚"}]
         * is_necessary : 0
         * is_point : 0
         */


        public String id;
        public String position;
        public String color_type;
        public String coordinate_x;
        public String coordinate_y;
        public String problem_count;
        public String is_necessary;
        public String is_point;        //是否分布点（0-是  1-不是）

        /**
         * Declared as ArrayList because createTypedArrayList returns that type and the constructor
         * assigns it directly.
         */
        public ArrayList<DetestionReportSonSon> son;

        /**
         * is_necessary is read last, after the son list, even though it is declared before
         * is_point. writeToParcel writes it last too, so moving it in only one of the two would
         * shift every later value and mix up the fields.
         */
        public SonBeanX(Parcel in) {
            id = in.readString();
            position = in.readString();
            color_type = in.readString();
            coordinate_x = in.readString();
            coordinate_y = in.readString();
            problem_count = in.readString();
            is_point = in.readString();
            // Each child is rebuilt with DetestionReportSonSon.CREATOR. For a list of two entries,
            // the parcel holds the count 2 and then, for each entry, its eight strings and its Pic
            // list, all before is_necessary.
            son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
            is_necessary = in.readString();
        }

        /**
         * Android looks for this public static final field named CREATOR to rebuild SonBeanX
         * objects, including when a parent list calls createTypedArrayList with it.
         */
        public static final Creator<SonBeanX> CREATOR = new Creator<SonBeanX>() {
            @Override
            public SonBeanX createFromParcel(Parcel in) {
                return new SonBeanX(in);
            }

            @Override
            public SonBeanX[] newArray(int size) {
                return new SonBeanX[size];
            }
        };

        public String getColor_type() {
            return color_type;
        }

        public String getCoordinate_x() {
            return coordinate_x;
        }

        public String getCoordinate_y() {
            return coordinate_y;
        }

        public String getId() {
            return id;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getIs_point() {
            return is_point;
        }

        public String getPosition() {
            return position;
        }

        public String getProblem_count() {
            return problem_count;
        }

        public ArrayList<DetestionReportSonSon> getSon() {
            return son;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setCoordinate_x(String coordinate_x) {
            this.coordinate_x = coordinate_x;
        }

        public void setCoordinate_y(String coordinate_y) {
            this.coordinate_y = coordinate_y;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setIs_point(String is_point) {
            this.is_point = is_point;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_count(String problem_count) {
            this.problem_count = problem_count;
        }

        public void setSon(ArrayList<DetestionReportSonSon> son) {
            this.son = son;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(color_type);
            dest.writeString(coordinate_x);
            dest.writeString(coordinate_y);
            dest.writeString(problem_count);
            dest.writeString(is_point);
            // Each DetestionReportSonSon writes itself through its own writeToParcel, so its
            // nested pic list is flattened into the same parcel.
            dest.writeTypedList(son);
            dest.writeString(is_necessary);
        }

    }

    /**
     * Static nested like SonBeanX. It holds both a single picture string and a pic list, and the
     * two are stored and parcelled independently.
     */
    public static class DetestionReportSonSon implements Parcelable {
        /**
         * id : 104
         * position : 左前门与覆盖件间隙
         * defect_desc : 合格
         * color_type : 0
         * picture :
         * state : 0
         * desc : 发现缺陷点
         */

        public String id;
        public String position;
        public String defect_desc;
        public String color_type;
        public String picture;
        public String state;
        public String desc;
        public String is_checked;  //0：检测项 1：缺陷
        /**
         * Restored through Pic.CREATOR, so Pic must supply a Parcelable.Creator named CREATOR for
         * this to compile.
         */
        public ArrayList<Pic> pic;

        public String getColor_type() {
            return color_type;
        }

        public String getDefect_desc() {
            return defect_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public ArrayList<Pic> getPic() {
            return pic;
        }

        public String getPicture() {
            return picture;
        }

        public String getPosition() {
            return position;
        }

        public String getState() {
            return state;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setDefect_desc(String defect_desc) {
            this.defect_desc = defect_desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The eight strings and pic are read in the order writeToParcel writes them; adding a field means
         * adding it at the same place in both.
         */
        public DetestionReportSonSon(Parcel in) {
            id = in.readString();
            position = in.readString();
            defect_desc = in.readString();
            color_type = in.readString();
            picture = in.readString();
            state = in.readString();
            desc = in.readString();
            is_checked = in.readString();
            pic = in.createTypedArrayList(Pic.CREATOR);
        }

        public static final Creator<DetestionReportSonSon> CREATOR = new Creator<DetestionReportSonSon>() {
            @Override
            public DetestionReportSonSon createFromParcel(Parcel in) {
                return new DetestionReportSonSon(in);
            }

            @Override
            public DetestionReportSonSon[] newArray(int size) {
                return new DetestionReportSonSon[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(defect_desc);
            dest.writeString(color_type);
            dest.writeString(picture);
            dest.writeString(state);
            dest.writeString(desc);
            dest.writeString(is_checked);
            dest.writeTypedList(pic);
        }
    }


    /**
     * Reads position, total_num and problem_num, then the son list, the same order that
     * writeToParcel uses.
     */
    public ReportBean(Parcel in) {
        position = in.readString();
        total_num = in.readString();
        problem_num = in.readString();
        son = in.createTypedArrayList(SonBeanX.CREATOR);
    }

    /**
     * Used by Android to rebuild a ReportBean from a Parcel or to allocate an array of them.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(total_num);
        dest.writeString(problem_num);
        // Writing son last places each SonBeanX, and within it each entry and its pics, after the
        // three top-level strings in one continuous stream.
        dest.writeTypedList(son);
    }
}
