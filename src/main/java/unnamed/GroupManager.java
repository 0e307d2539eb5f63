package unnamed;

import www.youcku.com.youchebutler.bean.ExpandableList;
import www.youcku.com.youchebutler.bean.ExpandableListPosition;

/**
 * Opens and closes the groups of an ExpandableList and reports the child rows that appear or
 * disappear below the header.
 */
public class GroupManager {
    public final ExpandableList expandableList;
    public final GroupChangeListener listener;

    public GroupManager(ExpandableList expandableList, GroupChangeListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * Opens the group at the header position flatPos if it is closed, closes it otherwise.
     *
     * @return whether the group is open afterwards
     */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition position = expandableList.getUnflattenedPosition(flatPos);
        int group = position.groupPos;
        boolean open = !expandableList.expandedGroupIndexes[group];
        expandableList.expandedGroupIndexes[group] = open;
        int count = expandableList.groups.get(group).getItemCount();
        if (listener != null) {
            if (open) {
                listener.onItemRangeInserted(flatPos + 1, count);
            } else {
                listener.onItemRangeRemoved(flatPos + 1, count);
            }
        }
        return open;
    }
}
