/*
 * Provides a vlayout DelegateAdapter section of pic_grid_item cells. The constructor fixes the
 * LayoutHelper, which decides how this section's cells are arranged inside the
 * VirtualLayoutManager, and it also sets the cell count. Each cell's holder finds its image, text,
 * badge, icon and container views once when the cell is inflated.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class PicGridLayoutAdapter extends DelegateAdapter.Adapter<PicGridLayoutAdapter.PicGridViewHolder> {
    /**
     * Returned by onCreateLayoutHelper, so it decides how this section's cells are placed.
     */
    public final LayoutHelper layoutHelper;
    public final Context context;
    /**
     * The number of cells this section reports. It is public, so a caller that changes it must
     * also notify the adapter.
     */
    public int itemCount;

    public PicGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public PicGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the cell with the parent's layout params but does not attach it; RecyclerView
        // attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.pic_grid_item, parent, false);
        return new PicGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicGridViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Looks up each child view once per inflated cell, so binding does not have to search the view
     * tree again.
     */
    public static class PicGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ImageView badgeImageView;
        public RelativeLayout contentLayout;
        public LinearLayout bottomLayout;
        public ImageView iconImageView;

        public PicGridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.name_text);
            badgeImageView = itemView.findViewById(R.id.badgeImageView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            bottomLayout = itemView.findViewById(R.id.bottomLayout);
            iconImageView = itemView.findViewById(R.id.iconImageView);
        }
    }

}
