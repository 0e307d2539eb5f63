/*
 * Holds a related clue's id, real name and mobile, all as text with no status wrapper; unfilled
 * fields read null.
 */
package www.youcku.com.youchebutler.bean;

/**
 * A clue related to a customer.
 */
public class CrmRelateClueBean {
    private String id;
    private String real_name;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMobile() {
        return mobile;
    }
}
