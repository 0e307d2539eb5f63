/*
 * Draws a section header above the first row of each group in a RecyclerView and leaves a thin gap
 * above every other row. The constructor fixes the header height, text size and the three paints
 * once. getItemOffsets asks the GroupInfoProvider whether a row starts a group and reserves either
 * the header height or one pixel above it. onDraw asks the same question for each attached child
 * and paints a white band, the group title and a gray underline into that reserved space. Both
 * passes depend on the provider answering the same way for a position, or headers are drawn over
 * rows.
 */
package www.youcku.com.youchebutler.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.GroupInfo;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public final TextPaint textPaint;
    /**
     * Read once from textPaint at size 50; only its descent is used, to place the title baseline
     * in onDraw.
     */
    public final Paint.FontMetrics fontMetrics;
    public final float textSize;
    public final Paint sectionPaint;
    public final Paint linePaint;
    /**
     * Gap in pixels above a row that does not start a group; nothing is drawn in it.
     */
    public final int normalOffset;

    public interface GroupInfoProvider {
        GroupInfo getGroupInfo(int position);
    }

    public GroupInfoProvider mProvider;
    public int sectionHeight;
    /**
     * Not set by the constructor, so it stays 0 unless changed from outside, and the title starts
     * at the parent's left padding.
     */
    public float titleOffset;

    public SectionDecoration(Context context, GroupInfoProvider provider) {
        this.mProvider = provider;
        normalOffset =1;

        //默认高度
        sectionHeight = 180;
        textSize = 50;
        // Keeps the header at least as tall as the text: max(180, 50) gives 180.
        sectionHeight = Math.max(sectionHeight, (int) textSize);

        //初始化Paint
        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        // Uses the same size as the textSize field, so the header-height check above holds for the
        // text that is actually drawn.
        textPaint.setTextSize(50);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();

        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(Color.WHITE);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray));
        // Stroke width 4 is the thickness of the underline drawn along the bottom edge of each
        // header.
        linePaint.setStrokeWidth(4);




    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For a view that is being removed this is RecyclerView.NO_POSITION (-1), and it is passed
        // to the provider unchanged, so the provider must cope with -1.
        int pos = parent.getChildAdapterPosition(view);
        // Without a provider the rectangle keeps the zero insets set by super, so no headers or
        // gaps appear.
        if (mProvider != null) {
            GroupInfo group = mProvider.getGroupInfo(pos);
            if (group != null && group.isFirstViewInGroup()) {
                // This space above the row is where onDraw paints the header; a group start with
                // no reserved space would have its header drawn over the previous row.
                outRect.top = sectionHeight;
            } else {
                outRect.top = normalOffset;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children are drawn, but the header sits in the offset area above
        // the row, so the row does not cover it.
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            if (mProvider != null) {
                GroupInfo group = mProvider.getGroupInfo(pos);
                if (group != null && group.isFirstViewInGroup()) {
                    int left = parent.getPaddingLeft();
                    // The header fills the reserved band directly above the row: for a row whose
                    // top is 500 it spans 320 to 500.
                    int top = view.getTop() - sectionHeight;
                    int right = parent.getWidth() - parent.getPaddingRight();
                    int bottom = view.getTop();
                    canvas.drawRect(left, top, right, bottom, sectionPaint);
                    // Baseline is a quarter of the header height above its bottom, plus descent:
                    // with top 320 and bottom 500, 180*1/4 is 45 in integer math, so y = 455 +
                    // descent.
                    canvas.drawText(group.getTitle(), left + titleOffset, bottom - (bottom - top) * 1 / 4 + fontMetrics.descent, textPaint);
                    // The underline runs along the header's bottom edge, which is also the row's
                    // top.
                    canvas.drawLine(left, bottom, right, bottom, linePaint);
                }
            }
        }
    }



}
