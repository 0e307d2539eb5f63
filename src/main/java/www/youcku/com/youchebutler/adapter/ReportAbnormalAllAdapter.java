/*
 * Shows a single summary card of abnormal report items, built in code rather than from a layout
 * file. The constructor keeps only the detection sections whose problem_num counts as having
 * problems. getItemCount then gives one item or none, and onBindViewHolder rebuilds the card's
 * text views from the kept sections on each bind.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * 异常项汇总: one card listing, per detection section with problems, each abnormal item and its
 * defects. A report without problems shows no card. reDetectionId is taken for the callers' sake;
 * a re-detection is listed the same way.
 */
public class ReportAbnormalAllAdapter extends DelegateAdapter.Adapter<ReportAbnormalAllAdapter.CardViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Sections with problems, in report order, filled once in the constructor.
     */
    public final List<HttpResponse.DetectionReport> sections = new ArrayList<>();

    public ReportAbnormalAllAdapter(Context context, LayoutHelper layoutHelper,
                                    HttpResponse.ReportDetailData data, String reDetectionId) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // A null report or a null section list leaves this empty, so nothing is shown.
        if (data != null && data.detection_new != null) {
            for (HttpResponse.DetectionReport report : data.detection_new) {
                if (hasProblems(report.problem_num)) {
                    sections.add(report);
                }
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return sections.isEmpty() ? 0 : 1;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is a plain vertical LinearLayout; its children are added at bind time.
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(context, 12);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        LinearLayout card = (LinearLayout) holder.itemView;
        // Old children are removed first, since a rebound card would otherwise keep the rows of
        // the previous bind.
        card.removeAllViews();
        TextView title = text("异常项汇总", 16, "#333333");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(title);
        for (HttpResponse.DetectionReport report : sections) {
            // Section header; for example, position 发动机舱 with problem_num 2 reads "发动机舱  2项异常".
            TextView section = text(report.position + "  " + report.problem_num + "项异常", 14, "#FF4444");
            section.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
            card.addView(section);
            // A section with no sub-items shows only its header.
            if (report.son == null) {
                continue;
            }
            for (HttpResponse.DetestionReportSon son : report.son) {
                // Sub-items whose problem_count counts as no problems are left out.
                if (!hasProblems(son.problem_count)) {
                    continue;
                }
                List<String> defects = new ArrayList<>();
                if (son.son != null) {
                    for (HttpResponse.DetestionReportSonSon defect : son.son) {
                        defects.add(defect.position);
                    }
                }
                // One line per abnormal item: its position, then the defect names joined with 、.
                // For example, defects 划痕 and 凹陷 under 左前门 give 左前门：划痕、凹陷. With no defects, the
                // line ends after the colon.
                card.addView(text(son.position + "：" + TextUtils.join("、", defects), 13, "#666666"));
            }
        }
    }

    /**
     * Only an empty or null count and the exact string "0" mean no problems. Any other text, such
     * as "00", counts as having problems.
     */
    private static boolean hasProblems(String count) {
        return !TextUtils.isEmpty(count) && !"0".equals(count);
    }

    private TextView text(String value, int sizeSp, String color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        // Every line gets 4dp of top padding; section headers replace it with 10dp.
        view.setPadding(0, DensityUtil.dp2px(context, 4), 0, 0);
        return view;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
