/*
 * Holds a list of banks, each a type code and a name, together with a String status and a message.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class BankBeanForCertificate {

    private String status;
    private String msg;
    private List<DataBean> data;

    /**
     * The accessors are named DataBeans while the field is data. Tools that go by getter names see
     * a property called dataBeans; tools that read fields see data.
     */
    public List<DataBean> getDataBeans() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setDataBeans(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Not static, so each DataBean needs an enclosing BankBeanForCertificate instance; outside
     * code has to write outer.new DataBean().
     */
    public class DataBean {
        private String type_code;
        private String bank_name;


        public String getBank_name() {
            return bank_name;
        }


        public String getType_code() {
            return type_code;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setType_code(String type_code) {
            this.type_code = type_code;
        }
    }
}
