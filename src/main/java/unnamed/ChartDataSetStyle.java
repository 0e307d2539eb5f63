/*
 * Style settings a chart renderer reads for a fillable data set of Entry points: line width,
 * per-index circle colours and radii, dash effect, value and fill formatters, colour and mode.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ChartDataSetStyle  extends FillableDataSet<Entry> {
    float getLineWidth();

    int getCircleColor(int index);

    DashPathEffect getDashPathEffect();

    boolean isDrawCircles();

    float getCircleRadius();

    float getCircleHoleRadius();

    boolean isDrawCircleHole();

    ValueFormatter getValueFormatter();

    int getColor();

    FillFormatter getFillFormatter();

    boolean isDrawValues();

    int getMode();
}
