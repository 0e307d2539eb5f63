/*
 * Holds a server reply listing the follow-up records of a customer or clue: an int status, a total
 * count and a list of records. Each record carries its follow-up details as strings, plus a list
 * of picture entries. The classes are plain getter and setter holders with no parcel support and
 * no conversion of any value.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Each field is null, or 0 for status, until its setter is called; nothing here fills defaults.
 */
public class CrmFollowHistoryBean {

    private int status;
    /**
     * Kept as a string, so paging code that compares it with the list size must parse it;
     * data.size() counts only the records in this reply.
     */
    private String total_count;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every value is a string, including ids, times and type codes; follow_type and
     * follow_type_name are two separate fields, and neither is derived from the other here.
     */
    public static class DataBean {

        private String id;
        private String source;
        private String follow_type;
        private String follow_position;
        private String follow_up;
        private String follow_time;
        private String follow_content;
        /**
         * follow_pic and pic_url are stored independently; nothing in this class builds one from
         * the other.
         */
        private String follow_pic;
        private String next_follow_time;
        private String clue_id;
        private String created_at;
        private String updated_at;
        private String realname;
        private String follow_type_name;
        /**
         * Null until set; callers should check for null before looping over the pictures.
         */
        private List<PicUrlBean> pic_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFollow_type() {
            return follow_type;
        }

        public void setFollow_type(String follow_type) {
            this.follow_type = follow_type;
        }

        public String getFollow_position() {
            return follow_position;
        }

        public void setFollow_position(String follow_position) {
            this.follow_position = follow_position;
        }

        public String getFollow_up() {
            return follow_up;
        }

        public void setFollow_up(String follow_up) {
            this.follow_up = follow_up;
        }

        public String getFollow_time() {
            return follow_time;
        }

        public void setFollow_time(String follow_time) {
            this.follow_time = follow_time;
        }

        public String getFollow_content() {
            return follow_content;
        }

        public void setFollow_content(String follow_content) {
            this.follow_content = follow_content;
        }

        public String getFollow_pic() {
            return follow_pic;
        }

        public void setFollow_pic(String follow_pic) {
            this.follow_pic = follow_pic;
        }

        public String getNext_follow_time() {
            return next_follow_time;
        }

        public void setNext_follow_time(String next_follow_time) {
            this.next_follow_time = next_follow_time;
        }

        public String getClue_id() {
            return clue_id;
        }

        public void setClue_id(String clue_id) {
            this.clue_id = clue_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getFollow_type_name() {
            return follow_type_name;
        }

        public void setFollow_type_name(String follow_type_name) {
            this.follow_type_name = follow_type_name;
        }

        public List<PicUrlBean> getPic_url() {
            return pic_url;
        }

        public void setPic_url(List<PicUrlBean> pic_url) {
            this.pic_url = pic_url;
        }

        /**
         * A different type from CrmClueDetailBean.DataBean.PicUrlBean, even though both have url
         * and image_name, so a list of one cannot be assigned to a field expecting the other; this
         * one is not Parcelable either.
         */
        public static class PicUrlBean {

            private String url;
            /**
             * Both values are plain strings, with no check that url is a valid address.
             */
            private String image_name;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImage_name() {
                return image_name;
            }

            public void setImage_name(String image_name) {
                this.image_name = image_name;
            }
        }
    }
}
