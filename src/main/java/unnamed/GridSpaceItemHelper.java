/*
 * Item decoration for a GridLayoutManager list. It finds each item's column and row through the
 * span size lookup, lets the base class split the horizontal space across the columns, and adds
 * the vertical space above every row after the first.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the columns of a grid evenly and puts the vertical space above every row but the first.
 */
public class GridSpaceItemHelper extends SpaceItemHelper {

    public GridSpaceItemHelper(int horizontalSpace, int verticalSpace, int spanCount) {
        super(horizontalSpace, verticalSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        // A spanCount of zero or less falls back to the layout manager's own span count.
        int columns = spanCount > 0 ? spanCount : manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, columns);
        // Example: with 3 columns and span size 1, position 4 is row 1, column 1, so it gets a top
        // gap.
        int row = lookup.getSpanGroupIndex(position, columns);
        setColumnOffsets(outRect, column, columns);
        outRect.top = row > 0 ? verticalSpace : 0;
        outRect.bottom = 0;
    }
}
