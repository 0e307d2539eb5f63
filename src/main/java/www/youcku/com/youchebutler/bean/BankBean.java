package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Reply with the bank names offered when choosing a bank.
 */
public class BankBean {
    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
