/*
 * Static helpers that set up MPAndroidChart charts for display. styleBarChart sets axes, labels
 * and touch behaviour on a BarChart, and setBarData then fills it with one colored data set and
 * redraws it, so styling comes before data. X labels come from a caller list indexed from one, and
 * bar values print as whole counts. setPieData passes pie entries, colors and fixed text settings
 * to a PieChartEntity built around the given chart.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.bean.PieChartEntity;
import www.youcku.com.youchebutler.view.PieChartFixCover;

/**
 * 图表配置工具
 */
public class ChartHelper {
    // 设置柱状图样式, labels 为横轴标签
     public static void styleBarChart(BarChart chart, final List<String> labels,
                                       boolean animateOnAppear) {
        // Description off, no zoom or scaling, dragging only, and an empty no-data text so a chart
        // without data shows blank.
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(true);
        chart.setNoDataText("");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole x value, which the formatter below needs to map
        // x to a list index.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // X values count from one, so x=1 reads labels[0]. Values past the end clamp to
                // the last label: with two labels, x=5 gives min(4,1)=1.
                int index = Math.min((int) value - 1, labels.size() - 1);
                String label = labels.get(index);
                // Labels longer than three characters are cut to their first three plus an
                // ellipsis, so 北京市朝阳 becomes 北京市...
                if(label.length()>3){
                    label = label.substring(0, 3) + "...";
                }
                return label;
            }
        });
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setAxisLineColor(Color.parseColor("#EFEFF4"));
        xAxis.setLabelCount(labels.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The zero floor keeps bars growing from the baseline, and tick labels show as truncated
        // integers.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);
        chart.offsetLeftAndRight(10);
        chart.setFitBars(true);

        if (animateOnAppear) {
            // Bars rise over 1500 ms only when the caller asks for it.
            chart.animateY(1500);
        }
    }

    public static void setBarData(BarChart chart, List<BarEntry> entries,
                                   String label, @ColorInt List<Integer> colors) {
        BaseDataSet<BarEntry> dataSet = new BarDataSet(entries, label);
        dataSet.setValueTextColor(Color.parseColor("#666666"));
        dataSet.setColors(colors);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);

        data.setValueTextSize(14f);
        // Bar width is measured in x units, so each bar fills half of the one-unit slot per label.
        data.setBarWidth(0.5f);
        data.setValueTextColor(Color.parseColor("#666666"));
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values show as truncated integers with the 辆 suffix, so 3.7 prints 3辆.
                return (int) value + "辆";
            }
        });

        chart.setData(data);
        chart.invalidate();
    }
    public static void setPieData(PieChartFixCover pieChart,ArrayList<PieEntry> entries, List<Integer> colors
     ,boolean mustLabel) {
        String mParties[] = new String[]{"测试","11",""};
        // An empty entry list leaves the chart untouched.
        if(entries.size() == 0){
            return;
        }
        PieChartEntity pieChartEntity = new PieChartEntity(pieChart,entries,mParties
                ,colors,12,Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE,mustLabel);
        pieChartEntity.setLegendEnabled(true);
        pieChartEntity.setPercentValues(true);
    }
}
