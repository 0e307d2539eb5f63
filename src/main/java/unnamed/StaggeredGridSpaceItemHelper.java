/*
 * Computes per-item offsets for a RecyclerView laid out by a StaggeredGridLayoutManager, whose
 * layout params give each item's span index and full-span flag; the casts require that manager.
 * Bottom offsets are always 0, so the vertical gap comes only from the top of each later item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spaces the columns of a staggered grid evenly and puts the vertical space above every item but
 * those of the first row.
 */
public class StaggeredGridSpaceItemHelper extends SpaceItemHelper {

    public StaggeredGridSpaceItemHelper(int horizontalSpace, int verticalSpace, int spanCount) {
        super(horizontalSpace, verticalSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        int columns = spanCount > 0 ? spanCount : manager.getSpanCount();
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        // A full-span item covers every column, so it gets no side offsets.
        if (params.isFullSpan()) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // With horizontalSpace 30 and 3 columns, span index 1 gets left 10 and right 30 - 20 =
            // 10.
            setColumnOffsets(outRect, params.getSpanIndex(), columns);
        }
        // Positions below columns count as the first row: with 2 columns, positions 0 and 1 get
        // top 0 and position 2 gets verticalSpace; NO_POSITION (-1) also gives 0.
        outRect.top = position >= columns ? verticalSpace : 0;
        outRect.bottom = 0;
    }
}
