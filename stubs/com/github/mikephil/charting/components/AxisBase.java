// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis and how its labels and lines look.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The bar chart stand-in writes the x axis labels with the value formatter; axis lines, grid,
 * minimum, granularity and label count are accepted but not drawn.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter = new ValueFormatter();
    private boolean drawLabels = true;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setAxisLineColor(int axisLineColor) {
    }

    public void setAxisMinimum(float axisMinimum) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int labelCount) {
    }
}
