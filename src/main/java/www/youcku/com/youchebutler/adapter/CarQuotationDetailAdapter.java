/*
 * Shows quotation records as a list framed by a header row at position 0 and a footer row at the
 * end that displays the total count. Callers supply the data through the constructor, appendItems
 * or updateItems, and both update methods refresh the whole list. The row count and view type both
 * come from the current items size, so those methods must agree on the same list.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarQuotationDetailBean;

public class CarQuotationDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<CarQuotationDetailBean> items;
    /**
     * Shown only in the footer. Only updateItems sets it, and appending items leaves it unchanged.
     */
    public int totalCount;

    public CarQuotationDetailAdapter(Context context, List<CarQuotationDetailBean> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Adds to the list currently held, so that list must be non-null and modifiable, or addAll
     * throws.
     */
    public void appendItems(List<CarQuotationDetailBean> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes to it by the caller show up after the next
     * refresh.
     */
    public void updateItems(int totalCount, List<CarQuotationDetailBean> newItems) {
        this.items = newItems;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no items, only the header row is shown and there is no footer. Otherwise two extra
        // rows are added, so 3 items give 5 positions.
        if (items == null || items.size() == 0) {
            return 1;
        } else {
            return items.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so a null list is never read when the count is 1.
        if (position == 0) {
            return 0;
        }
        // The footer sits after the last record. With 3 items that is position 4, and positions 1
        // to 3 are record rows.
        if (position == (items.size() + 1)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the footer gets data here, with the text "共计N条" built from totalCount.
        if (holder instanceof LastViewHolder) {
            ((LastViewHolder) holder).countText.setText("共计" + totalCount + "条");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 is the header and type 2 a record row. Anything else, which is type 1, falls
        // through to the footer layout.
        if (viewType == 0) {
            view = View.inflate(context, R.layout.head_quotation_layout, null);
            return new FirstViewHolder(view);
        } else if (viewType == 2) {
            view = View.inflate(context, R.layout.other_quotation_layout, null);
            return new OtherViewHolder(view);
        } else {
            view = View.inflate(context, R.layout.end_quotation_layout, null);
            return new LastViewHolder(view);
        }

    }

    /**
     * Finds the title and expand views in the header layout.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder {
        public TextView tipText, followUpTitle;
        public LinearLayout emptyView;

        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.tv_title_name);
            emptyView = itemView.findViewById(R.id.ll_expand);
            followUpTitle = itemView.findViewById(R.id.tv_expand_count);
        }
    }

    /**
     * Finds the name, mobile, follow-up, browse/share, quote count and quote price views in a
     * record row layout.
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameText, mobileText, followUpText, browseShareNumText, quoteNumText, quotePriceText;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            userNameText = itemView.findViewById(R.id.tv_label_name);
            mobileText = itemView.findViewById(R.id.tv_name);
            followUpText = itemView.findViewById(R.id.tv_expand_count);
            browseShareNumText = itemView.findViewById(R.id.tv_supply_demand);
            quoteNumText = itemView.findViewById(R.id.tv_check_car);
            quotePriceText = itemView.findViewById(R.id.tv_action_car);
        }
    }

    /**
     * Finds the total-count text in the footer layout.
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public LastViewHolder(@NonNull View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_total_count);
        }
    }
}
