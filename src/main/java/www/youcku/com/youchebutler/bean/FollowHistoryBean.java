/*
 * Holds one follow-up history record as fourteen String fields. Each field is read and written
 * only through a matching getter and setter, with no checks, conversion or defaults. Every field
 * stays null until its setter is called, including the times, status values and ids, so callers
 * must handle null before parsing or displaying a value. Instances sit in the list held by
 * FollowHistoryOutBean, which wraps them with paging counts.
 */
package www.youcku.com.youchebutler.bean;

/**
 *   跟进历史实体类
 */

public class FollowHistoryBean {

    private String add_time;
    private String add_uid;
    private String business_clue_id;
    private String follow_up_content;
    /**
     * follow_up_status and follow_up_status_desc are set on their own. Nothing here keeps the
     * description in step with the status, so calling one setter leaves the other value unchanged.
     */
    private String follow_up_status;
    private String follow_up_status_desc;
    /**
     * Times are kept as raw Strings and no format is enforced. Any comparison or date arithmetic
     * must parse them first and cope with null or empty text.
     */
    private String follow_up_time;
    private String follow_up_uid;
    private String id;
    private String join_intention;
    private String modify_name;
    private String overdue_time;
    /**
     * The second_ pair is stored apart from follow_up_uid and modify_name, and either pair can be
     * set without the other.
     */
    private String second_follow_up_uid;
    private String second_modify_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_uid() {
        return add_uid;
    }

    public String getBusiness_clue_id() {
        return business_clue_id;
    }

    public String getFollow_up_content() {
        return follow_up_content;
    }

    public String getFollow_up_status() {
        return follow_up_status;
    }

    public String getFollow_up_status_desc() {
        return follow_up_status_desc;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public String getFollow_up_uid() {
        return follow_up_uid;
    }

    public String getId() {
        return id;
    }

    public String getJoin_intention() {
        return join_intention;
    }

    public String getModify_name() {
        return modify_name;
    }

    public String getOverdue_time() {
        return overdue_time;
    }

    public String getSecond_follow_up_uid() {
        return second_follow_up_uid;
    }
    public String getSecond_modify_name() {
        return second_modify_name;
    }


    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdd_uid(String add_uid) {
        this.add_uid = add_uid;
    }

    public void setBusiness_clue_id(String business_clue_id) {
        this.business_clue_id = business_clue_id;
    }

    public void setFollow_up_content(String follow_up_content) {
        this.follow_up_content = follow_up_content;
    }

    public void setFollow_up_status(String follow_up_status) {
        this.follow_up_status = follow_up_status;
    }

    public void setFollow_up_status_desc(String follow_up_status_desc) {
        this.follow_up_status_desc = follow_up_status_desc;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setFollow_up_uid(String follow_up_uid) {
        this.follow_up_uid = follow_up_uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin_intention(String join_intention) {
        this.join_intention = join_intention;
    }

    public void setModify_name(String modify_name) {
        this.modify_name = modify_name;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public void setSecond_follow_up_uid(String second_follow_up_uid) {
        this.second_follow_up_uid = second_follow_up_uid;
    }

    public void setSecond_modify_name(String second_modify_name) {
        this.second_modify_name = second_modify_name;
    }
}
