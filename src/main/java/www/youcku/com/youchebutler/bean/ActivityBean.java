/*
 * Holds one activity record as seven text fields, each read and written only through its own
 * getter and setter, with no checks or conversion anywhere between them; every field reads as null
 * until its setter is called.
 */
package www.youcku.com.youchebutler.bean;

public class ActivityBean {

    private String id;
    private String name;
    /**
     * sort is text, so any ordering done by comparing it as a string is lexical: "10" sorts before
     * "9".
     */
    private String sort;
    private String member_rule;
    /**
     * Start and end times also stay strings, so any range or ordering check on them is left to
     * callers and must parse them first.
     */
    private String start_time;
    private String end_time;
    private String cover_pic_1;

    public String getCover_pic_1() {
        return cover_pic_1;
    }

    public void setCover_pic_1(String cover_pic_1) {
        this.cover_pic_1 = cover_pic_1;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_rule() {
        return member_rule;
    }

    public void setMember_rule(String member_rule) {
        this.member_rule = member_rule;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


}
