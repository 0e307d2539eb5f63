package www.youcku.com.youchebutler.bean;

/**
 * Where a flat adapter position falls: on a group header (type GROUP) or on a child row (type
 * CHILD, with the child's index inside its group).
 */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupPos;
    public final int childPos;

    public ExpandableListPosition(int type, int groupPos, int childPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }
}
