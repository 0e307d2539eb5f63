/*
 * Shows ContractAuditInfoBean rows as a four-column table using view binding. onCreateViewHolder
 * inflates a binding and the holder keeps it. onBindViewHolder fills the holder's four text views
 * from the bean at that position and gives row 0 a grey background, so the first row stands apart
 * from the white rows below it.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import www.youcku.com.youchebutler.bean.ContractAuditInfoBean;
import www.youcku.com.youchebutler.databinding.ContractAuditInfoItemBinding;

public class ContractAuditInfoAdapter extends RecyclerView.Adapter<ContractAuditInfoAdapter.ContractAuditInfoViewHolder> {
    public final Context context;
    /**
     * Kept by reference, so changes the caller makes to it appear only after a notify call on this
     * adapter.
     */
    public ArrayList<ContractAuditInfoBean> list;
    /**
     * Holds whichever binding was inflated most recently; binding a row uses the holder's own
     * binding instead.
     */
    public ContractAuditInfoItemBinding binding;

    public ContractAuditInfoAdapter(Context context,ArrayList<ContractAuditInfoBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(ContractAuditInfoViewHolder holder, int position) {
        // bind to the holder's own views, not the most recently inflated ones
        ContractAuditInfoItemBinding binding = holder.binding;
        if (position == 0) {
            binding.layout.setBackgroundColor(Color.parseColor("#F1F1F2"));
        } else {
            binding.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        binding.textView2.setText(list.get(position).getSheetRow1());
        // Column order differs from view naming: textView2 gets sheet row 1 and textView1 gets
        // sheet row 2.
        binding.textView1.setText(list.get(position).getSheetRow2());
        binding.textView3.setText(list.get(position).getSheetRow3());
        binding.textView4.setText(list.get(position).getSheetRow4());
    }

    @Override
    public ContractAuditInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ContractAuditInfoItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new ContractAuditInfoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    public static class ContractAuditInfoViewHolder extends RecyclerView.ViewHolder {
        public final ContractAuditInfoItemBinding binding;

        public ContractAuditInfoViewHolder(@NonNull ContractAuditInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
