/*
 * Supplies a fixed number of pie chart rows to a vlayout DelegateAdapter, each inflated from the
 * pie chart layout and placed by the LayoutHelper passed in. onBindViewHolder sets nothing, so the
 * chart in the holder's pieChart stays as inflated until other code gives it data.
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

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.PieChartFixCover;

/**
 * 饼状图占位
 */
public class StaticsPieChatLayoutAdapter extends DelegateAdapter.Adapter<StaticsPieChatLayoutAdapter.LinearViewHolder> {
    //上下文
    public final Context context;
    //数量
    public int itemCount;
    //布局
    public final LayoutHelper layoutHelper;

    public StaticsPieChatLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // getItemCount returns this field unchanged, so a later change to the public itemCount
        // needs a notify to take effect.
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_statics_page_pie_chat_layout, parent, false));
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
        // Returns the helper from the constructor on every call, and vlayout uses it to place
        // these rows.
        return layoutHelper;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        //饼图
        public PieChartFixCover pieChart;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            // This holder expects the layout's chart to be a PieChartFixCover, because
            // findViewById's generic result is assigned to that type.
            pieChart = itemView.findViewById(R.id.statics_pie_chat);
        }
    }
}
