package www.youcku.com.youchebutler.bean;

/**
 * One follow-up status: its number and name.
 */
public class FollowStatusBean {
    private int status;
    private String name;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
