package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a list, worked out for one kind of layout manager. Sizes are in
 * pixels; a span count of 0 means the layout manager's own span count.
 */
public abstract class SpaceItemHelper {
    public final int horizontalSpace;
    public final int verticalSpace;
    public final int spanCount;

    public SpaceItemHelper(int horizontalSpace, int verticalSpace, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = spanCount;
    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    /** The spaces are left empty, so nothing is drawn. */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Splits the horizontal space so that every column keeps the same width: the first column has
     * no left offset and the last no right offset.
     */
    public final void setColumnOffsets(Rect outRect, int column, int columns) {
        outRect.left = column * horizontalSpace / columns;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / columns;
    }
}
