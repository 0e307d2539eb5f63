package www.youcku.com.youchebutler.bean;

/**
 * One clue type: its number and name.
 */
public class ClueTypeBean {
    private int type;
    private String name;

    public ClueTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
