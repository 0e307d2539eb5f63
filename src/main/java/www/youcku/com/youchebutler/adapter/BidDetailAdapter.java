/*
 * Shows a bid list with a header row at position 0 followed by one row per bid entry. getItemCount
 * adds one slot for the header, and getItemViewType gives the header type 0 and every later
 * position type 1. onCreateViewHolder keeps the header holder in a field so that onBindViewHolder
 * can show or hide the header's container on each bind. Rows are numbered in descending order, so
 * the first bid row shows the highest number.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BidDetailBean;

public class BidDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<BidDetailBean.DataBean> data;
    /**
     * Set only in onCreateViewHolder for view type 0; onBindViewHolder reads it on every bind,
     * whether a header or a row is being bound.
     */
    public FirstViewHolder firstViewHolder;    //头部竞价表

    public BidDetailAdapter(Context context, List<BidDetailBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 更新数据，刷新界面
     */
    public void updateData(List<BidDetailBean.DataBean> data) {
        // Swaps in the new list reference and redraws every row, the header included.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header; otherwise the header adds one, so
        // 3 bids give 4 rows.
        if (data == null) {
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder inflates the header layout for 0 and the bid row layout for 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With an empty list only the header exists, and its container is shown; with entries it
        // is hidden again on every bind.
        if (data == null || data.size() == 0 || position < 0) {
            firstViewHolder.container.setVisibility(View.VISIBLE);
        } else {
            firstViewHolder.container.setVisibility(View.GONE);
            if (holder instanceof OtherViewHolder) {
                // Row positions run from 1 to data.size(), because position 0 belongs to the
                // header.
                if (position > data.size()) {
                    return;
                }
                // Shifts back by one to skip the header, so position 1 reads entry 0; with 5
                // entries, position 1 is numbered 5 and position 5 is numbered 1.
                BidDetailBean.DataBean dataBean = data.get(position - 1);
                if (dataBean == null) {
                    return;
                }
                ((OtherViewHolder) holder).nameView.setText(dataBean.getRealname());
                ((OtherViewHolder) holder).indexView.setText("" + (data.size() - position + 1));
                ((OtherViewHolder) holder).timeView.setText(dataBean.getAdd_time());
                ((OtherViewHolder) holder).priceView.setText(dataBean.getPrice());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_bid_detail_header, null);
            // Stored so binds of any row can reach the header's container view.
            firstViewHolder = new FirstViewHolder(view);
            return firstViewHolder;
        } else {
            View view = View.inflate(context, R.layout.item_bid_detail, null);
            return new OtherViewHolder(view);
        }
    }

    /**
     * Holds the header's title, count and container views; this adapter itself only toggles
     * container.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public LinearLayout container;

        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.activity_login_tip_titleView);
            countView = itemView.findViewById(R.id.countView);
            container = itemView.findViewById(R.id.activity_free_deposit_car_order_container);
        }
    }

    /**
     * Holds the four text views of one bid row: bidder name, sequence number, time and price.
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView indexView;
        public TextView timeView;
        public TextView priceView;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.bidder_nameView);
            indexView = itemView.findViewById(R.id.tv_num);
            timeView = itemView.findViewById(R.id.activity_crm_customer_detail_timeView);
            priceView = itemView.findViewById(R.id.activity_crm_customer_edit_priceView);
        }
    }
}
