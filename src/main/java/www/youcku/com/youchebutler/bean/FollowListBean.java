/*
 * Describes one follow-up visit entry: ids, contact data, visit and next-visit times and content,
 * all as Strings, plus a list of attached pictures of the nested PicUrlBean type. Every accessor
 * only reads or writes its field, and all fields start as null.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 回访列表实体类
 */

public class FollowListBean {

    private String id;
    private String organ_id;
    private String organ_contact;
    private String organ_tel;
    /**
     * follow_time and next_follow_time are separate raw Strings. Nothing here checks that the next
     * time comes after the first or that either can be parsed.
     */
    private String follow_time;
    private String follow_content;
    private String next_follow_time;
    /**
     * The list reference is stored and returned as is. It can be null or empty, and these two
     * cases must be handled separately before iterating.
     */
    private List<PicUrlBean> pic;

    public String getFollow_content() {
        return follow_content;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public String getId() {
        return id;
    }

    public String getNext_follow_time() {
        return next_follow_time;
    }

    public String getOrgan_contact() {
        return organ_contact;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public List<PicUrlBean> getPic() {
        return pic;
    }

    public void setFollow_content(String follow_content) {
        this.follow_content = follow_content;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNext_follow_time(String next_follow_time) {
        this.next_follow_time = next_follow_time;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public void setPic(List<PicUrlBean> pic) {
        this.pic = pic;
    }

    /**
     * Static nested, so a PicUrlBean can be built without a FollowListBean. It pairs image_name
     * with url and checks neither.
     */
    public static class PicUrlBean {

        private String image_name;
        private String url;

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
