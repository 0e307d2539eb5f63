/*
 * Lists CrmRelateClueBean clues, showing each clue's mobile number and real name, with a single
 * EmptyViewHolder row carrying a placeholder message when the list is null or empty. getItemCount
 * and getItemViewType share the same emptiness test. onCreateViewHolder and onBindViewHolder then
 * pick the empty row or clue rows to match. Tapping a clue opens CrmClueDetailActivity with the
 * clue id. replaceClues swaps the list reference and appendClues adds to it, and both redraw every
 * row.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmRelateClueBean;
import www.youcku.com.youchebutler.databinding.CrmCustomerCluesItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmCustomerCluesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<CrmRelateClueBean> clues;

    /**
     * The constructor takes an ArrayList, but the field is a plain List, so replaceClues can later
     * store any List implementation.
     */
    public CrmCustomerCluesAdapter(Context context, ArrayList<CrmRelateClueBean> clues) {
        this.context = context;
        this.clues = clues;
    }


    @Override
    public int getItemCount() {
        // a single placeholder row is shown when there is no data
        if (clues == null || clues.size() == 0) {
            return 1;
        } else {
            return clues.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = empty placeholder, 2 = clue item
        if (clues == null || clues.size() == 0) {
            // The type depends only on whether clues exist. With no clues the count is 1, so
            // position 0 is type 1.
            return 1;
        } else {
            return 2;
        }
    }

    public void replaceClues(List<CrmRelateClueBean> clues) {
        // Keeps the caller's list object, so a later appendClues adds into that same list.
        this.clues = clues;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).binding.emptyText.setText("暂无对应线索");
        } else if (holder instanceof CrmCustomerCluesViewHolder) {
            // The index is in range because clue holders are only created for a non-empty list,
            // whose size is the item count.
            CrmRelateClueBean bean = clues.get(position);
            ((CrmCustomerCluesViewHolder) holder).binding.mobileText.setText("注冊手机号: " + bean.getMobile());
            ((CrmCustomerCluesViewHolder) holder).binding.realNameText.setText("客户姓名: " + bean.getReal_name());
            holder.itemView.setOnClickListener((v) -> onItemClick(bean, v));
        }
    }

    private void onItemClick(CrmRelateClueBean bean, View v) {
        Intent intent;
        intent = new Intent(context, CrmClueDetailActivity.class);
        // The same fixed fromPage string is sent whichever activity hosts this adapter.
        intent.putExtra("fromPage", "CrmCustomerDetailActivity");
        intent.putExtra("clue_id", bean.getId());
        context.startActivity(intent);
    }

    public void appendClues(List<CrmRelateClueBean> tempClues) {
        // Appending to a null list creates one first. For example, from the empty state, adding 4
        // clues moves the count from 1 placeholder to 4 clue rows.
        if (clues == null) clues = new ArrayList<>();
        clues.addAll(tempClues);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the empty case from getItemViewType. Every other value builds a clue row.
        if (viewType == 1) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        } else {
            CrmCustomerCluesItemBinding binding = CrmCustomerCluesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CrmCustomerCluesViewHolder(binding);
        }
    }

    public static class CrmCustomerCluesViewHolder extends RecyclerView.ViewHolder {
        public CrmCustomerCluesItemBinding binding;

        public CrmCustomerCluesViewHolder(CrmCustomerCluesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
