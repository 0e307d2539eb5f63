/*
 * Supplies exactly one row, inflated from item_testled_operation_wait, to a vlayout
 * DelegateAdapter, laid out by a LinearLayoutConfig helper. Binding sets nothing, so the row shows
 * the layout's own content.
 */
package www.youcku.com.youchebutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;

public class JiancetTipsAdapter extends DelegateAdapter.Adapter<JiancetTipsAdapter.TipsViewHolder> {
    @NonNull
    @Override
    public TipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_testled_operation_wait, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TipsViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutConfig();
    }

    @Override
    public int getItemCount() {
        // Fixed at one with no backing data, so the row appears once wherever this adapter sits in
        // the delegate list.
        return 1;
    }


    public class TipsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }
}
