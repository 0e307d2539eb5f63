package unnamed;

/**
 * Told which flat positions appear or disappear when a group of an expandable list opens or
 * closes.
 */
public interface GroupChangeListener {
    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);
}
