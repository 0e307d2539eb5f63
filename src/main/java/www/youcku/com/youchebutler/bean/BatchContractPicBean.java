/*
 * Carries one picture entry as four text fields with plain getters and setters. Unlike the
 * contract display beans it does not implement Serializable, and no field is checked or derived.
 */
package www.youcku.com.youchebutler.bean;

public class BatchContractPicBean {
    private String pic;
    private String pic_field;
    private String pic_name;
    private String pic_url;

    public String getPic() {
        return pic;
    }

    public String getPic_field() {
        return pic_field;
    }

    public String getPic_name() {
        return pic_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_field(String pic_field) {
        this.pic_field = pic_field;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

}
