/*
 * Shows a list of bank name strings, one text row each, with the divider under the last row
 * hidden. setItems swaps the list and redraws every row, and a null list shows no rows at all.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BusinessViewHolder> {

    public final Context context;
    public List<String> items;

    public BankAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        String bankName = items.get(position);
        holder.textView.setText(bankName);
        // The divider is hidden only on the last row and set back to visible otherwise, so
        // recycled views never keep a stale state.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the item layout's own params apply.
        return new BusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_filter, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;
        public final View divider;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
