/*
 * Supplies one vlayout DelegateAdapter section with a fixed number of rows, each inflated from the
 * receivable payment detail layout. The LayoutHelper passed in is returned from
 * onCreateLayoutHelper, so the enclosing virtual layout places this section's rows with it. The
 * view holder looks up its child views once, when the row is created.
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

public class ReceivableDetailPayAdapter extends DelegateAdapter.Adapter<ReceivableDetailPayAdapter.ReceivableDetailPayViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Set once at construction and returned unchanged by getItemCount, so the row count stays
     * fixed for this adapter's lifetime.
     */
    public final int itemCount;

    public ReceivableDetailPayAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        // Delegates to the four-argument constructor with full-width row params 300 pixels high.
        this(context, layoutHelper, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), itemCount);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public ReceivableDetailPayAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public ReceivableDetailPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still lets
        // the inflater resolve the layout's own width and height.
        return new ReceivableDetailPayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_receivable_payment_detail, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance on every call, and vlayout positions this section's
        // rows with it among the other delegate adapters.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivableDetailPayViewHolder holder, int position) {
    }


    public static class ReceivableDetailPayViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public TextView dateText;
        public TextView statusText;
        public TextView priceText;
        public TextView amountText;
        public TextView feeText;
        public ImageView iconView;
        public TextView countText;
        public TextView actionText;
        public RelativeLayout container;

        /**
         * Each lookup runs once per holder rather than on every bind; a field whose id is missing
         * from item_receivable_payment_detail stays null.
         */
        public ReceivableDetailPayViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name_TV);
            subtitleText = itemView.findViewById(R.id.model_TV);
            dateText = itemView.findViewById(R.id.registeredDate_TV);
            statusText = itemView.findViewById(R.id.service_fee_TV);
            priceText = itemView.findViewById(R.id.price_TV);
            amountText = itemView.findViewById(R.id.TV_pay_price_show);
            feeText = itemView.findViewById(R.id.TV_dfx_price_show);
            iconView = itemView.findViewById(R.id.img_to_be_signed);
            countText = itemView.findViewById(R.id.TV_car_num);
            actionText = itemView.findViewById(R.id.TV_pay_receivable);
            container = itemView.findViewById(R.id.rl_receivables);
        }
    }
}
