/*
 * Holds a response made of an integer error code plus a list of DataBean rows, each row carrying
 * five strings. The outer class only stores and returns these values. Only DataBean implements
 * Parcelable, so a row or an array of rows can pass through an Android Parcel while the wrapper
 * itself cannot. A row is written by writeToParcel and rebuilt by the Parcel constructor, and both
 * must keep the same field order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportFrom {

    private int error_code;
    /**
     * Null until setData is called; the list is stored as passed in, so changes made through the
     * caller's reference show up here.
     */
    private List<DataBean> data;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable row whose only declared constructor takes a Parcel, so it has no no-argument
     * constructor to call directly.
     */
    public static class DataBean implements Parcelable {

        private String book_name;
        private String department_name;
        private String para_value;
        private String views_name;
        private String views_value;

        public String getBook_name() {
            return book_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getPara_value() {
            return para_value;
        }

        public String getViews_name() {
            return views_name;
        }

        public String getViews_value() {
            return views_value;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setPara_value(String para_value) {
            this.para_value = para_value;
        }

        public void setViews_name(String views_name) {
            this.views_name = views_name;
        }

        public void setViews_value(String views_value) {
            this.views_value = views_value;
        }

        /**
         * Reads the five strings in exactly the order writeToParcel writes them; reordering either
         * side would shift every value into the wrong field on restore.
         */
        public DataBean(Parcel in) {
            book_name = in.readString();
            department_name = in.readString();
            para_value = in.readString();
            views_name = in.readString();
            views_value = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(book_name);
            dest.writeString(department_name);
            dest.writeString(para_value);
            dest.writeString(views_name);
            dest.writeString(views_value);
        }

        @SuppressWarnings("unused")
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
