/*
 * Shared text settings for subclasses: an enabled flag, x and y offsets, typeface, color, and a
 * size kept in pixels.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class TextStyle {
    public boolean enabled = true;
    public float xOffset = 5F;
    public float yOffset = 5F;
    public Typeface typeface = null;
    public int textColor = Color.BLACK;
    /**
     * Default of 10 dp, already converted to pixels.
     */
    public float textSize = DisplayUtils.dpToPx(10f);

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean paramBoolean)
    {
        this.enabled = paramBoolean;
    }

    public void setTextColor(int paramInt)
    {
        this.textColor = paramInt;
    }

    //设置字体大小
    public void setTextSize(float paramFloat)
    {
        // Size arrives in dp and is clamped to 6..24 before conversion, so 30 is stored as the
        // pixel value of 24 dp.
        if (paramFloat > 24.0F)
            paramFloat = 24.0F;
        if (paramFloat < 6.0F)
            paramFloat = 6.0F;
        this.textSize = DisplayUtils.dpToPx(paramFloat);
    }

}
