/*
 * Holds one tag record linked to a car through car_id, along with an id, name, paraphrase and
 * tag_show. All five are set at once by the constructor and can be replaced afterwards through
 * setters. No field is checked or converted, so nulls and empty strings pass through unchanged.
 */
package www.youcku.com.youchebutler.bean;

public class CarTagsBean {
    private String car_id;
    private String id;
    private String name;
    private String paraphrase;
    private String tag_show;

    /**
     * Takes the five values by position. Because all five are Strings, swapping two arguments
     * still compiles and silently stores them in the wrong fields.
     */
    public CarTagsBean(String car_id, String id, String name, String paraphrase, String tag_show) {
        this.car_id = car_id;
        this.id = id;
        this.name = name;
        this.paraphrase = paraphrase;
        this.tag_show = tag_show;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public String getTag_show() {
        return tag_show;
    }

    public void setTag_show(String tag_show) {
        this.tag_show = tag_show;
    }
}
