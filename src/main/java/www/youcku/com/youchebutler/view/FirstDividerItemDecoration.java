/*
 * Reserves a band above a RecyclerView's first row and paints a divider strip with a fixed notice
 * text into it. getItemOffsets leaves the gap and onDrawOver fills it, placing it from the first
 * laid-out child. The public paints, dividerHeight and textOffset must be set before drawing.
 */
package www.youcku.com.youchebutler.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FirstDividerItemDecoration extends RecyclerView.ItemDecoration {

    public TextPaint textPaint;
    public Paint dividerPaint;
    public int dividerHeight;     //顶部预留的画分割线的空间

    public int textOffset;

    /**
     * Grid and staggered managers give their column count, a plain linear manager gives the item
     * count, and any other gives -1. The grid check comes first because GridLayoutManager is a
     * LinearLayoutManager.
     */
    public final int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = layoutManager.getItemCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // A grid also passes this test, so it goes through both blocks.
        if(layoutManager instanceof LinearLayoutManager) {
            if (parent.getChildAdapterPosition(view) == 0) { //顶部第一个item预留间隔画分割线
                outRect.set(0, dividerHeight, 0, 0);
            }
        }

        if(layoutManager instanceof GridLayoutManager) {
            // With 3 columns, positions 0, 1 and 2 get the gap; NO_POSITION (-1) is excluded.
            if ((parent.getChildAdapterPosition(view) >= 0)&&(parent.getChildAdapterPosition(view) < getSpanCount2(parent)) ){ //顶部第一行item预留间隔画分割线
                outRect.set(0, dividerHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth();
        View firstView = parent.getChildAt(0);
        if (firstView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParam = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        //分割线区域的top
        int top = firstView.getTop() - marginParam.topMargin-dividerHeight;
        int bottom = top + dividerHeight;
        canvas.drawRect(0, top, right, bottom, dividerPaint);
        canvas.drawText("单次分享上限为20台，全选默认选择前20台，链接有效时间为24小时",0, bottom-textOffset, textPaint);

    }
}
