/*
 * Lists received payments in a RecyclerView. Each row shows a label, the amount with a leading
 * "+", the record time and an icon chosen from the label. The list is set in the constructor or by
 * setData and extended by appendData, and each change redraws every row. Tapping a row opens
 * ReceivableDetailActivity with that record's id under the key "id".
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import www.youcku.com.youchebutler.activity.mine.ReceivableDetailActivity;
import www.youcku.com.youchebutler.bean.ReceivablesBean;

public class ReceivableAdapter extends RecyclerView.Adapter<ReceivableAdapter.ViewHolder> {

    public final Context context;
    public List<ReceivablesBean.DataBean> dataList;
    public final int viewType;

    public ReceivableAdapter(Context context, List<ReceivablesBean.DataBean> dataList, int viewType) {
        this.context = context;
        this.dataList = dataList;
        this.viewType = viewType;
    }

    /**
     * Starts the activity directly from the stored context, so no result comes back to this list.
     */
    private void openDetail(ReceivablesBean.DataBean dataBean, View v) {
        Intent intent = new Intent(context, ReceivableDetailActivity.class);
        intent.putExtra("id", dataBean.getId());
        context.startActivity(intent);
    }

    /**
     * Adds to the held list in place, so dataList must be non-null and mutable.
     */
    public void appendData(List<ReceivablesBean.DataBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReceivablesBean.DataBean dataBean = dataList.get(position);
        // 收款信息
            String label_name = dataBean.getLabel_name();
            holder.labelText.setText(label_name);
            holder.amountText.setText("+"+dataBean.getAmount());

            holder.timeText.setText(dataBean.getRecord_time());

            // Labels containing "车款" get one icon; every other label, null included, gets the
            // other.
            if (label_name != null && label_name.contains("车款")){
                holder.iconView.setBackgroundResource(R.drawable.icon_price_1);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.icon_drawback);
            }

            // The divider is hidden under the last row only. It is set both ways because a
            // recycled holder keeps its old visibility. Example: with five rows, only position 4
            // hides it.
            if (position == dataList.size() - 1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            holder.itemLayout.setOnClickListener(view -> openDetail(dataBean, view));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup popup, int viewType) {
        // Inflated without attaching, so RecyclerView decides where the row goes.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.receivable_list_item_view, popup, false);
        return new ViewHolder(item);
    }

    /**
     * Caches the row's views once for each inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView amountText;
        public TextView labelText;
        public TextView timeText;
        public View divider;
        public ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            amountText = itemView.findViewById(R.id.amountText);
            labelText = itemView.findViewById(R.id.tv_address_name);
            timeText = itemView.findViewById(R.id.receivable_list_item_view_timeText);
            iconView = itemView.findViewById(R.id.img_bottom);
            divider = itemView.findViewById(R.id.v_divider);

        }

    }

    /**
     * Takes the caller's list by reference, so later appendData calls add to that same list.
     */
    public void setData(List<ReceivablesBean.DataBean> dataList) {this.dataList = dataList;
        notifyDataSetChanged();
    }
}
