/*
 * Supplies a fixed number of picture cells to a vlayout DelegateAdapter, placed by the
 * LayoutHelper given at construction. getItemCount reports itemCount, which setItemCount can
 * change. onBindViewHolder binds no data, so the inflated pic_item_layout cells show the layout's
 * own content.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class ContractPicGridLayoutAdapter extends DelegateAdapter.Adapter<ContractPicGridLayoutAdapter.MainViewHolder> {
    public final Context context;
    /**
     * Returned by onCreateLayoutHelper so the DelegateAdapter positions these cells with the
     * caller's layout.
     */
    public final LayoutHelper layoutHelper;
    public int itemCount;

    public ContractPicGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_item_layout, parent, false);
        return new MainViewHolder(view);
    }

    /**
     * The list picks up the new count only after the caller sends this adapter a change
     * notification.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Holds the two image views looked up by id in pic_item_layout; a field is null if the layout
     * has no view with that id.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView primaryImage;
        public ImageView secondaryImage;

        public MainViewHolder(View itemView) {
            super(itemView);
            primaryImage = itemView.findViewById(R.id.main_image);
            secondaryImage = itemView.findViewById(R.id.secondary_image);
        }
    }
}
