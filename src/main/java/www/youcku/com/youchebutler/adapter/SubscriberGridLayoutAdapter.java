/*
 * Supplies a fixed number of identical cells to a vlayout DelegateAdapter, whose placement is
 * decided by the LayoutHelper passed in. onBindViewHolder writes nothing, so every cell shows the
 * static content of subscriber_grid_item_layout. The count comes from the constructor or from
 * setItemCount.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * 网格布局案例
 */

public class SubscriberGridLayoutAdapter extends DelegateAdapter.Adapter<SubscriberGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * A zero or negative count makes the adapter contribute no rows.
     */
    public int itemCount;

    public SubscriberGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same instance on every call; DelegateAdapter uses it to arrange this
        // adapter's slice of the shared RecyclerView.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent and attachToRoot false resolves the root's layout params
        // against the RecyclerView while leaving attachment to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.subscriber_grid_item_layout, parent, false);
        return new MainViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only stores the new count and does not notify, so the caller must refresh the adapter before
     * the change shows.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Caches four image views, a title and a container per cell; nothing in this adapter writes to
     * them.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
        public ImageView imageView4;

        public TextView titleView;

        public LinearLayout layoutContainer;

        public MainViewHolder(View view) {
            super(view);

            imageView1 = view.findViewById(R.id.image_view1);
            imageView2 = view.findViewById(R.id.image_view2);
            imageView3 = view.findViewById(R.id.image_view3);
            imageView4 = view.findViewById(R.id.image_view4);

            titleView = view.findViewById(R.id.title_view);

            layoutContainer = view.findViewById(R.id.layout_container);
        }
    }
}
