/*
 * Supplies a fixed number of cells to a vlayout section that uses the layout helper passed in.
 * Each cell is inflated from the bottom grid layout, and binding does nothing, so every cell shows
 * the layout's own title, icon and background. The holder only looks up those three views by id.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class ScreenBottomGridLayoutAdapter extends DelegateAdapter.Adapter<ScreenBottomGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Fixed at construction; a different count needs a new adapter.
     */
    public final int itemCount;

    public ScreenBottomGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Left empty, so every position looks the same as the inflated layout.
     */
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建Viewholder
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_grid_layout_bottom, parent, false));
    }

    /**
     * Exposes the title, icon and container views of one cell; none are changed in this adapter.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout containerView;

        public MainViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_bottom_item_title);
            iconView = itemView.findViewById(R.id.img_item_icon);
            containerView = itemView.findViewById(R.id.rl_item_container);
        }
    }
}
