/*
 * Lists CrmCustomerBean entries so the user can pick one, with a single EmptyViewHolder row
 * carrying a placeholder message when the list is null or empty. Each row shows the contact, the
 * organ name when one is present, the level, the phone, the last follow time and an optional
 * days-since-contact label. A tap puts the organ id and a contact-phone label into a result
 * intent, sets result code 116 on the hosting activity and finishes it. This is why the adapter
 * holds an Activity rather than a Context.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.databinding.CrmCustomerListItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmChoseBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * May be null. Count and view type treat null the same as empty.
     */
    public List<CrmCustomerBean> beans;

    public CrmChoseBusinessAdapter(Activity activity, List<CrmCustomerBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }


    @Override
    public int getItemCount() {
        // a single placeholder row is shown when there is no data
        if (beans == null || beans.size() == 0) {
            return 1;
        } else {
            return beans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = empty placeholder, 2 = customer item
        if (beans == null || beans.size() == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void replaceBeans(List<CrmCustomerBean> beans) {
        // Keeps the caller's list object, which a later appendBeans adds into.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).binding.emptyText.setText("暂无客户记录");
        } else if (holder instanceof CrmCustomerViewHolder) {
            CrmCustomerBean bean = beans.get(position);
            // TextUtils.isEmpty treats null and "" alike. For example, contact "Wang" with organ
            // name "X" shows "Wang/X", and with an empty organ name it shows "Wang".
            if (TextUtils.isEmpty(bean.getOrgan_name())) {
                ((CrmCustomerViewHolder) holder).binding.textView2.setText(bean.getOrgan_contact());
            } else {
                ((CrmCustomerViewHolder) holder).binding.textView2.setText(bean.getOrgan_contact() + "/" + bean.getOrgan_name());
            }
            ((CrmCustomerViewHolder) holder).binding.textView10.setText(bean.getOrgan_level());
            ((CrmCustomerViewHolder) holder).binding.textView4.setText("手机号码：" + bean.getOrgan_tel());
            ((CrmCustomerViewHolder) holder).binding.textView7.setText("最近跟进：" + bean.getLast_follow_time());
            // The label is hidden for an empty value or "-". The else branch must set VISIBLE
            // again, because a recycled holder may still be hidden from an earlier row. A value of
            // "5" shows "5" followed by the fixed suffix.
            if (TextUtils.isEmpty(bean.getBetween_days()) || "-".equals(bean.getBetween_days())) {
                ((CrmCustomerViewHolder) holder).binding.textView3.setVisibility(View.GONE);
            } else {
                ((CrmCustomerViewHolder) holder).binding.textView3.setVisibility(View.VISIBLE);
                ((CrmCustomerViewHolder) holder).binding.textView3.setText(bean.getBetween_days() + "天未联系");
            }

            // The captured bean is the one returned for this row when it is tapped.
            holder.itemView.setOnClickListener((v) -> onItemClick(bean, v));
        }
    }

    private void onItemClick(CrmCustomerBean bean, View v) {
        Intent intent = new Intent();
        intent.putExtra("BUSINESS_ID", bean.getOrgan_id());
        // The label is contact and phone joined by "-", e.g. "Wang" and "138" give "Wang-138".
        intent.putExtra("BUSINESS_NAME", bean.getOrgan_contact() + "-" + bean.getOrgan_tel());
        // The result is set before finish() so that this intent is the one handed back when the
        // activity closes.
        activity.setResult(116, intent);
        activity.finish();
    }

    public void appendBeans(List<CrmCustomerBean> tempBeans) {
        // Appending to a null list creates one first. The full redraw swaps the placeholder row
        // for customer rows once data arrives.
        if (beans == null) beans = new ArrayList<>();
        beans.addAll(tempBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        } else {
            CrmCustomerListItemBinding binding = CrmCustomerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CrmCustomerViewHolder(binding);
        }
    }

    public static class CrmCustomerViewHolder extends RecyclerView.ViewHolder {
        public CrmCustomerListItemBinding binding;

        public CrmCustomerViewHolder(CrmCustomerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
