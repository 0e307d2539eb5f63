/*
 * Pairs a picture group title with a checked flag. The flag starts false and can be changed
 * through its setter, so callers can track which titles are selected.
 */
package www.youcku.com.youchebutler.bean;

/**
 * A picture group title with its checked state.
 */
public class ImageCheckBean {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
