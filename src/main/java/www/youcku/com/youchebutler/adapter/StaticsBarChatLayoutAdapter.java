/*
 * Supplies a fixed number of bar chart rows to a vlayout DelegateAdapter, placed by the
 * LayoutHelper given to the constructor. onBindViewHolder sets nothing, so each row shows the
 * inflated layout as it is. Chart data must be set by code that holds the holder's barChart.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.charting.charts.BarChart;

import www.youcku.com.youchebutler.R;

/**
 * 柱状图占位适配器
 */
public class StaticsBarChatLayoutAdapter extends DelegateAdapter.Adapter<StaticsBarChatLayoutAdapter.LinearViewHolder> {
    //上下文
    public final Context context;
    //数量
    public int itemCount;
    //布局
    public final LayoutHelper layoutHelper;

    public StaticsBarChatLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // getItemCount returns this field unchanged, so a later change to the public itemCount
        // needs a notify on the adapter to take effect.
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_statics_page_bar_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder linearViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance on every call, and vlayout uses it to place this
        // adapter's rows.
        return layoutHelper;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        //柱状图
        public BarChart barChart;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            barChart = itemView.findViewById(R.id.barChart);
        }
    }
}
