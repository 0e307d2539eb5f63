/*
 * Lists CRM clues and shows a single placeholder row when the list is null or empty. getItemCount
 * and getItemViewType agree on that case, returning count 1 and view type 1. onCreateViewHolder
 * maps type 1 to an EmptyViewHolder, which onBindViewHolder fills with "暂无数据" and an image; every
 * other type gets a clue row. A tap on a clue row opens CrmClueDetailActivity with the page name
 * and the clue id. setClues replaces the list and addClues appends to it, and both then refresh
 * the whole list.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CluesFollowUpListBean;
import www.youcku.com.youchebutler.databinding.CrmClueListItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmClueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Name of the hosting screen; it decides whether contact days are shown and is forwarded to
     * the detail screen.
     */
    public String fromPage;
    /**
     * Kept by reference; addClues appends into this same list, so it must be mutable and non-null
     * at that point.
     */
    public List<CluesFollowUpListBean.DataBean> clues;

    public CrmClueListAdapter(Context context, String fromPage, List<CluesFollowUpListBean.DataBean> clues) {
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
            return;
        }

        CluesFollowUpListBean.DataBean dataBean = clues.get(position);
        CluesFollowUpListBean.DataBean bean = dataBean;

        ViewHolder viewHolder = (ViewHolder) holder;

        // Contact days are shown only when the host is CrmCluesActivity or CrmSearchClueActivity;
        // any other or empty fromPage hides them. Visibility is set in both branches because a
        // recycled row keeps its previous state.
        if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesActivity") || fromPage.equals("CrmSearchClueActivity"))) {
            viewHolder.binding.contactDaysTv.setText(bean.getContact_days());
            viewHolder.binding.contactDaysTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.contactDaysTv.setVisibility(View.GONE);
        }
        viewHolder.binding.nameTv.setText(bean.getReal_name());
        viewHolder.binding.mobileTv.setText(bean.getMobile());
        viewHolder.binding.lastFollowTimeTv.setText(bean.getLast_follow_time());
        viewHolder.binding.intentionTv.setText(bean.getIntention());

        // A null or empty city hides the whole city layout instead of leaving a blank label.
        if (TextUtils.isEmpty(bean.getCity())) {
            viewHolder.binding.cityLayout.setVisibility(View.GONE);
        } else {
            viewHolder.binding.cityLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.cityTv.setText(bean.getCity());
        }

        // The bean bound here is captured, so the tap opens the clue that was on screen.
        holder.itemView.setOnClickListener(v -> openClueDetail(bean, v));
    }

    private void openClueDetail(CluesFollowUpListBean.DataBean bean, View view) {
        Intent intent = new Intent(context, CrmClueDetailActivity.class);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("clue_id", bean.getId());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 only comes from getItemViewType when the list is null or empty.
        if (viewType == 1) {
            EmptyViewBinding bind = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(bind);
        }

        CrmClueListItemBinding bind = CrmClueListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(bind);
    }

    /**
     * Needs a non-null list already set; for example, appending a page of 10 to 20 clues gives 30
     * rows.
     */
    public void addClues(List<CluesFollowUpListBean.DataBean> data) {
        clues.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 placeholder row and 5 clues give 5 rows.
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
     * Passing null or an empty list switches the view to the placeholder row.
     */
    public void setClues(List<CluesFollowUpListBean.DataBean> clues) {
        this.clues = clues;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CrmClueListItemBinding binding;

        public ViewHolder(CrmClueListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
