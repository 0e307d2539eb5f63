/*
 * Supplies a vlayout DelegateAdapter section of count identical rows, each inflated from the same
 * label layout and laid out by the LayoutHelper passed in. Each row's action text is given the
 * shared clickListener at bind time, so setClickListener must be called before rows bind; rows
 * already bound keep the previous listener until they are rebound.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class NoShopCarCountLinearLayoutAdapter extends DelegateAdapter.Adapter<NoShopCarCountLinearLayoutAdapter.LinearViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public View.OnClickListener clickListener;
    /**
     * Public and mutable; changing it shows only after the owner notifies the adapter.
     */
    public int count;

    public NoShopCarCountLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor rather than creating a new one.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        holder.actionText.setOnClickListener(clickListener);
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.no_shop_car_count_label_layout, parent, false));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView actionText;

        public LinearViewHolder(View view) {
            super(view);
            // titleText is looked up but not set here, so the row shows the layout's own text.
            titleText = view.findViewById(R.id.textViewMessage);
            actionText = view.findViewById(R.id.textViewButton);
        }
    }
}
