/*
 * Feeds a ranking list into a vlayout DelegateAdapter section laid out by the LayoutHelper it was
 * given. The section holds one row per ranking entry plus a footer showing the label followed by
 * "名". When the list is null or empty, it holds a single empty-state view instead. getItemViewType
 * returns 0 for rows, 1 for the footer and 2 for the empty view; onCreateViewHolder inflates a
 * view-binding layout for each type, and onBindViewHolder fills a holder according to its class.
 * setRankingData swaps the list and the label together, then redraws.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CustomerManageBean;
import www.youcku.com.youchebutler.databinding.CustomerManageRankingEmptyViewBinding;
import www.youcku.com.youchebutler.databinding.CustomerManageRankingItemViewBinding;
import www.youcku.com.youchebutler.databinding.CustomerRankingFootViewBinding;

public class RankingLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public String rankingLabel;
    public List<CustomerManageBean.DataBean.RankingDataBean> rankingList;

    public RankingLayoutAdapter(Context context, LayoutHelper layoutHelper, List<CustomerManageBean.DataBean.RankingDataBean> rankingList, String rankingLabel) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.rankingLabel = rankingLabel;
        this.rankingList = rankingList;
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the footer. Example: three entries give four items; with no
        // entries, the single slot is the empty view.
        if (rankingList == null || rankingList.size() == 0) {
            return 1;
        } else {
            return rankingList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three entries: positions 0 to 2 are rows (type 0), and position 3, equal to
        // the size, is the footer (type 1).
        if (rankingList == null || rankingList.size() == 0) {
            return 2;
        }
        if (position == rankingList.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 设置排行榜数据
     *
     * @param rankingList 排行榜list
     */
    public void setRankingData(List<CustomerManageBean.DataBean.RankingDataBean> rankingList, String label) {
        // The list and the label are both set before the refresh, so rows and footer redraw from
        // the same state.
        this.rankingList = rankingList;
        this.rankingLabel = label;
        notifyDataSetChanged();
    }


    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Holders are told apart with instanceof, matching the types built in onCreateViewHolder.
        // The empty view gets a fixed text and icon, and its background is cleared.
        if(viewHolder instanceof EmptyViewHolder){
            ((EmptyViewHolder) viewHolder).emptyText.setText("暂无数据");
            ((EmptyViewHolder)viewHolder).emptyImage.setImageResource(R.drawable.icon_empty_rank);
            ((EmptyViewHolder)viewHolder).emptyImage.setBackground(null);
        }

        if(viewHolder instanceof LinearViewHolder){
            // Only row positions reach this branch, and each is below the list size, so
            // get(position) stays in range.
            CustomerManageBean.DataBean.RankingDataBean rankingData = rankingList.get(position);
            LinearViewHolder realView = (LinearViewHolder)viewHolder;
            realView.binding.rankingNumText.setText(rankingData.getRanking_num());
            realView.binding.nameText.setText(rankingData.getName());
            // The number and the unit are joined with no space between them.
            realView.binding.numText.setText(rankingData.getNum() + rankingData.getUnit());
        }

        if(viewHolder instanceof LastViewHolder){
            LastViewHolder realView = (LastViewHolder)viewHolder;
            realView.binding.footText.setText(rankingLabel + "名");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 2 is the empty view and 0 is a ranking row. Anything else becomes the footer, and
        // getItemViewType produces that only as 1.
        if (viewType == 2) {
            CustomerManageRankingEmptyViewBinding inflate = CustomerManageRankingEmptyViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new EmptyViewHolder(inflate.getRoot());
        }
      else if (viewType == 0) {
            CustomerManageRankingItemViewBinding binding = CustomerManageRankingItemViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new LinearViewHolder(binding);
        } else {
            CustomerRankingFootViewBinding binding = CustomerRankingFootViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new LastViewHolder(binding);
        }

    }


    /**
     * Holds the view binding of one ranking row.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder{
        public CustomerManageRankingItemViewBinding binding;
        public LinearViewHolder(CustomerManageRankingItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the view binding of the footer row.
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder{
        public CustomerRankingFootViewBinding binding;
        public LastViewHolder(CustomerRankingFootViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
