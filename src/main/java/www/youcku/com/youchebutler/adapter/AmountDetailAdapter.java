/*
 * Turns a list of MoneyDetailsBean into rows that show a type name, amount, record time, type icon
 * and divider. onCreateViewHolder inflates item_amount_detail through the context's inflater
 * service, and the ViewHolder looks up its child views once. onBindViewHolder then fills those
 * views for each position. The list is kept by reference, and a null list shows no rows.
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

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AmountDetailBean;

public class AmountDetailAdapter extends RecyclerView.Adapter<AmountDetailAdapter.ViewHolder> {

    public final Context context;

    public List<AmountDetailBean.MoneyDetailsBean> beans;

    /**
     * The list is stored as passed in, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    public AmountDetailAdapter(Context context, List<AmountDetailBean.MoneyDetailsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AmountDetailBean.MoneyDetailsBean bean = beans.get(position);
        String typeName = bean.getType_name();
        holder.typeNameView.setText(typeName);
        holder.amountView.setText(bean.getAmount());
        holder.recordTimeView.setText(bean.getRecord_time());
        // car payment entries get their own icon
        if (typeName != null && typeName.contains("车款")) {
            holder.typeIcon.setBackgroundResource(R.mipmap.amount_type_car_payment);
        } else {
            holder.typeIcon.setBackgroundResource(R.mipmap.amount_type_other);
        }
        // The divider is hidden only under the last row, and the else branch restores it because a
        // recycled holder may still be GONE. For example, with 3 items, position 2 hides the
        // divider and positions 0 and 1 show it.
        if (position == beans.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public AmountDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the view itself while the parent still
        // supplies layout params.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_amount_detail, parent, false);
        return new AmountDetailAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list. onBindViewHolder has no such guard, because it is only
        // called for positions below this count.
        return beans == null ? 0 : beans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;

        public TextView amountView;

        public TextView typeNameView;

        public TextView recordTimeView;

        public ImageView typeIcon;

        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_layout_amount_detail);
            amountView = itemView.findViewById(R.id.tv_layout_amount_detail_amount);
            typeNameView = itemView.findViewById(R.id.tv_layout_amount_detail_type_name);
            typeIcon = itemView.findViewById(R.id.iv_layout_amount_detail_type_icon);
            recordTimeView = itemView.findViewById(R.id.tv_layout_amount_detail_record_time);
            divider = itemView.findViewById(R.id.view_layout_amount_detail_line);
        }
    }
}
