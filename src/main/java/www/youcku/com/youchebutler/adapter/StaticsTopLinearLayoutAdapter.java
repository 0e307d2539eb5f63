/*
 * Supplies a fixed number of header rows to a vlayout DelegateAdapter, each inflated from the
 * top-item layout and placed by the LayoutHelper passed in. LinearViewHolder looks up the title,
 * icon and container views once. onBindViewHolder writes nothing, so each row keeps the layout's
 * own title, icon and styling unless other code fills the holder's views.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * 顶部布局
 */
public class StaticsTopLinearLayoutAdapter extends DelegateAdapter.Adapter<StaticsTopLinearLayoutAdapter.LinearViewHolder> {
    //上下文
    public final Context context;
    //数量
    public int itemCount;
    //布局
    public final LayoutHelper layoutHelper;

    public StaticsTopLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // getItemCount returns this field unchanged, so a later change to the public itemCount
        // needs the adapter to be notified.
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_statics_page_top_item, parent, false));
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
        // vlayout asks for the helper when it arranges sub-adapters; the same constructor instance
        // is returned on every call.
        return layoutHelper;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        //标题
        public TextView titleText;
        //图标
        public ImageView iconImage;
        //容器布局
        public RelativeLayout container;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            iconImage = itemView.findViewById(R.id.icon_image);
            // The container is looked up as a RelativeLayout, so the view with this id in the
            // layout must be of that type.
            container = itemView.findViewById(R.id.container);
        }
    }
}
