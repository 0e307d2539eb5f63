/*
 * Feeds a vlayout DelegateAdapter a run of linear rows whose count comes from the itemCount
 * argument, not from the size of the list. Each bind writes the row title from the "ItemTitle"
 * entry of the map at that position. The holder also caches an icon, two side layouts and a
 * divider.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;

import www.youcku.com.youchebutler.R;

public class VLinearLayoutAdapter extends DelegateAdapter.Adapter<VLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Row count, independent of items; when items is non-null it must hold at least this many
     * maps, or binding throws IndexOutOfBoundsException.
     */
    public int itemCount;
    public final ArrayList<HashMap<String, Object>> items;

    public VLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount, ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter uses this helper to place this adapter's rows.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        if (items != null) {
            // The value is cast to String, so a non-string under "ItemTitle" throws
            // ClassCastException; with a null items list the titles stay as inflated.
            holder.titleText.setText((String) items.get(position).get("ItemTitle"));
        }
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_linear_layout, parent, false));
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public View divider;

        /**
         * Views are looked up once per inflated row.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            titleText = itemView.findViewById(R.id.tv_item_title);
            leftLayout = itemView.findViewById(R.id.seller_layout);
            rightLayout = itemView.findViewById(R.id.buyer_layout);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
