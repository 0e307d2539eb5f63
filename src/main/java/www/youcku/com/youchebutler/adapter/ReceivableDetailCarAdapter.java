/*
 * vlayout DelegateAdapter section that shows a fixed number of car rows on a receivable detail
 * screen, each inflated from receivable_detail_car_layout_item. The row count and the LayoutHelper
 * are fixed when the adapter is built, so the section's size changes only when a new adapter is
 * created. The holder finds the title, brand, year, mileage, price, status and detail views of
 * each row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class ReceivableDetailCarAdapter extends DelegateAdapter.Adapter<ReceivableDetailCarAdapter.ReceivableDetailCarViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final int itemCount;

    public ReceivableDetailCarAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        // Delegates to the four-argument constructor, passing full-width layout params 300 pixels
        // tall.
        this(context, layoutHelper, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), itemCount);

    }

    public ReceivableDetailCarAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams childLayoutParams, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        // Returns the count given at construction, whatever data exists elsewhere.
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Gives vlayout the helper passed in, which decides how this section is laid out.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ReceivableDetailCarViewHolder holder, int position) {

    }

    @Override
    public ReceivableDetailCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context, without attaching it to the parent.
        return new ReceivableDetailCarViewHolder(LayoutInflater.from(context).inflate(R.layout.receivable_detail_car_layout_item, parent, false));
    }

    public static class ReceivableDetailCarViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView brandText;
        public TextView yearText;
        public TextView mileageText;
        public TextView priceText;
        public TextView statusText;
        public LinearLayout detailLayout;

        /**
         * Looks up each view once for each inflated row.
         */
        public ReceivableDetailCarViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.receivable_detail_car_layout_item_titleText);
            brandText = itemView.findViewById(R.id.tv_brand);
            yearText = itemView.findViewById(R.id.tv_year);
            mileageText = itemView.findViewById(R.id.tv_mileage);
            priceText = itemView.findViewById(R.id.receivable_detail_car_layout_item_priceText);
            statusText = itemView.findViewById(R.id.tv_status);

            detailLayout = itemView.findViewById(R.id.ll_detail);

        }

    }
}
