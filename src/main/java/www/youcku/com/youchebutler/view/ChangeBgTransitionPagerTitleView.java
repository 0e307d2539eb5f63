/*
 * Tab title for a magicindicator navigator that adds three things to the colour-blending base
 * class. It scales with scroll progress between 1 and minScale through onEnter and onLeave. It
 * swaps its background on selection when background ids are given. It shows a dot, either as a
 * bottom compound drawable or as a circle drawn in onDraw. onSelected and onDeselected keep the
 * selected flag that both dot paths read.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title whose colour blends as the pager scrolls and which shrinks to minScale while not
 * selected. It may swap its background between a selected and a normal drawable, and may show a
 * dot under the text: the dot drawables when set, otherwise a small circle while selected.
 */
public class ChangeBgTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 1 means no shrinking, as with the one-argument constructor.
     */
    private float minScale = 1f;
    /**
     * 0 means no swap; onSelected and onDeselected then leave the background alone.
     */
    private int selectedBgId;
    private int normalBgId;
    private boolean showDot;
    private boolean selected;
    /**
     * While this is 0, a selected tab draws the circle in onDraw instead of a drawable.
     */
    private int dotDrawableId;
    private int unDotDrawableId;

    public ChangeBgTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ChangeBgTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    public ChangeBgTransitionPagerTitleView(Context context, int selectedBgId, int normalBgId, float minScale) {
        super(context);
        this.selectedBgId = selectedBgId;
        this.normalBgId = normalBgId;
        this.minScale = minScale;
        setBackgroundResource(normalBgId);
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        updateDot();
    }

    public void setDotDrawableId(int dotDrawableId) {
        this.dotDrawableId = dotDrawableId;
        updateDot();
    }

    public void setUnDotDrawableId(int unDotDrawableId) {
        this.unDotDrawableId = unDotDrawableId;
        updateDot();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        selected = true;
        if (selectedBgId != 0) {
            setBackgroundResource(selectedBgId);
        }
        updateDot();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        selected = false;
        if (normalBgId != 0) {
            setBackgroundResource(normalBgId);
        }
        updateDot();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: with minScale 0.8 and enterPercent 0.5, scale = 0.8 + 0.2 * 0.5 = 0.9, reaching
        // 1 when fully entered.
        setScaleX(minScale + (1f - minScale) * enterPercent);
        setScaleY(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Example: with minScale 0.8 and leavePercent 0.25, scale = 1 - 0.2 * 0.25 = 0.95,
        // reaching 0.8 when fully left.
        setScaleX(1f + (minScale - 1f) * leavePercent);
        setScaleY(1f + (minScale - 1f) * leavePercent);
    }

    private void updateDot() {
        // Picks the drawable for the current state and places it below the text; 0 removes it, so
        // turning showDot off clears any dot.
        int dot = showDot ? (selected ? dotDrawableId : unDotDrawableId) : 0;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, dot);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot && selected && dotDrawableId == 0) {
            // A radius of 2.5dp; at density 2 this is 5px, with the centre 10px above the bottom
            // edge, coloured like the current text.
            float radius = 2.5f * getResources().getDisplayMetrics().density;
            dotPaint.setColor(getCurrentTextColor());
            canvas.drawCircle(getWidth() / 2f, getHeight() - radius * 2, radius, dotPaint);
        }
    }
}
