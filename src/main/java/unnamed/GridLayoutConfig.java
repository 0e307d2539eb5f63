package unnamed;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * A vlayout grid helper with the setters the screens use. Colour and gaps go to the helper;
 * vlayout sizes cells from the span count and the section width, so gravity, width, divider,
 * corner, clip and fit settings are kept here as settings only.
 */
public class GridLayoutConfig extends GridLayoutHelper {
    public int gravity;
    public int layoutType;
    public int width;
    public int minItemCount;
    public boolean showDivider;
    public boolean autoMeasure = true;
    public boolean autoFit = true;
    public boolean clipEnabled = true;
    public float cornerRadius;

    public GridLayoutConfig(int spanCount) {
        super(spanCount);
    }

    /** A gap in fractional pixels, rounded to whole ones. */
    public void setGap(float gap) {
        setGap(Math.round(gap));
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMinItemCount(int minItemCount) {
        this.minItemCount = minItemCount;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setAutoMeasure(boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
