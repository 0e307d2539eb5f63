// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie of slices, each with its value (or percentage) written on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Slices start at the top and run clockwise, each as large as its share of the total. Values are
 * written inside the slice, or just outside the pie for OUTSIDE_SLICE.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Writes each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight() - dp(extraTopOffset) - dp(extraBottomOffset)) / 2f * 0.8f;
    }

    private float centerY() {
        return dp(extraTopOffset) + (getHeight() - dp(extraTopOffset) - dp(extraBottomOffset)) / 2f;
    }

    @Override
    protected Entry entryAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float dx = x - getWidth() / 2f;
        float dy = y - centerY();
        float total = total(set);
        if (total <= 0 || Math.hypot(dx, dy) > radius()) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getY() / total;
            if (angle < start + sweep) {
                return set.getEntryForIndex(i);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = total(set);
        if (total <= 0) {
            return;
        }
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = centerY();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float textRadius = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? r * 1.12f : r * 0.65f;
        float start = -90;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getY();
            float sweep = 360f * value / total;
            paint.setColor(set.getColor(i));
            // Draws full wedges with no centre hole, unlike the library, whose pie chart draws a
            // hole in the middle by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(dp(data.getValueTextSize()));
            String text = data.getValueFormatter().getFormattedValue(usePercentValues ? value * 100f / total : value);
            canvas.drawText(text, cx + (float) Math.cos(middle) * textRadius, cy + (float) Math.sin(middle) * textRadius, paint);
            start += sweep;
        }
    }
}
