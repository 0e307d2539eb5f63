/*
 * A pager tab title that adds scaling on top of its parent's colour fade. It grows from minScale
 * to full size as its page enters and shrinks back as the page leaves. It is bold while entering
 * and normal while leaving.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight); // 实现颜色渐变
        // With minScale 0.75, an enterPercent of 0 gives 0.75, 0.5 gives 0.875, and 1 gives full
        // size.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight); // 实现颜色渐变
        // The mirror of onEnter: a leavePercent of 0 keeps full size and 1 reaches minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        setTypeface(Typeface.DEFAULT);

    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
