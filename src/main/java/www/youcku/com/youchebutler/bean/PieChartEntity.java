package www.youcku.com.youchebutler.bean;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Puts one set of slices, with their colours and value text, into a pie chart. The labels and
 * mustLabel are taken as the callers pass them; the chart writes only the slice values.
 */
public class PieChartEntity {
    private final PieChart pieChart;

    public PieChartEntity(PieChart pieChart, List<PieEntry> entries, String[] labels, List<Integer> colors,
                          float valueTextSize, int valueTextColor, PieDataSet.ValuePosition valuePosition,
                          boolean mustLabel) {
        this.pieChart = pieChart;
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setYValuePosition(valuePosition);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(valueTextSize);
        data.setValueTextColor(valueTextColor);
        pieChart.setData(data);
    }

    public void setLegendEnabled(boolean enabled) {
        pieChart.getLegend().setEnabled(enabled);
    }

    /** Shows each slice's share in percent instead of its value. */
    public void setPercentValues(boolean enabled) {
        pieChart.setUsePercentValues(enabled);
    }
}
