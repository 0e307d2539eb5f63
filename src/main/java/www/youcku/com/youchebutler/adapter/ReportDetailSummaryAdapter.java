/*
 * Binds a single summary card from a report's Summary bean into a vlayout section, and shows no
 * row when the bean is null. The card's three texts come from the bean. A re-detection line
 * appears only when the conditions tested in onBindViewHolder hold. With old data display on, each
 * text whose old value is non-empty gets a tappable original field that opens a dialog with the
 * label's text next to that old value.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.MessageBoxDialog;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.databinding.ItemReportSummaryBinding;

/**
 * The summary card of a new-format report: description, summary and remark, and the re-detection
 * result when the report is a re-detection (detectionId set). With showOldData, a text that the
 * re-detection changed has a red label and opens the original result.
 */
public class ReportDetailSummaryAdapter extends DelegateAdapter.Adapter<ReportDetailSummaryAdapter.SummaryViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public final HttpResponse.Summary summary;
    public final boolean showOldData;
    public final String detectionId;
    public final HttpResponse.ReDetectionInfoBean reDetectionInfo;

    public ReportDetailSummaryAdapter(Context context, LayoutHelper layoutHelper, HttpResponse.Summary summary,
                                      boolean showOldData, String detectionId,
                                      HttpResponse.ReDetectionInfoBean reDetectionInfo) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.summary = summary;
        this.showOldData = showOldData;
        this.detectionId = detectionId;
        this.reDetectionInfo = reDetectionInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // At most one row. A null summary gives no row, so onBindViewHolder never reads a null
        // summary.
        return summary == null ? 0 : 1;
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummaryViewHolder(ItemReportSummaryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        ItemReportSummaryBinding binding = holder.binding;
        // The card layout's time and level lines are always hidden on this card.
        binding.detectionTimeText.setVisibility(View.GONE);
        binding.detectionLevelText.setVisibility(View.GONE);
        holder.descriptionText.setText(summary.description);
        holder.summaryText.setText(summary.summary);
        // An empty or null remark hides the whole remark row, not only its text.
        if (StringUtils.isNotEmpty(summary.remark)) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkText.setText(summary.remark);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
        // Text is "result,remark", as on the older report's card.
        if (StringUtils.isNotEmpty(detectionId) && reDetectionInfo != null
                && (StringUtils.isNotEmpty(reDetectionInfo.getRe_detection_result())
                || StringUtils.isNotEmpty(reDetectionInfo.getRe_detection_remark()))) {
            // Shown only when all of these hold: a non-empty detection id, a non-null info bean,
            // and a non-empty result or remark. For example, result "A" and remark "B" give "A,B".
            binding.reDetectionLayout.setVisibility(View.VISIBLE);
            binding.reDetectionText.setText(reDetectionInfo.getRe_detection_result() + "," + reDetectionInfo.getRe_detection_remark());
        } else {
            binding.reDetectionLayout.setVisibility(View.GONE);
        }
        // Without showOldData, no label or original field is touched here.
        if (showOldData) {
            bindOriginalResult(binding.descriptionLabel, binding.descriptionOriginal, summary.description_old_data);
            bindOriginalResult(binding.summaryLabel, binding.summaryOriginal, summary.summary_old_data);
            bindOriginalResult(binding.remarkLabel, binding.remarkOriginal, summary.remark_old_data);
        }
    }

    /**
     * Only non-empty old data changes anything: the label turns red, and viewDown opens the
     * original.
     */
    public final void bindOriginalResult(TextView viewUp, TextView viewDown, String data) {
        if (StringUtils.isNotEmpty(data)) {
            viewUp.setTextColor(Color.parseColor("#FF4444"));
            // The resource-id form also clears any left, top and bottom drawable, so right_icon is
            // the only drawable left on viewDown.
            viewDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
            // The dialog reads the label's text when it is tapped, not when it is bound.
            viewDown.setOnClickListener(v -> showOriginalDialog(viewUp, data));
        }
    }

    private void showOriginalDialog(TextView label, String original) {
        // The message joins the label's trimmed text and the old value with three spaces;
        // "Summary" and "scratch" give "Summary   scratch". The button only dismisses the dialog.
        new MessageBoxDialog.Builder(context)
                .setTitle("原检测结果")
                .setMessage(StringUtils.getText(label) + "   " + original)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final ItemReportSummaryBinding binding;
        public final TextView descriptionText;
        public final TextView summaryText;
        public final TextView remarkText;
        public final View remarkLayout;

        public SummaryViewHolder(@NonNull ItemReportSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // These four views are found by id on the binding's root; the rest of the card is
            // reached through binding.
            descriptionText = itemView.findViewById(R.id.descriptionText);
            summaryText = itemView.findViewById(R.id.summaryText);
            remarkText = itemView.findViewById(R.id.tv_other_summary);
            remarkLayout = itemView.findViewById(R.id.remarkLayout);
        }
    }
}
