package www.youcku.com.youchebutler.bean;

/**
 * Where a row stands in its titled group: the group and the row's position in it.
 */
public class GroupInfo {
    private int groupId;
    private String title;
    private int position;

    public GroupInfo(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    public boolean isFirstViewInGroup() {
        return position == 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
