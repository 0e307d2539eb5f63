package unnamed;

/**
 * Called when a group header of an expandable list is tapped.
 */
public interface OnGroupClickListener {
    /**
     * @param flatPos the header's flat adapter position
     * @return whether the group is open after the tap
     */
    boolean onGroupClick(int flatPos);
}
