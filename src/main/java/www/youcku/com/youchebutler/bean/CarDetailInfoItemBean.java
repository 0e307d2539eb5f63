package www.youcku.com.youchebutler.bean;

/**
 * One title/value row of a car's information, with the value before a re-inspection changed it.
 */
public class CarDetailInfoItemBean {
    private String title;
    private String value;
    private String oldValue;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }
}
