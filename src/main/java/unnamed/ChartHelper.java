package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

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
        chart.getDescription().g(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(true);
        chart.setNoDataText("");

        d53 xAxis = chart.getXAxis();
        xAxis.R(d53.a.BOTTOM);
        xAxis.H(false);
        xAxis.J(1f);
        xAxis.N(new g03() {
            @Override
            public String f(float value) {
                // X values start at 1, so value 1 shows labels.get(0). Values past the end reuse
                // the last label.
                int index = Math.min((int) value - 1, labels.size() - 1);
                String label = labels.get(index);
                // Labels longer than three characters are cut to three plus "...", so "ABCDE"
                // shows as "ABC...".
                if(label.length()>3){
                    label = label.substring(0, 3) + "...";
                }
                return label;
            }
        });
        xAxis.i(14f);
        xAxis.h(Color.parseColor("#333333"));
        xAxis.E(Color.parseColor("#EFEFF4"));
        xAxis.K(labels.size());

        i53 leftAxis = chart.getAxisLeft();
        leftAxis.d0(i53.b.OUTSIDE_CHART);
        leftAxis.F(0f);
        leftAxis.H(false);
        leftAxis.I(true);
        leftAxis.G(false);
        leftAxis.E(Color.parseColor("#FFFFFF"));
        leftAxis.h(Color.parseColor("#666666"));
        leftAxis.N(new g03() {
            @Override
            public String f(float value) {
                // Axis values are truncated to whole numbers, so 3.7 shows as "3".
                return "" + (int) value;
            }
        });

        i53 rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        chart.getLegend().g(false);

        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);
        chart.offsetLeftAndRight(10);
        chart.setFitBars(true);

        // The appear animation runs only when requested; otherwise the chart draws straight away.
        if (animateOnAppear) {
            chart.f(1500);
        }
    }

    /**
     * Replaces whatever the chart held with a single data set built from entries, then redraws.
     */
    public static void setBarData(BarChart chart, List<BarEntry> entries,
                                   String label, @ColorInt List<Integer> colors) {
        cf<BarEntry> dataSet = new oe(entries, label);
        dataSet.G(Color.parseColor("#666666"));
        dataSet.R0(colors);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        me data = new me(dataSets);

        data.v(14f);
        data.x(0.5f);
        data.u(Color.parseColor("#666666"));
        data.t(new g03() {
            @Override
            public String f(float value) {
                // Bar values are truncated to int and suffixed with 辆, so 12.0 shows as "12辆".
                return (int) value + "辆";
            }
        });

        chart.setData(data);
        // The new data is not drawn until the chart is invalidated.
        chart.invalidate();
    }
    public static void setPieData(PieChartFixCover pieChart,ArrayList<PieEntry> entries, List<Integer> colors
     ,boolean mustLabel) {
        String mParties[] = new String[]{"测试","11",""};
        // With no entries the method returns early, and the pie chart keeps its previous state.
        if(entries.size() == 0){
            return;
        }
        PieChartEntity pieChartEntity = new PieChartEntity(pieChart,entries,mParties
                ,colors,12,Color.GRAY, y02.a.OUTSIDE_SLICE,mustLabel);
        pieChartEntity.setLegendEnabled(true);
        pieChartEntity.setPercentValues(true);
    }
}
