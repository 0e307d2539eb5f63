package www.youcku.com.youchebutler.bean;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Puts the slices of a statistics pie into a pie chart: their colours, the size, colour and place
 * of their values, which are written only when mustLabel is set.
 */
public class PieChartEntity {
    private final PieChart chart;

    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, List<Integer> colors,
                          float valueTextSize, int valueColor, PieDataSet.ValuePosition valuePosition,
                          boolean mustLabel) {
        this.chart = chart;
        PieDataSet dataSet = new PieDataSet(entries, labels != null && labels.length > 0 ? labels[0] : "");
        dataSet.setColors(colors);
        dataSet.setYValuePosition(valuePosition);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(mustLabel ? valueTextSize : 0f);
        data.setValueTextColor(valueColor);
        chart.setData(data);
        chart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        chart.getLegend().setEnabled(enabled);
        chart.invalidate();
    }

    public void setPercentValues(boolean percent) {
        chart.setUsePercentValues(percent);
        chart.invalidate();
    }
}
