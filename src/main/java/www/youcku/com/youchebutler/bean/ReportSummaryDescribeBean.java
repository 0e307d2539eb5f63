/*
 * Carries a flat set of twelve descriptive strings plus one list of problem strings, each reached
 * through its own getter and setter. No member validates, converts or combines values. Every field
 * starts as null, so readers must allow for a missing value in any of them.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ReportSummaryDescribeBean {

    private String car_desc;
    private String prepare_item;
    private String level_level;
    /**
     * Stored as a String, so any ordering or arithmetic on scores needs the caller to parse it. A
     * null or non-numeric value must be handled there.
     */
    private String score;
    private String prepare_suggest;
    private String prepare_level;
    private String level;
    private String score_desc;
    private String car_condition;
    private String score_level;
    private String level_explain;
    /**
     * Kept as the raw string that was set; no date parsing or format check happens here.
     */
    private String detection_time;
    /**
     * Stored by reference: setProblems keeps the caller's list and getProblems hands back that
     * same list, so changes made through either are seen by both. It is null until set.
     */
    private List<String> problems;

    public String getCar_desc() {
        return car_desc;
    }

    public String getPrepare_item() {
        return prepare_item;
    }

    public String getLevel_level() {
        return level_level;
    }

    public String getScore() {
        return score;
    }

    public String getPrepare_suggest() {
        return prepare_suggest;
    }

    public String getPrepare_level() {
        return prepare_level;
    }

    public String getLevel() {
        return level;
    }

    public String getScore_desc() {
        return score_desc;
    }

    public String getCar_condition() {
        return car_condition;
    }

    public String getScore_level() {
        return score_level;
    }

    public String getLevel_explain() {
        return level_explain;
    }

    public String getDetection_time() {
        return detection_time;
    }

    public List<String> getProblems() {
        return problems;
    }

    public void setCar_desc(String car_desc) {
        this.car_desc = car_desc;
    }

    public void setPrepare_item(String prepare_item) {
        this.prepare_item = prepare_item;
    }

    public void setLevel_level(String level_level) {
        this.level_level = level_level;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPrepare_suggest(String prepare_suggest) {
        this.prepare_suggest = prepare_suggest;
    }

    public void setPrepare_level(String prepare_level) {
        this.prepare_level = prepare_level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setScore_desc(String score_desc) {
        this.score_desc = score_desc;
    }

    public void setCar_condition(String car_condition) {
        this.car_condition = car_condition;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    public void setLevel_explain(String level_explain) {
        this.level_explain = level_explain;
    }

    public void setDetection_time(String detection_time) {
        this.detection_time = detection_time;
    }

    public void setProblems(List<String> problems) {
        this.problems = problems;
    }
}
