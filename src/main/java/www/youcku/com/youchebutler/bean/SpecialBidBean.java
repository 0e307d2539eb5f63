/*
 * Maps a response whose data key holds a list of bid entries, each with times, a car count, a
 * status, a description and a list of picture URLs or paths as strings. Gson's SerializedName lets
 * the JSON key status fill the statusX field.
 */
package www.youcku.com.youchebutler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialBidBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A long, unlike the other identifiers in these beans, so it holds values beyond the int
         * range.
         */
        private long id;
        private String title;
        private String type;
        private String car_num;
        /**
         * Start, end and add times, as well as duration, are kept as raw strings with no parsing
         * here.
         */
        private String start_time;
        private String duration;
        private String end_time;
        private String add_time;
        /**
         * Maps the JSON key status onto statusX, so the Java name can differ from the key while
         * Gson still fills it.
         */
        @SerializedName("status")
        private int statusX;
        private String remark;
        private String status_desc;
        private List<String> pic_surface;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public List<String> getPic_surface() {
            return pic_surface;
        }

        public void setPic_surface(List<String> pic_surface) {
            this.pic_surface = pic_surface;
        }
    }
}
