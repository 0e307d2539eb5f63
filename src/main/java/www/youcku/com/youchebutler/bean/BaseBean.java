package www.youcku.com.youchebutler.bean;

/**
 * Common reply envelope: status code, message and the typed payload; paged lists also carry the
 * total count.
 */
public class BaseBean<T> {
    private int status;
    private String msg;
    private T data;
    private int total_count;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
