/*
 * Builds a single-line, centred text button whose background is a rounded GradientDrawable
 * configured from layout attributes: corner radius, stroke, dash and background colours. A corner
 * radius of match_parent (-1) turns the shape into a pill or circle, and its radius is recomputed
 * whenever the bounds change. A non-stateful background colour gets a pressed variant whose
 * brightness is scaled by the shade factor. ButtonDrawable then swaps colours itself through
 * onStateChange.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import www.youcku.com.youchebutler.R;

public final class RoundButton extends AppCompatTextView {
    public RoundButton(Context context) {
        this(context, (AttributeSet)null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        // The default factor of 0.8 makes the pressed colour 80% as bright as the normal one.
        float shadeFactor = array.getFloat(1, 0.8F);
        // getLayoutDimension also accepts match_parent, which arrives as -1 and selects circle
        // mode below.
        int cornerRadius = array.getLayoutDimension(0, 0);
        ColorStateList backgroundColors = array.getColorStateList(2);
        int strokeColor = array.getColor(3, 0);
        int strokeWidth = array.getDimensionPixelSize(6, 0);
        int strokeDashWidth = array.getDimensionPixelSize(5, 0);
        int strokeDashGap = array.getDimensionPixelSize(4, 0);
        array.recycle();
        this.setSingleLine(true);
        this.setGravity(Gravity.CENTER);
        RoundButton.ButtonDrawable drawable = new RoundButton.ButtonDrawable(cornerRadius == -1);
        drawable.setCornerRadius(cornerRadius == -1 ? 0.0F : (float)cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // With no colour attribute, the background defaults to fully transparent.
        if(backgroundColors == null) {
            backgroundColors = ColorStateList.valueOf(0);
        }

        // A stateful list is used unchanged. Otherwise a factor above 1e-4 builds a pressed/normal
        // pair, and a factor of 0 or below gives one fixed colour with no pressed feedback.
        if(backgroundColors.isStateful()) {
            drawable.setStateColor(backgroundColors);
        } else if(shadeFactor > 1.0E-4F) {
            drawable.setStateColor(this.createColorStateList(backgroundColors.getDefaultColor(), shadeFactor));
        } else {
            drawable.setColor(backgroundColors.getDefaultColor());
        }

        this.setBackground(drawable);
    }

    public int darkenColor(int color, float factor) {
        // color >> 24 is the alpha (sign-extended). A colour with alpha 0 is replaced by a fixed
        // constant before darkening.
        if((color >> 24) == 0) {
            color = 578846848;
        }

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled; for example, V 1.0 with factor 0.8 gives 0.8, while hue
        // and saturation stay the same.
        hsv[2] *= factor;
        // The alpha of the colour being darkened is kept.
        return Color.HSVToColor(color >> 24, hsv);
    }

    public ColorStateList createColorStateList(int color, float factor) {
        int pressedColor = this.darkenColor(color, factor);
        // ColorStateList takes the first matching entry. The single-state set gets the darkened
        // colour, and the empty set matches every other state, so it must come last.
        int[][] states = new int[][]{new int[]{16842919}, new int[0]};
        int[] colors = new int[]{pressedColor, color};
        return new ColorStateList(states, colors);
    }

    /**
     * Holds its own colour list and current colour so it can recolour itself on state changes.
     * When circle is true it sets its corner radius from its bounds.
     */
    public static class ButtonDrawable extends GradientDrawable {
        public boolean circle;
        public ColorStateList colorStateList;
        public int currentColor;

        public ButtonDrawable(boolean circle) {
            this.circle = circle;
        }

        public void setStateColor(ColorStateList colorStateList) {
            this.colorStateList = colorStateList;
            this.setColor(colorStateList.getDefaultColor());
        }

        /**
         * Reporting stateful when the colour list is stateful lets the owning view pass state
         * changes on, which is what triggers onStateChange.
         */
        public boolean isStateful() {
            return super.isStateful() || this.colorStateList != null && this.colorStateList.isStateful();
        }

        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            if(this.circle) {
                RectF rectF = new RectF(this.getBounds());
                // The shorter side halved gives semicircular ends; for example, 300x100 bounds
                // give a radius of 50.
                float side = rectF.height() > rectF.width()?rectF.width():rectF.height();
                this.setCornerRadius(side / 2.0F);
            }

        }

        public boolean onStateChange(int[] stateSet) {
            int stateColor;
            // An unmatched state falls back to colour 0. The method returns true, so the drawable
            // is redrawn, only when the colour actually changes.
            if(this.colorStateList != null && this.currentColor != (stateColor = this.colorStateList.getColorForState(stateSet, 0))) {
                this.setColor(stateColor);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Every colour change goes through here, including the one from setStateColor, so
         * currentColor always matches what is painted.
         */
        public void setColor(int color) {
            this.currentColor = color;
            super.setColor(color);
        }
    }
}
