/*
 * Supplies a fixed number of linear statistics rows to a vlayout DelegateAdapter, each inflated
 * from the linear statistics layout and placed by the LayoutHelper passed in. LinearViewHolder
 * looks up the title, value and top and bottom line views once. onBindViewHolder writes none of
 * them, so the rows show the layout's own content until other code fills the holder's views.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * 线性布局适配器
 */
public class StaticsLinearLayoutAdapter extends DelegateAdapter.Adapter<StaticsLinearLayoutAdapter.LinearViewHolder> {
    //上下文
    public final Context context;
    //数量
    public int itemCount;
    //布局
    public final LayoutHelper layoutHelper;

    public StaticsLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // getItemCount returns this field unchanged, so a later change to the public itemCount
        // needs the adapter to be notified.
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_statics_page_linear_statics, parent, false));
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
        // vlayout asks each sub-adapter for its helper; this one returns the constructor's helper
        // on every call.
        return layoutHelper;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        //标题
        public TextView titleText;
        //数值
        public TextView valueText;
        //顶部线
        public View topLine;
        //底部线
        public View bottomLine;

        /**
         * findViewById returns null for any of these ids that the inflated layout does not
         * contain.
         */
        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            valueText = itemView.findViewById(R.id.value_text);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
