/*
 * Holds one detail-table entry of a report: a branch name, a person name and four counts, all
 * stored as Strings behind plain getters and setters.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * 报表详细信息列表
 */
public class CrmReportDetaiTable implements Serializable {

    /**
     * Serializable without a declared serialVersionUID, so changing the field set alters the
     * computed id and previously serialized copies no longer deserialize.
     */
    private String branch_name;
    private String follow_organ_num;
    private String follow_clue_num;
    private String name;
    /**
     * new_clue_num and new_organ_num share their names with CrmReportBean's fields, but the two
     * classes are independent and nothing here copies values between them.
     */
    private String new_clue_num;
    private String new_organ_num;

    public String getBranch_name() {
        return branch_name;
    }

    public String getFollow_clue_num() {
        return follow_clue_num;
    }

    public String getFollow_organ_num() {
        return follow_organ_num;
    }

    public String getName() {
        return name;
    }

    public String getNew_clue_num() {
        return new_clue_num;
    }

    public String getNew_organ_num() {
        return new_organ_num;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setFollow_clue_num(String follow_clue_num) {
        this.follow_clue_num = follow_clue_num;
    }

    public void setFollow_organ_num(String follow_organ_num) {
        this.follow_organ_num = follow_organ_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_clue_num(String new_clue_num) {
        this.new_clue_num = new_clue_num;
    }

    public void setNew_organ_num(String new_organ_num) {
        this.new_organ_num = new_organ_num;
    }
}
