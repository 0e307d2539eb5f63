package www.youcku.com.youchebutler.bean;

/**
 * One highlight of a car: a picture and its description.
 */
public class LightSpotBean {
    private String pic;
    private String desc;

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }
}
