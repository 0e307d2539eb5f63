/*
 * Holds one follow-up record as plain mutable state: ten String fields plus a list of attached
 * pictures, each picture a nested PicUrlBean with a url and an image name. Getters and setters
 * only store and return values, with no validation, parsing or copying between them.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 跟进记录
 */
public class CrmFollowUpRecordBean {

    /**
     * Every scalar field, including the time fields, is a String, so callers must parse numbers or
     * dates themselves and must cope with null when a value was never set.
     */
    private String id;
    private String follow_content;
    private String follow_type;
    private String follow_time;
    private String organ_id;
    private String member_id;
    private String position;
    private String follow_uid;
    private String follow_up;
    private String next_follow_time;
    /**
     * setPic stores the caller's list reference and getPic returns that same reference, so
     * changing the returned list changes this record's pictures; it stays null until set.
     */
    private List<PicUrlBean> pic;

    public String getFollow_content() {
        return follow_content;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public String getFollow_type() {
        return follow_type;
    }

    public String getFollow_uid() {
        return follow_uid;
    }

    public String getFollow_up() {
        return follow_up;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNext_follow_time() {
        return next_follow_time;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public List<PicUrlBean> getPic() {
        return pic;
    }

    public String getPosition() {
        return position;
    }

    public void setFollow_content(String follow_content) {
        this.follow_content = follow_content;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public void setFollow_type(String follow_type) {
        this.follow_type = follow_type;
    }

    public void setFollow_uid(String follow_uid) {
        this.follow_uid = follow_uid;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNext_follow_time(String next_follow_time) {
        this.next_follow_time = next_follow_time;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setPic(List<PicUrlBean> pic) {
        this.pic = pic;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Static nested class, so a picture entry can be created without an enclosing record and holds
     * no link back to the record that lists it.
     */
    public static class PicUrlBean {

        private String url;
        private String image_name;

        public String getImage_name() {
            return image_name;
        }

        public String getUrl() {
            return url;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
