/*
 * Lists clues that are waiting for follow-up, with one placeholder row when the list is null or
 * empty, decided the same way in getItemCount and getItemViewType. When fromPage names
 * CrmWaitingClueActivity, binding the placeholder calls hideLoading on the hosting activity and
 * binding a clue row calls showLoading. Clue rows show the name, mobile, last and next follow
 * times and the day gap. A tap opens CrmClueDetailActivity with the page name and the clue id.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.activity.crm.CrmWaitingClueActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CluesOrCumtomerWaitingBean;
import www.youcku.com.youchebutler.databinding.CrmClueOrCustomerWaitingItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmClueWaitingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * When this equals "CrmWaitingClueActivity" the context is cast to that class, so the context
     * must be that activity.
     */
    public String fromPage;
    public List<CluesOrCumtomerWaitingBean.DataBean> clues;

    public CrmClueWaitingAdapter(Context context, String fromPage, List<CluesOrCumtomerWaitingBean.DataBean> clues) {
        this.context = context;
        this.fromPage = fromPage;
        this.clues = clues;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.binding.emptyText.setText("暂无数据");
            viewHolder.binding.emptyText.setTextColor(Color.parseColor("#333333"));
            viewHolder.binding.emptyImage.setBackgroundResource(R.mipmap.no_service);

            // Reached only for the placeholder, that is, when there are no clues to show.
            if (StringUtils.isNotEmpty(fromPage) && fromPage.equals("CrmWaitingClueActivity")) {
                ((CrmWaitingClueActivity)context).hideLoading();
            }

            return;
        }

        // Runs for every clue row bound, including rows rebound while scrolling.
        if (StringUtils.isNotEmpty(fromPage) && fromPage.equals("CrmWaitingClueActivity")) {
            ((CrmWaitingClueActivity)context).showLoading();
        }

        CluesOrCumtomerWaitingBean.DataBean dataBean = clues.get(position);
        CluesOrCumtomerWaitingBean.DataBean bean = dataBean;

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.binding.nameTv.setText(bean.getReal_name());
        viewHolder.binding.mobileTv.setText(bean.getMobile());
        viewHolder.binding.lastFollowTimeTv.setText(bean.getLast_follow_time());
        viewHolder.binding.nextFollowTimeTv.setText(bean.getNext_follow_time());
        // For example, leave days of 3 gives "(距离3天)".
        viewHolder.binding.leaveDaysTv.setText("(距离" + bean.getLeave_days() + "天)");

        holder.itemView.setOnClickListener(v -> openClueDetail(bean, v));
    }

    private void openClueDetail(CluesOrCumtomerWaitingBean.DataBean bean, View view) {
        Intent intent = new Intent(context, CrmClueDetailActivity.class);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("clue_id", bean.getId());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            EmptyViewBinding bind = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(bind);
        }

        CrmClueOrCustomerWaitingItemBinding bind = CrmClueOrCustomerWaitingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(bind);
    }

    /**
     * Needs a non-null list already set; the appended rows appear after the full refresh.
     */
    public void addClues(List<CluesOrCumtomerWaitingBean.DataBean> data) {
        clues.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 placeholder row and 8 clues give 8 rows.
        if (clues == null || clues.size() == 0) {
            return 1;
        }
        return clues == null ? 0 : clues.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (clues == null || clues.size() == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Passing null or an empty list switches the view to the placeholder row, whose bind calls
     * hideLoading on the waiting-clue host.
     */
    public void setClues(List<CluesOrCumtomerWaitingBean.DataBean> clues) {
        this.clues = clues;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CrmClueOrCustomerWaitingItemBinding binding;

        public ViewHolder(CrmClueOrCustomerWaitingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
