package www.youcku.com.youchebutler.bean;

/**
 * Status and message of a reply that logs the user out.
 */
public class LogOutBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
