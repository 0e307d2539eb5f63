/*
 * Holds a label, an icon id and an unread count for one grid entry. The count starts at 0 until a
 * setter changes it.
 */
package www.youcku.com.youchebutler.bean;

public class MineGridItem {

    private String item;
    private int iconId;
    private int unReadMsg;

    public MineGridItem(String item, int iconId) {
        this.item = item;
        this.iconId = iconId;
    }

    /**
     * This has the same effect as setUnReadMsg below, since both assign unReadMsg, so either name
     * may be called.
     */
    public void SetUnReadMsg(int unReadMsg) {
        this.unReadMsg = unReadMsg;
    }

    public int getIconId() {
        return iconId;
    }

    public String getItem() {
        return item;
    }

    public int getUnReadMsg() {
        return unReadMsg;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setUnReadMsg(int unReadMsg) {
        this.unReadMsg = unReadMsg;
    }
}
