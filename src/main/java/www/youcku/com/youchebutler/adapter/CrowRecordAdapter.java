/*
 * A RecyclerView adapter that shows a crowd or auction record list as a fixed header followed by
 * one row per record. The header at position 0 is stored in a field when it is created. Every bind
 * then uses that stored header to show or hide its empty-state layout, depending on whether
 * records exist. Record rows read their bean at position minus one and show realname, date, price
 * count, browse count and a rank counted down from the list size.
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
import www.youcku.com.youchebutler.bean.AuctionViewBean;

public class CrowRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<AuctionViewBean> dataList;
    /**
     * This is set only in onCreateViewHolder for type 0, and onBindViewHolder uses it on every
     * call, so the header holder must exist before any row is bound.
     */
    public FirstViewHolder firstViewHolder;

    public CrowRecordAdapter(Context context, List<AuctionViewBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<AuctionViewBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header; otherwise the header adds one, so
        // 3 records give 4 rows and an empty list gives only the header.
        if (dataList == null) {
            return 0;
        }
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type (0); every later position is a record row (1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty layout in the header reflects whether any records exist, whichever row is
        // being bound; when there are none it is shown and binding stops early.
        if (dataList == null || dataList.size() == 0 || position < 0) {
            firstViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            firstViewHolder.emptyLayout.setVisibility(View.GONE);
        }


        if (holder instanceof OtherViewHolder) {
            // Record rows sit one past their list index, so position 1 reads index 0; a position
            // past the list size would be out of range and is skipped.
            if (position > dataList.size()) {
                return;
            }
            AuctionViewBean dataBean = dataList.get(position - 1);
            if (dataBean == null) {
                return;
            }

            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            otherViewHolder.nameView.setText(dataBean.getRealname());
            // Ranks count down: with 5 records, position 1 shows 5 and position 5 shows 1.
            otherViewHolder.rankView.setText((dataList.size() - position + 1) + "");
            otherViewHolder.timeView.setText(dataBean.getAdd_date());
            otherViewHolder.priceCountView.setText(dataBean.getPrice_count() + "次");
            otherViewHolder.browseCountView.setText(dataBean.getBrowse() + "次");

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (0 == type) {
            // Both layouts are inflated without a parent, so their root layout parameters are not
            // applied from a parent container.
            View view = View.inflate(context, R.layout.item_crowd_record_header, null);
            firstViewHolder = new FirstViewHolder(view);
            return firstViewHolder;
        } else {
            View view = View.inflate(context, R.layout.item_crowd_record, null);
            return new OtherViewHolder(view);
        }
    }

    public static class FirstViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public LinearLayout emptyLayout;

        public FirstViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.activity_login_tip_titleView);
            countView = view.findViewById(R.id.countView);
            emptyLayout = view.findViewById(R.id.activity_free_deposit_car_order_container);
        }
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView rankView;
        public TextView timeView;
        public TextView priceCountView;
        public TextView browseCountView;

        public OtherViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.bidder_nameView);
            rankView = view.findViewById(R.id.tv_num);
            timeView = view.findViewById(R.id.activity_crm_customer_detail_timeView);
            priceCountView = view.findViewById(R.id.priceCountView);
            browseCountView = view.findViewById(R.id.browseCountView);
        }
    }

}
