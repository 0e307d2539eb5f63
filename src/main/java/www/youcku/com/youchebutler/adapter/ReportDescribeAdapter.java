/*
 * Binds a ReportSummaryDescribeBean to one inflated row of six text lines. Related fields are
 * merged by join, which drops empty parts. show hides any line whose final text is empty, so
 * missing data takes no space. A null bean gives zero rows, so onBindViewHolder only runs when a
 * bean is present.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ReportSummaryDescribeBean;

/**
 * One row summing up an inspection report: the grade and score with their explanations, the
 * car's condition, the preparation advice, the problems found and the inspection time.
 */
public class ReportDescribeAdapter extends DelegateAdapter.Adapter<ReportDescribeAdapter.DescribeViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public final ReportSummaryDescribeBean describe;

    public ReportDescribeAdapter(Context context, LayoutHelper layoutHelper, ReportSummaryDescribeBean describe) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.describe = describe;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return describe == null ? 0 : 1;
    }

    @NonNull
    @Override
    public DescribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DescribeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_describe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DescribeViewHolder holder, int position) {
        // Grade and explanation share one line; for example, level A with explanation 车况良好 gives
        // "A 车况良好".
        show(holder.levelText, join(describe.getLevel(), describe.getLevel_explain()));
        show(holder.scoreText, join(describe.getScore(), describe.getScore_desc()));
        show(holder.conditionText, join(describe.getCar_desc(), describe.getCar_condition()));
        // Preparation nests join: the level first, then item and suggestion. Empty parts vanish,
        // so an empty item leaves the level followed by the suggestion.
        show(holder.prepareText, join(describe.getPrepare_level(), join(describe.getPrepare_item(), describe.getPrepare_suggest())));
        // Each problem goes on its own line; a null list hides the line.
        show(holder.problemsText, describe.getProblems() == null ? null : TextUtils.join("\n", describe.getProblems()));
        show(holder.timeText, describe.getDetection_time());
    }

    /**
     * Joins with a space only when both parts have text. An empty first part returns second as it
     * is, which may itself be null or empty.
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + " " + second;
    }

    private static void show(TextView view, String text) {
        // Visibility is set on every bind, so a line hidden in one bind shows again when a later
        // bind has text for it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    public static class DescribeViewHolder extends RecyclerView.ViewHolder {
        public final TextView levelText;
        public final TextView scoreText;
        public final TextView conditionText;
        public final TextView prepareText;
        public final TextView problemsText;
        public final TextView timeText;

        public DescribeViewHolder(@NonNull View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.describe_level_text);
            scoreText = itemView.findViewById(R.id.describe_score_text);
            conditionText = itemView.findViewById(R.id.describe_condition_text);
            prepareText = itemView.findViewById(R.id.describe_prepare_text);
            problemsText = itemView.findViewById(R.id.describe_problems_text);
            timeText = itemView.findViewById(R.id.describe_time_text);
        }
    }
}
