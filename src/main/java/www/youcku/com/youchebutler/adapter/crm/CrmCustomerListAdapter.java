/*
 * Feeds a page of CRM customers to a RecyclerView. setData swaps the whole list and appendData
 * extends it, and each is followed by a full refresh. getItemCount and getItemViewType test the
 * same null-or-empty condition, so the placeholder type and the single-row count always go
 * together. Each customer row shows name, level, contact with phone, last follow time and days
 * since contact, and starts the detail screen with the row's organ_id.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmCustomerDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.databinding.CrmCustomerListItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

/**
 * Lists CRM customers; a tap opens the customer's detail. A null or empty list is drawn as one
 * empty-state row.
 */
public class CrmCustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Holds the caller's list object itself, not a copy, so appendData adds into that same list.
     */
    public List<CrmCustomerBean> customers;

    public CrmCustomerListAdapter(Context context, List<CrmCustomerBean> customers) {
        this.context = context;
        this.customers = customers;
    }

    public void setData(List<CrmCustomerBean> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    public void appendData(List<CrmCustomerBean> more) {
        // A null list is replaced by a new one, so appending after setData(null) still works. more
        // must not be null, because addAll would throw.
        if (customers == null) {
            customers = new ArrayList<>();
        }
        customers.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row: the placeholder.
        return customers == null || customers.isEmpty() ? 1 : customers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the empty-state row, 2 a customer.
        return customers == null || customers.isEmpty() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new EmptyViewHolder(EmptyViewBinding.inflate(inflater, parent, false));
        }
        return new ViewHolder(CrmCustomerListItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder's text, colour and image are set again on every bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.binding.emptyText.setText("暂无数据");
            emptyHolder.binding.emptyText.setTextColor(Color.parseColor("#333333"));
            emptyHolder.binding.emptyImage.setBackgroundResource(R.mipmap.no_service);
            return;
        }
        CrmCustomerBean bean = customers.get(position);
        CrmCustomerListItemBinding binding = ((ViewHolder) holder).binding;
        binding.textView2.setText(bean.getOrgan_name());
        binding.textView10.setText(bean.getOrgan_level());
        binding.textView4.setText(bean.getOrgan_contact() + "  " + bean.getOrgan_tel());
        binding.textView7.setText(bean.getLast_follow_time());
        // For example, between_days 5 gives "5天未联系".
        binding.textView3.setText(bean.getBetween_days() + "天未联系");
        // The lambda captures this row's bean, so a tap opens the customer most recently bound to
        // this holder.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CrmCustomerDetailActivity.class);
            intent.putExtra("organ_id", bean.getOrgan_id());
            context.startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CrmCustomerListItemBinding binding;

        public ViewHolder(CrmCustomerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
