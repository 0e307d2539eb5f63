/*
 * Collects the parameters for one clue entry as twelve Strings, covering ids, company and contact
 * details, remark, consult time, province, city, score and type. Each field has a getter and
 * setter, and none of them validates or converts anything.
 */
package www.youcku.com.youchebutler.bean;

public class AddClueParamBean {

    /**
     * None of the fields is private, so code in the same package can assign them directly and skip
     * the setters.
     */
    String companyName;
    String clue_id;
    String uid;
    String contract;
    String wechat;
    String contract_tel;
    String remark;
    /**
     * consult_time is kept exactly as given; no date format is enforced.
     */
    String consult_time;
    String province;
    String city;
    /**
     * clue_score is a String, so scores compared as text order lexically: "10" sorts before "9".
     */
    String clue_score;
    String clue_type;

    public String getCity() {
        return city;
    }

    public String getClue_id() {
        return clue_id;
    }

    public String getClue_score() {
        return clue_score;
    }

    public String getClue_type() {
        return clue_type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsult_time() {
        return consult_time;
    }

    public String getContract() {
        return contract;
    }

    public String getContract_tel() {
        return contract_tel;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
    }

    public String getUid() {
        return uid;
    }

    public String getWechat() {
        return wechat;
    }

    /**
     * province and city are set independently, so nothing here keeps them consistent with each
     * other.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setClue_id(String clue_id) {
        this.clue_id = clue_id;
    }

    public void setClue_score(String clue_score) {
        this.clue_score = clue_score;
    }

    public void setClue_type(String clue_type) {
        this.clue_type = clue_type;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsult_time(String consult_time) {
        this.consult_time = consult_time;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setContract_tel(String contract_tel) {
        this.contract_tel = contract_tel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
