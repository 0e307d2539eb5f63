package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The groups of an expandable list and which of them are open. Flat positions count every group
 * header and, for open groups only, every child row below it. All groups start closed.
 */
public class ExpandableList {
    public final List<? extends ExpandableGroup> groups;
    public final boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + visibleChildCount(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (remaining == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1);
            }
            remaining--;
            int children = visibleChildCount(i);
            if (remaining < children) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, remaining);
            }
            remaining -= children;
        }
        throw new IllegalArgumentException("Unknown flat position " + flatPos);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }

    private int visibleChildCount(int groupIndex) {
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() : 0;
    }
}
