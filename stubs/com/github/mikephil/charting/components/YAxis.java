// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis (the stand-in draws none).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setPosition(YAxisLabelPosition position) {
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }
}
