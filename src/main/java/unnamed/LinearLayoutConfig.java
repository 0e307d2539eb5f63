package unnamed;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * A vlayout linear helper with the setters the screens use. vlayout lays a linear section out in
 * the layout manager's orientation, one item per row, so orientation, span, gravity and mode are
 * kept here as settings only; colour, margins and gaps go to the helper.
 */
public class LinearLayoutConfig extends LinearLayoutHelper {
    public int orientation = 1;
    public int span = 1;
    public int gravity;
    public int layoutMode;
    public int dividerColor;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setSpanCount(int spanCount) {
        this.span = spanCount;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setMode(int mode) {
        this.layoutMode = mode;
    }

    public void setLayoutType(int layoutType) {
        this.layoutMode = layoutType;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
