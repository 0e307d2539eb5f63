/*
 * Holds one report entry of four String values: a title, two counts and a date, each behind a
 * plain getter and setter.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * 报表
 */
public class CrmReportBean implements Serializable {

    /**
     * The class is Serializable with no declared serialVersionUID, so the JVM computes one from
     * the class shape, and adding or removing a field stops older serialized copies from reading
     * back.
     */
    private String title;
    private String new_clue_num;
    private String new_organ_num;
    private String date;

    public String getDate() {
        return date;
    }

    public String getNew_clue_num() {
        return new_clue_num;
    }

    public String getNew_organ_num() {
        return new_organ_num;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNew_clue_num(String new_clue_num) {
        this.new_clue_num = new_clue_num;
    }

    public void setNew_organ_num(String new_organ_num) {
        this.new_organ_num = new_organ_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
