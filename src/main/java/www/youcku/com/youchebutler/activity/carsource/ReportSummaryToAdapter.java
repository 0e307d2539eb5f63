/*
 * Adapter for a single vlayout row that inflates the full-report link layout and places it with
 * the LayoutHelper the caller passes in.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * One row, the link to the full report. label is stored, but binding writes nothing, so the row
 * shows the inflated layout unchanged.
 */
public class ReportSummaryToAdapter extends DelegateAdapter.Adapter<ReportSummaryToAdapter.ViewHolder> {

    /**
     * Inflation uses this constructor context rather than the parent's.
     */
    public final Context context;
    /**
     * Returned as is by onCreateLayoutHelper, so the row's placement is chosen wherever the
     * adapter is built.
     */
    public final LayoutHelper layoutHelper;
    public String label;

    public ReportSummaryToAdapter(Context context, LayoutHelper layoutHelper, String label) {
        this.label = label;
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_detail_full_report_link, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * An inner, not static, class, so each holder keeps a reference to its adapter; summaryText is
     * looked up once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView summaryText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            summaryText = itemView.findViewById(R.id.carDetailSubText);
        }
    }
}
