package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that takes the full height of its rows, for lists placed inside a scrolling
 * parent.
 */
public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height measured from the laid-out rows runs from the first row's top to the last row's
     * bottom, so a layout that insets its rows (a vlayout helper's padding) loses the inset below
     * the last row and that row is cut. The inset above the first row is given below the last too.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        if (getLayoutManager() == null || getChildCount() == 0) {
            return;
        }
        Rect bounds = new Rect();
        int top = Integer.MAX_VALUE;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getLayoutManager().getDecoratedBoundsWithMargins(getChildAt(i), bounds);
            top = Math.min(top, bounds.top);
            bottom = Math.max(bottom, bounds.bottom);
        }
        int height = bottom + Math.max(0, top - getPaddingTop()) + getPaddingBottom();
        if (height > getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
