/*
 * Shows each record of the given list as one row, copying its fen, money, time, act and area
 * strings into five text views. The list is fixed at construction and must be non-null, because
 * getItemCount and onBindViewHolder use it directly.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BreakRulesBean;

public class BreakRulesAdapter extends RecyclerView.Adapter<BreakRulesAdapter.ViewHolder> {
    public final Context context;
    /**
     * Held by reference, and no setter replaces it, so changes the caller makes appear only after
     * the adapter is notified.
     */
    public final List<BreakRulesBean.UnhandleRecordBean> records;

    public BreakRulesAdapter(Context context, List<BreakRulesBean.UnhandleRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions map one to one onto the list, since there is no header row.
        BreakRulesBean.UnhandleRecordBean unhandleRecordBean = records.get(position);
        holder.fenView.setText(unhandleRecordBean.getFen());
        holder.moneyView.setText(unhandleRecordBean.getMoney());
        holder.timeView.setText(unhandleRecordBean.getTime());
        holder.actView.setText(unhandleRecordBean.getAct());
        holder.areaView.setText(unhandleRecordBean.getArea());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view, one layout per row.
        View view = View.inflate(context, R.layout.item_break_rules_record, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the five record text views once per holder so binds only set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fenView;
        public TextView moneyView;
        public TextView actView;
        public TextView areaView;
        public TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fenView = itemView.findViewById(R.id.fenView);
            moneyView = itemView.findViewById(R.id.moneyView);
            actView = itemView.findViewById(R.id.actView);
            areaView = itemView.findViewById(R.id.areaView);
            timeView = itemView.findViewById(R.id.timeView);
        }
    }
}
