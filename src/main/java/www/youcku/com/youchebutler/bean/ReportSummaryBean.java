/*
 * Stores one set of report summary values next to a parallel set whose names carry the suffix
 * _old_data, one partner for each base field. Every member is a plain getter or setter with no
 * checks or conversion. The string fields start as null and the two int fields start as 0 until
 * set. The class never copies, compares or merges the two sets, so callers must fill and read each
 * side themselves.
 */
package www.youcku.com.youchebutler.bean;

public class ReportSummaryBean {

    private String is_bubble;
    private String description;
    private String is_burn;
    private String summary;
    private String remark;
    private String is_accident;

    /**
     * Unlike the other fields, these two ints are package-private, so code in this package can
     * read or write them directly without going through getData or setData.
     */
    int data;
    int data_old_data;
    /**
     * Each *_old_data string sits beside the field of the same base name, for example remark and
     * remark_old_data. Nothing here keeps the two in step.
     */
    private String description_old_data;
    private String is_accident_old_data;
    private String is_bubble_old_data;
    private String is_burn_old_data;
    private String remark_old_data;
    private String summary_old_data;

    /**
     * Returns 0 when setData was never called, which cannot be told apart from an explicit 0.
     */
    public int getData() {
        return data;
    }

    /**
     * Same default rule as getData: 0 both when unset and when set to 0.
     */
    public int getData_old_data() {
        return data_old_data;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_old_data() {
        return description_old_data;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public String getIs_accident_old_data() {
        return is_accident_old_data;
    }

    public String getIs_bubble() {
        return is_bubble;
    }

    public String getIs_bubble_old_data() {
        return is_bubble_old_data;
    }

    public String getIs_burn() {
        return is_burn;
    }

    public String getIs_burn_old_data() {
        return is_burn_old_data;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark_old_data() {
        return remark_old_data;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummary_old_data() {
        return summary_old_data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setData_old_data(int data_old_data) {
        this.data_old_data = data_old_data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_old_data(String description_old_data) {
        this.description_old_data = description_old_data;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public void setIs_accident_old_data(String is_accident_old_data) {
        this.is_accident_old_data = is_accident_old_data;
    }

    public void setIs_bubble(String is_bubble) {
        this.is_bubble = is_bubble;
    }

    public void setIs_bubble_old_data(String is_bubble_old_data) {
        this.is_bubble_old_data = is_bubble_old_data;
    }

    public void setIs_burn(String is_burn) {
        this.is_burn = is_burn;
    }

    public void setIs_burn_old_data(String is_burn_old_data) {
        this.is_burn_old_data = is_burn_old_data;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_old_data(String remark_old_data) {
        this.remark_old_data = remark_old_data;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary_old_data(String summary_old_data) {
        this.summary_old_data = summary_old_data;
    }
}
