package unnamed;

/**
 * Adapter over the integers from start to end, both inclusive.
 */
public class IntRangeAdapter implements WheelItemAdapter {
    /**
     * Both bounds are public and mutable, so the item count follows any later change to them.
     */
    public int start;
    public int end;

    public IntRangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {
        // For start 5 and end 9, the count is 5. If end is less than start, the count is zero or
        // negative.
        return end - start + 1;
    }

    @Override
    public Object getItem(int position) {
        // With start 5, position 2 yields 7. Any position outside 0 to count-1 yields 0, which
        // cannot be told apart from a real item 0.
        if (position >= 0 && position < getItemsCount()) {
            return start + position;
        }
        return 0;
    }
}
