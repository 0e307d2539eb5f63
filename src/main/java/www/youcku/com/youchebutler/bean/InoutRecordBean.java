/*
 * Holds one stock in or out record of a car as five strings: type, name, real name, remark and
 * date. Each field has a getter and a setter.
 */
package www.youcku.com.youchebutler.bean;

/**
 * One stock in/out record of a car.
 */
public class InoutRecordBean {
    private String type;
    private String name;
    private String realname;
    private String remark;
    /**
     * Kept as text, so ordering records by date needs parsing unless the format sorts correctly as
     * text.
     */
    private String date;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
