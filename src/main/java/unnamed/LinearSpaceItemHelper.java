package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the space after every item but the last: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class LinearSpaceItemHelper extends SpaceItemHelper {

    public LinearSpaceItemHelper(int horizontalSpace, int verticalSpace, int spanCount) {
        super(horizontalSpace, verticalSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(0, 0, last ? 0 : horizontalSpace, 0);
        } else {
            outRect.set(0, 0, 0, last ? 0 : verticalSpace);
        }
    }
}
