// Stand-in for MPAndroidChart (com.github.mikephil.charting): bars side by side, each with its value above and its x label below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * The first data set is drawn: the width is cut into one slot per entry and each bar fills the
 * bar width share of its slot, as high as its value against the largest one. The chart does not
 * zoom or scroll, so the zoom, drag and fit switches change nothing.
 */
public class BarChart extends Chart<BarData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    private BarDataSet dataSet() {
        return data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    @Override
    protected Entry entryAt(float x, float y) {
        BarDataSet set = dataSet();
        if (set == null || set.getEntryCount() == 0 || x < 0 || x >= getWidth()) {
            return null;
        }
        return set.getEntryForIndex((int) (x / ((float) getWidth() / set.getEntryCount())));
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = dataSet();
        if (set == null) {
            return;
        }
        int count = set.getEntryCount();
        float max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        float labelHeight = dp(xAxis.getTextSize()) * 1.5f;
        float valueHeight = dp(data.getValueTextSize()) * 1.5f;
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = dp(extraTopOffset) + valueHeight + (labelsOnTop ? labelHeight : 0);
        float bottom = getHeight() - dp(extraBottomOffset) - (labelsOnTop ? 0 : labelHeight);
        float slot = (float) getWidth() / count;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForIndex(i);
            // Bars are placed by their index in the set and each entry's x value is ignored,
            // unlike the library, which places each bar at its x value.
            float center = slot * i + slot / 2;
            float half = slot * data.getBarWidth() / 2;
            float barTop = max <= 0 ? bottom : bottom - (bottom - top) * entry.getY() / max;
            paint.setColor(set.getColor(i));
            canvas.drawRect(center - half, barTop, center + half, bottom, paint);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(dp(data.getValueTextSize()));
            canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getY()), center, barTop - dp(4), paint);
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                float labelY = labelsOnTop ? dp(extraTopOffset) + dp(xAxis.getTextSize()) : bottom + dp(xAxis.getTextSize()) * 1.2f;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), center, labelY, paint);
            }
        }
    }
}
