/*
 * Shows a customer's related contacts in a RecyclerView, one row per CorrelationInfoBean with its
 * mobile, real name, organization name and role, or a single empty-state row when the list is null
 * or empty. getItemCount and getItemViewType use the same null-or-empty test. onCreateViewHolder
 * turns type 1 into an EmptyViewHolder and any other type into a CrmCustomerFollowViewHolder, and
 * onBindViewHolder tells the two apart with instanceof. addCorrelations appends to the held list
 * in place.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CorrelationInfoBean;
import www.youcku.com.youchebutler.databinding.CrmCustomerFollowItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmCustomerFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so the caller's list and this field are the same object and appends made
     * here show up in both.
     */
    public List<CorrelationInfoBean> correlationList;
    public final Context context;

    public CrmCustomerFollowAdapter(Context context, List<CorrelationInfoBean> correlationList) {
        this.context = context;
        this.correlationList = correlationList;
    }

    public void addCorrelations(List<CorrelationInfoBean> correlationList) {
        if (this.correlationList == null) {
            this.correlationList = new ArrayList<>();
        }
        // A null argument makes addAll throw. A full refresh is needed because the first append
        // replaces the empty row with records, which changes the view type.
        this.correlationList.addAll(correlationList);
        notifyDataSetChanged();
    }

    public void setCorrelationList(List<CorrelationInfoBean> correlationList) {
        // Null is accepted here and brings the empty row back.
        this.correlationList = correlationList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as one item so the empty row appears: 0 records give
        // 1, 3 records give 3.
        return correlationList == null || correlationList.size() == 0 ? 1 : correlationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the list shows either all records or only the
        // empty row.
        return correlationList == null || correlationList.size() == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.emptyText.setText("暂无相关联系人");
        } else if (holder instanceof CrmCustomerFollowViewHolder) {
            // The index is in range because this holder type is only created when the item count
            // equals the list size.
            CorrelationInfoBean correlationBean = correlationList.get(position);

            CrmCustomerFollowViewHolder viewHolder = (CrmCustomerFollowViewHolder) holder;
            viewHolder.binding.textView4.setText("注冊手机号: " + correlationBean.getMobile());
            viewHolder.binding.textView3.setText("客户姓名: " + correlationBean.getRealname());
            viewHolder.binding.textView2.setText("关联公司: " + correlationBean.getOrgan_name());
            viewHolder.binding.textView5.setText("角色: " + correlationBean.getRole());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyBinding);
        }
        CrmCustomerFollowItemBinding itemBinding = CrmCustomerFollowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CrmCustomerFollowViewHolder(itemBinding);
    }

    public static class CrmCustomerFollowViewHolder extends RecyclerView.ViewHolder {
        public CrmCustomerFollowItemBinding binding;

        public CrmCustomerFollowViewHolder(CrmCustomerFollowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
