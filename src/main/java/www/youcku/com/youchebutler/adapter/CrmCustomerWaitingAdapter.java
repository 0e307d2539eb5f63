/*
 * A RecyclerView adapter that lists customers waiting for follow-up, with a single empty-state row
 * when there is no data. It keeps a list that setData replaces and appendData extends, and both
 * redraw the whole list. It uses view type 1 for the empty placeholder and type 2 for customer
 * rows. When fromPage names the waiting-customer activity, binding also drives that activity's
 * loading indicator. Tapping a row opens the customer detail screen for that row's organ_id.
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
import www.youcku.com.youchebutler.activity.crm.CrmCustomerDetailActivity;
import www.youcku.com.youchebutler.activity.crm.CrmWaitingCustomerActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmCumtomerWaitingBean;
import www.youcku.com.youchebutler.databinding.CrmClueOrCustomerWaitingItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

/**
 * Before any binding, the supplied context must be a CrmWaitingCustomerActivity whenever fromPage
 * equals that class's simple name, because onBindViewHolder casts it.
 */
public class CrmCustomerWaitingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<CrmCumtomerWaitingBean.DataBean> dataList;
    /**
     * This is compared against CrmWaitingCustomerActivity's simple name to decide whether binding
     * may call that activity's loading methods; any other value, or an empty one, turns that off.
     */
    public String fromPage;

    public CrmCustomerWaitingAdapter(Context context, String fromPage, List<CrmCumtomerWaitingBean.DataBean> dataList) {
        this.context = context;
        this.fromPage = fromPage;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the empty placeholder row has a position
        // to occupy; for example, 0 beans gives a count of 1, and 4 beans gives 4.
        return null == dataList || dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position, so it is 1 at every position when there is no data and 2
        // otherwise; onCreateViewHolder branches on exactly these two values.
        return null == dataList || dataList.size() == 0 ? 1 : 2;
    }

    public void setData(List<CrmCumtomerWaitingBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list itself is adopted rather than copied; otherwise its
     * beans are added to the end of the held list, so the caller's list passed earlier is
     * modified.
     */
    public void appendData(List<CrmCumtomerWaitingBean.DataBean> newDataList) {
        if (this.dataList == null) {
            this.dataList = newDataList;
        } else {
            this.dataList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.emptyText.setText("暂无数据");
            emptyViewHolder.binding.emptyText.setTextColor(Color.parseColor("#333333"));
            emptyViewHolder.binding.emptyImage.setBackgroundResource(R.mipmap.empty_common);
            // The empty row is the last thing drawn when nothing loaded, so it hides the
            // activity's loading indicator; this only happens when fromPage matches, and the
            // context cast depends on that.
            if (StringUtils.isNotEmpty(fromPage)&&CrmWaitingCustomerActivity.class.getSimpleName().equals(fromPage)){
                ((CrmWaitingCustomerActivity)context).hideLoading();
            }
        } else {
            // Every customer row bound while fromPage matches calls showLoading on the activity.
            if (StringUtils.isNotEmpty(fromPage)&&CrmWaitingCustomerActivity.class.getSimpleName().equals(fromPage)){
                ((CrmWaitingCustomerActivity)context).showLoading();
            }
            // Position maps directly to the list index because there is no header row; this branch
            // is reached only when the list is non-empty.
            CrmCumtomerWaitingBean.DataBean bean = dataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.binding.contactText.setText(bean.getOrgan_contact());
            viewHolder.binding.telText.setText(bean.getOrgan_tel());

            viewHolder.binding.followTimeText.setText(bean.getFollow_time());
            viewHolder.binding.nextFollowTimeText.setText(bean.getNext_follow_time());
            viewHolder.binding.betweenDaysText.setText("(距离" + bean.getBetween_days() + "天)");

            // The listener captures this bind's bean, and a recycled view gets a new listener on
            // its next bind, so a tap always opens the row currently shown.
            holder.itemView.setOnClickListener(v -> {
                openDetail(bean,v);
            });
        }

    }

    /**
     * The detail screen receives only the organ_id extra, so it has to load everything else
     * itself; the clicked view is not used.
     */
    private void openDetail(CrmCumtomerWaitingBean.DataBean bean, View v) {
        Intent intent = new Intent(context, CrmCustomerDetailActivity.class);
        intent.putExtra("organ_id",bean.getOrgan_id());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (1 == viewType) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new EmptyViewHolder(binding);
        } else {
            CrmClueOrCustomerWaitingItemBinding binding = CrmClueOrCustomerWaitingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ViewHolder(binding);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CrmClueOrCustomerWaitingItemBinding binding;

        public ViewHolder(CrmClueOrCustomerWaitingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
