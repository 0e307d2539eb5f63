/*
 * Lists banks from certificate bank beans, one text row per bean showing its bank_name. The
 * divider under the last row is hidden. setItems replaces the list and redraws all rows.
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
import www.youcku.com.youchebutler.bean.BankBeanForCertificate;

public class BankAdapterForCertificate extends RecyclerView.Adapter<BankAdapterForCertificate.BusinessViewHolder> {

    public final Context context;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder binds nothing.
     */
    public List<BankBeanForCertificate.DataBean> items;

    public BankAdapterForCertificate(Context context, List<BankBeanForCertificate.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        BankBeanForCertificate.DataBean s = items.get(position);
        holder.textView.setText(s.getBank_name());
        // Only the last row loses its divider. Every other row sets it visible again, because a
        // recycled view may come from a former last row.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_filter, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<BankBeanForCertificate.DataBean> items) {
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
