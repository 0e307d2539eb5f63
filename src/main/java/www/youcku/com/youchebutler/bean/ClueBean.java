/*
 * Holds one clue row with its latest follow-up: company, contact name and phone, join intention,
 * consult time, follow-up status text, time and content, a log id and an edit marker. Every field
 * is a String with a plain getter and setter, so nothing is parsed or validated here. Instances
 * appear as the follow_up_list elements of ClueOutBean.
 */
package www.youcku.com.youchebutler.bean;

public class ClueBean {

    /**
     * Sits alongside log_id; the two are separate fields, and nothing here links one to the other.
     */
    private String id;
    private String corporate_name;
    private String join_intention;
    private String consult_time;
    private String name;
    private String phone;
    private String follow_up_status_desc;
    private String follow_up_time;
    private String follow_up_content;
    private String log_id;
    /**
     * A String rather than a boolean, so callers decide editability by comparing text; an unset
     * value is null.
     */
    private String is_can_edit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporate_name() {
        return corporate_name;
    }

    public void setCorporate_name(String corporate_name) {
        this.corporate_name = corporate_name;
    }

    public String getJoin_intention() {
        return join_intention;
    }

    public void setJoin_intention(String join_intention) {
        this.join_intention = join_intention;
    }

    public String getConsult_time() {
        return consult_time;
    }

    public void setConsult_time(String consult_time) {
        this.consult_time = consult_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFollow_up_status_desc() {
        return follow_up_status_desc;
    }

    public void setFollow_up_status_desc(String follow_up_status_desc) {
        this.follow_up_status_desc = follow_up_status_desc;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public String getFollow_up_content() {
        return follow_up_content;
    }

    public void setFollow_up_content(String follow_up_content) {
        this.follow_up_content = follow_up_content;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getIs_can_edit() {
        return is_can_edit;
    }

    public void setIs_can_edit(String is_can_edit) {
        this.is_can_edit = is_can_edit;
    }
}
