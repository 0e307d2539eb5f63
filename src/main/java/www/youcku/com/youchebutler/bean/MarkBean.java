/*
 * Wraps a single text mark with a getter and a setter.
 */
package www.youcku.com.youchebutler.bean;

public class MarkBean {
    String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
