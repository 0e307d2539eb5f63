/*
 * Renders one vehicle inspection-report card inside a vlayout DelegateAdapter and sends taps on it
 * to the matching report screen. The caller passes the car id and detection status to the
 * constructor, then supplies detail beans through the setters, and each setter also overwrites
 * detectionType. onCreateViewHolder picks one of three layouts from detectionType and
 * detectionStatus. onBindViewHolder then decides what to draw from which views that layout
 * actually contains: a problem list, a remark row, a third-party report button, or a plain status
 * message. The click handlers start ReportType2 to ReportType5 activities or WebViewActivity,
 * passing the car id, an optional CurrentItem index or a report URL.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import unnamed.AppUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.carsource.ReportType2Activity;
import www.youcku.com.youchebutler.activity.carsource.ReportType3Activity;
import www.youcku.com.youchebutler.activity.carsource.ReportType4Activity;
import www.youcku.com.youchebutler.activity.carsource.ReportType5Activity;
import www.youcku.com.youchebutler.bean.CarDetailBeanType2;
import www.youcku.com.youchebutler.bean.CarDetailBeanType3;
import www.youcku.com.youchebutler.bean.CarDetailBeanType4;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.ThirdPartyReport;

/**
 * 汽车报告布局Adapter,用于处理报告相关的类型
 */
public class CarReportLayoutAdapter extends DelegateAdapter.Adapter<CarReportLayoutAdapter.CarReportHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Sent as the "car_id" extra by every native report handler below.
     */
    public final String carId;//车源id
    /**
     * Compared with "完成检测" (detection completed) when choosing the layout, and with "未完成检测"
     * (detection not completed) in the status-message branch of onBindViewHolder.
     */
    public final String detectionStatus;//车源是否已检测
    public String reportTag;
    /**
     * Written by every setCarInfoType* call, so the setter called last decides its value; "1"
     * selects the type1 layout in onCreateViewHolder.
     */
    public String detectionType;//检测类型
    /**
     * When several of these beans are set, both the problem-list and the remark paths of
     * onBindViewHolder use the first non-null one in the order type 5, type 2, type 3, type 4.
     */
    public CarDetailBeanType5.CarInfoBean carInfoType5;
    public CarDetailBeanType4.CarInfoBean carInfoType4;
    public CarDetailBeanType3.CarInfoBean carInfoType3;
    public CarDetailBeanType2.CarInfoBean carInfoType2;
    /**
     * Shown only when the inflated layout has neither a problem container nor a remark row, and
     * only when its report URL is non-empty.
     */
    public ThirdPartyReport thirdPartyReport;


    public CarReportLayoutAdapter(Context context, LayoutHelper layoutHelper, String carID, String detectionStatus, String reportTag) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_200)), carID, detectionStatus, reportTag);
    }

    /**
     * Stores the fixed identity of the card; the detail beans and the third-party report arrive
     * later through the setters, which must run before the holder is created and bound.
     */
    public CarReportLayoutAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, String carID, String detectionStatus, String reportTag) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carId = carID;
        this.detectionStatus = detectionStatus;
        this.reportTag = reportTag;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper supplied by the caller, so the vlayout manager positions this card
        // with whatever helper the host screen built.
        return layoutHelper;
    }

    @NonNull
    @Override
    public CarReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout reflects detectionType and detectionStatus at the moment the holder is
        // created. Example: detectionType "1" gives the type1 layout even when the status is
        // "未完成检测"; detectionType "2" with status "完成检测" gives the detected layout; any other
        // combination gives the undetected layout.
        if ("1".equals(detectionType) || "完成检测".equals(detectionStatus)) {
            if (StringUtils.isNotEmpty(detectionType) && detectionType.equals("1")) {
                return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.item_car_report_type1, parent, false));
            } else {
                // Reached only when detectionType is not "1" but the status is "完成检测".
                return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.item_car_report_detected, parent, false));
            }
        } else {
            return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.item_car_report_undetected, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CarReportHolder holder, int position) {
        LinearLayout problemLayout = holder.problemContainer;
        RelativeLayout linearLayout = holder.remarkLayout;
        if (problemLayout != null) {
            // The same container is filled again on every bind; without clearing it first, each
            // rebind would append a second copy of every problem row.
            problemLayout.removeAllViews();
            if (carInfoType5 != null) {
                CarDetailBeanType5.CarInfoBean.SummaryBean summary = carInfoType5.getSummary();
                List<CarDetailBeanType5.CarInfoBean.SummaryBean.TestSummaryBean> test_summaryList = summary.getTest_summary();
                if (test_summaryList != null) {
                    // Builds one text block from the test summaries. Example: title "A" with desc
                    // ["x","y"] followed by title "B" with desc [] gives "A\nx\ny\nB\n" before
                    // highlightTags formats it.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (CarDetailBeanType5.CarInfoBean.SummaryBean.TestSummaryBean t : test_summaryList) {
                        stringBuilder.append(t.getTitle()).append("\n");
                        for (String s : t.getDesc()) {
                            stringBuilder.append(s).append("\n");
                        }
                    }
                    holder.summaryText.setText(AppUtils.highlightTags(stringBuilder.toString()));
                }
                // Shows the detection time and the summary type separated by one space, e.g. time
                // T and type S give "T S".
                holder.timeText.setText(summary.getDetection_time() + " " + summary.getSummary_type());
                List<CarDetailBeanType5.CarInfoBean.ProblemBean> problem = carInfoType5.getProblem();
                // Adds one count row per problem entry, showing problem_count against count, each
                // suffixed with "项" (items).
                for (int i = 0; i < problem.size(); i++) {
                    CarDetailBeanType5.CarInfoBean.ProblemBean problemBean = problem.get(i);
                    View itemView1 = View.inflate(context, R.layout.item_car_report_problem_count, null);
                    TextView problemText = itemView1.findViewById(R.id.item_problem_text);
                    TextView problemNumber = itemView1.findViewById(R.id.item_problem_number);
                    TextView problemTotal = itemView1.findViewById(R.id.item_problem_total);
                    problemText.setText(problemBean.getPosition());
                    int problem_count = problemBean.getProblem_count();
                    problemNumber.setVisibility(View.VISIBLE);
                    problemNumber.setText(problem_count + "项");
                    problemTotal.setText(problemBean.getCount() + "项");
                    problemLayout.addView(itemView1);
                    // The lambda needs an effectively final copy of the loop index; tapping the
                    // third row therefore passes CurrentItem 2 to ReportType5Activity.
                    int finalI = i;
                    itemView1.setOnClickListener(v -> openType5Item(finalI, v));
                }
                // Both buttons open ReportType5Activity with only the car id, so no CurrentItem
                // extra is sent.
                holder.type4Button.setOnClickListener(this::openType5Report);
                holder.type5Button.setOnClickListener(this::openType5Summary);
            } else if (carInfoType2 != null) {
                CarDetailBeanType2.CarInfoBean.SummaryBean summary = carInfoType2.getSummary();
                holder.summaryText.setText(AppUtils.highlightTags(summary.getTest_summary()));
                holder.timeText.setText(summary.getDetection_time() + " " + summary.getSummary_type());
                // Type 2 rows show a name and a status text and have no click handler of their
                // own; a tap on the whole container, or on either button, opens the type 2 report.
                for (CarDetailBeanType2.CarInfoBean.ProblemBean problem : carInfoType2.getProblem()) {
                    View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                    TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                    TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                    problemText2.setText(problem.getName());
                    problemStatus.setText(problem.getNumber_name());
                    problemLayout.addView(itemView1);
                }
                holder.type4Button.setOnClickListener(this::openType2Report);
                holder.type5Button.setOnClickListener(this::openType2Report);
                problemLayout.setOnClickListener(this::openType2Report);
            } else if (carInfoType3 != null) {
                CarDetailBeanType3.CarInfoBean.SummaryBean summary = carInfoType3.getSummary();
                holder.summaryText.setText(AppUtils.highlightTags(summary.getTest_summary()));
                holder.timeText.setText(summary.getDetection_time() + " " + summary.getSummary_type());
                CarDetailBeanType3.CarInfoBean.ProblemBean problem = carInfoType3.getProblem();
                // Type 3 has five fixed slots, A to E. A slot gets a row only when it is non-null
                // and its detail is not "正常" (normal). Example: A detail "正常" and B detail "漏油"
                // produce a single row for B.
                if (problem != null) {
                    CarDetailBeanType3.CarInfoBean.ProblemBean.ABean a = problem.getA();
                    if (a != null && !"正常".equals(a.getDetail())) {
                        View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                        TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                        TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                        problemText2.setText(a.getName());
                        problemStatus.setText(a.getDetail());
                        problemLayout.addView(itemView1);
                    }
                    CarDetailBeanType3.CarInfoBean.ProblemBean.BBean b = problem.getB();
                    if (b != null && !"正常".equals(b.getDetail())) {
                        View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                        TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                        TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                        problemText2.setText(b.getName());
                        problemStatus.setText(b.getDetail());
                        problemLayout.addView(itemView1);
                    }
                    CarDetailBeanType3.CarInfoBean.ProblemBean.CBean c = problem.getC();
                    if (c != null && !"正常".equals(c.getDetail())) {
                        View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                        TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                        TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                        problemText2.setText(c.getName());
                        problemStatus.setText(c.getDetail());
                        problemLayout.addView(itemView1);
                    }
                    CarDetailBeanType3.CarInfoBean.ProblemBean.DBean d = problem.getD();
                    if (d != null && !"正常".equals(d.getDetail())) {
                        View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                        TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                        TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                        problemText2.setText(d.getName());
                        problemStatus.setText(d.getDetail());
                        problemLayout.addView(itemView1);
                    }
                    CarDetailBeanType3.CarInfoBean.ProblemBean.EBean e = problem.getE();
                    if (e != null && !"正常".equals(e.getDetail())) {
                        View itemView1 = View.inflate(context, R.layout.item_car_report_problem_status, null);
                        TextView problemText2 = itemView1.findViewById(R.id.item_problem_text2);
                        TextView problemStatus = itemView1.findViewById(R.id.item_problem_status);
                        problemText2.setText(e.getName());
                        problemStatus.setText(e.getDetail());
                        problemLayout.addView(itemView1);
                    }
                }
                // Every click target in the type 3 card opens the same screen with only the car
                // id.
                problemLayout.setOnClickListener(this::openType3Report);
                holder.type4Button.setOnClickListener(this::openType3Report);
                holder.type5Button.setOnClickListener(this::openType3Report);
            } else {
                // Fallback branch: carInfoType4 must be set here, and its summary and problem,
                // with A and C beans, must be non-null, since all of them are read without checks.
                CarDetailBeanType4.CarInfoBean.SummaryBean summary = carInfoType4.getSummary();
                holder.summaryText.setText(AppUtils.highlightTags(summary.getTest_summary()));
                holder.timeText.setText(summary.getDetection_time() + " " + summary.getSummary_type());
                CarDetailBeanType4.CarInfoBean.ProblemBean problem = carInfoType4.getProblem();
                CarDetailBeanType4.CarInfoBean.ProblemBean.ABean a = problem.getA();
                // Row for slot A shows Y as the count and N as the total; a tap opens
                // ReportType4Activity with CurrentItem 0.
                View itemView1 = View.inflate(context, R.layout.item_car_report_problem_count, null);
                TextView problemText = itemView1.findViewById(R.id.item_problem_text);
                TextView problemNumber = itemView1.findViewById(R.id.item_problem_number);
                TextView problemTotal = itemView1.findViewById(R.id.item_problem_total);
                problemText.setText(a.getName());
                problemNumber.setText(a.getY() + "项");
                problemTotal.setText(a.getN() + "项");
                problemLayout.addView(itemView1);
                itemView1.setOnClickListener(this::openType4FirstItemDefault);

                CarDetailBeanType4.CarInfoBean.ProblemBean.CBean c = problem.getC();
                // Row for slot C uses the same count layout; a tap opens ReportType4Activity with
                // CurrentItem 1.
                View itemView2 = View.inflate(context, R.layout.item_car_report_problem_count, null);
                TextView fireText = itemView2.findViewById(R.id.item_problem_text);
                TextView fireNumber = itemView2.findViewById(R.id.item_problem_number);
                TextView fireTotal = itemView2.findViewById(R.id.item_problem_total);
                fireText.setText(c.getName());
                fireNumber.setText(c.getY() + "项");
                fireTotal.setText(c.getN() + "项");
                problemLayout.addView(itemView2);
                itemView2.setOnClickListener(this::openType4FirstItem);
                holder.type4Button.setOnClickListener(this::openType4Report);
                holder.type5Button.setOnClickListener(this::openType4Summary);
            }
        } else if (linearLayout != null) {
            // Declared final so the click lambda below can capture it; the bean priority matches
            // the problem-list branch.
            final String reportURL;
            if (carInfoType5 != null) {
                reportURL = carInfoType5.getReport_url();
                // When StringUtils.isNotEmpty rejects the remark, the report_remark_empty string
                // resource is shown instead.
                holder.remarkText.setText(StringUtils.isNotEmpty(carInfoType5.getReport_remark()) ? carInfoType5.getReport_remark() : context.getString(R.string.report_remark_empty));
            } else if (carInfoType2 != null) {
                reportURL = carInfoType2.getReport_url();
                holder.remarkText.setText(StringUtils.isNotEmpty(carInfoType2.getReport_remark()) ? carInfoType2.getReport_remark() : context.getString(R.string.report_remark_empty));
            } else if (carInfoType3 != null) {
                reportURL = carInfoType3.getReport_url();
                holder.remarkText.setText(StringUtils.isNotEmpty(carInfoType3.getReport_remark()) ? carInfoType3.getReport_remark() : context.getString(R.string.report_remark_empty));
            } else {
                reportURL = carInfoType4.getReport_url();
                holder.remarkText.setText(StringUtils.isNotEmpty(carInfoType4.getReport_remark()) ? carInfoType4.getReport_remark() : context.getString(R.string.report_remark_empty));
            }
            // The URL is captured at bind time, so a bean set later does not change it until the
            // card is bound again.
            holder.remarkLayout.setOnClickListener(v -> openWebReport(reportURL, v));
        } else if (thirdPartyReport != null && !TextUtils.isEmpty(thirdPartyReport.getReport_url())) {
            // Third-party layout: shows the link button and hides the status texts.
            // thirdPartyHintText and reportStatusText are the same view, so hiding one hides the
            // other.
            holder.thirdPartyLayout.setVisibility(View.VISIBLE);
            holder.thirdPartyButton.setVisibility(View.VISIBLE);
            holder.thirdPartyStatusText.setVisibility(View.GONE);
            holder.thirdPartyHintText.setVisibility(View.GONE);
            holder.reportStatusText.setVisibility(View.GONE);
            holder.thirdPartyDescText.setText(thirdPartyReport.getDescription());
            holder.thirdPartyButton.setOnClickListener(this::openThirdPartyReport);
        } else {
            // No report is available. Making reportStatusText visible also makes
            // thirdPartyHintText visible, because they share a view.
            holder.thirdPartyLayout.setVisibility(View.GONE);
            holder.reportStatusText.setVisibility(View.VISIBLE);
            // For "未完成检测" (detection not completed), the type 4 test summary is shown when
            // present, with a hint saying the report will be viewable soon.
            if ("未完成检测".equals(detectionStatus)) {
                if (carInfoType4 != null && carInfoType4.getSummary() != null) {
                    String test_summary = carInfoType4.getSummary().getTest_summary();
                    holder.thirdPartyStatusText.setText(test_summary);
                }
                holder.thirdPartyHintText.setText("就快要可以查看检测报告了，再等等哦");
            } else {
                // Any other status counts as not inspected: the button is hidden, the status reads
                // "未检测" (not inspected) and the hint says the car has not been inspected yet.
                holder.thirdPartyButton.setVisibility(View.GONE);
                holder.thirdPartyStatusText.setVisibility(View.VISIBLE);
                holder.thirdPartyHintText.setVisibility(View.VISIBLE);
                holder.thirdPartyStatusText.setText("未检测");
                holder.thirdPartyHintText.setText("该车还未检测哦");
            }
        }
    }

    //网页端检测报告
    private void openWebReport(String url, View view) {
        // Opens the report URL in WebViewActivity with the fixed title "检测报告" (inspection report);
        // the tapped view is not used.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "检测报告");
        context.startActivity(intent);
    }

    //第5类型项的具体跳转
    private void openType5Item(int finalI, View v) {
        // The index passed in is the position of the tapped row in the type 5 problem list.
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("CurrentItem", finalI);
        context.startActivity(intent);
    }

    //第5类型检测报告点击
    private void openType5Report(View view) {
        // Sends only the car id, so ReportType5Activity gets no CurrentItem extra.
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    private void openThirdPartyReport(View view) {
        // Reads thirdPartyReport when the tap happens, not when the card was bound; the handler is
        // attached only after that field was checked as non-null.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", thirdPartyReport.getReport_url());
        intent.putExtra("title", "检测报告");
        context.startActivity(intent);
    }

    //第5类型检测详情点击
    private void openType5Summary(View v) {
        // Builds the same intent as openType5Report; the two buttons differ only in the method
        // they call.
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    //第二类型检测报告点击
    private void openType2Report(View view) {
        // Shared by the container and both buttons of the type 2 card.
        Intent type2Intent = new Intent(context, ReportType2Activity.class);
        type2Intent.putExtra("car_id", carId);
        context.startActivity(type2Intent);
    }

    //第三类型检测报告的跳转
    private void openType3Report(View v) {
        // Shared by the container and both buttons of the type 3 card.
        Intent type3Intent = new Intent(context, ReportType3Activity.class);
        type3Intent.putExtra("car_id", carId);
        context.startActivity(type3Intent);
    }

    //第4类型项的点击跳转
    private void openType4FirstItemDefault(View v) {
        // Bound to the slot A row; the fixed CurrentItem 0 matches its position as the first row
        // added.
        Intent type4Intent = new Intent(context, ReportType4Activity.class);
        type4Intent.putExtra("car_id", carId);
        type4Intent.putExtra("CurrentItem", 0);
        context.startActivity(type4Intent);
    }

    //第4类型查看完整报告
    private void openType4Summary(View v) {
        // Sends only the car id, so ReportType4Activity gets no CurrentItem extra.
        Intent type4Intent = new Intent(context, ReportType4Activity.class);
        type4Intent.putExtra("car_id", carId);
        context.startActivity(type4Intent);
    }

    //第4类型项的点击跳转
    private void openType4FirstItem(View v) {
        // Bound to the slot C row, the second row added, so CurrentItem is 1.
        Intent type4Intent = new Intent(context, ReportType4Activity.class);
        type4Intent.putExtra("car_id", carId);
        type4Intent.putExtra("CurrentItem", 1);
        context.startActivity(type4Intent);
    }

    //第4类型检测报告
    private void openType4Report(View view) {
        // Builds the same intent as openType4Summary and is attached to the other button.
        Intent type4Intent = new Intent(context, ReportType4Activity.class);
        type4Intent.putExtra("car_id", carId);
        context.startActivity(type4Intent);
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one card in its section of the delegate layout.
        return 1;
    }

    /**
     * carInfo must be non-null, because its detection type is read at once. The setter does not
     * notify the adapter, so the caller has to refresh the view afterwards.
     */
    public void setCarInfoType5(CarDetailBeanType5.CarInfoBean carInfo) {
        this.carInfoType5 = carInfo;
        detectionType = carInfo.getDetection_type();
    }

    /**
     * Same contract as the other bean setters; this bean is also the only one read in the
     * status-message branch.
     */
    public void setCarInfoType4(CarDetailBeanType4.CarInfoBean carInfo) {
        this.carInfoType4 = carInfo;
        detectionType = carInfo.getDetection_type();
    }

    /**
     * Same contract as the other bean setters: carInfo must be non-null and detectionType is
     * overwritten.
     */
    public void setCarInfoType3(CarDetailBeanType3.CarInfoBean carInfo) {
        this.carInfoType3 = carInfo;
        detectionType = carInfo.getDetection_type();
    }

    /**
     * Same contract as the other bean setters: carInfo must be non-null and detectionType is
     * overwritten.
     */
    public void setCarInfoType2(CarDetailBeanType2.CarInfoBean carInfo) {
        this.carInfoType2 = carInfo;
        detectionType = carInfo.getDetection_type();
    }

    public void setThirdPartyReport(ThirdPartyReport thirdPartyReport) {
        // Accepts null; binding then skips the third-party branch.
        this.thirdPartyReport = thirdPartyReport;
    }

    /**
     * Looks up every view id used by the three card layouts; ids missing from the inflated layout
     * leave their field null, and onBindViewHolder relies on that to choose its branch.
     */
    public static class CarReportHolder extends RecyclerView.ViewHolder {
        public TextView summaryText;
        public TextView timeText;
        public TextView titleText;
        public LinearLayout problemContainer;
        public RelativeLayout remarkLayout;
        public TextView remarkText;
        public ImageView reportIcon;
        public RelativeLayout type5Button;
        public RelativeLayout type4Button;
        public TextView reportStatusText;
        public RelativeLayout thirdPartyLayout;
        public RelativeLayout thirdPartyButton;
        public TextView thirdPartyStatusText;
        public TextView thirdPartyHintText;
        public TextView thirdPartyDescText;

        public CarReportHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.report_title_text);
            problemContainer = itemView.findViewById(R.id.item_problem_area);
            summaryText = itemView.findViewById(R.id.item_problem_summary);
            timeText = itemView.findViewById(R.id.item_problem_time);
            type5Button = itemView.findViewById(R.id.item_type5_query);
            type4Button = itemView.findViewById(R.id.item_type4_query);
            thirdPartyLayout = itemView.findViewById(R.id.item_check_tag);
            // Despite its name, this field holds the report_status_text view, which is used for
            // both the type 4 summary and "未检测".
            thirdPartyStatusText = itemView.findViewById(R.id.report_status_text);
            // Looks up the same id as reportStatusText below, so both fields reference one view.
            thirdPartyHintText = itemView.findViewById(R.id.report_status_text2);
            thirdPartyButton = itemView.findViewById(R.id.item_check_query);

            thirdPartyDescText = itemView.findViewById(R.id.item_check_desc);
            remarkLayout = itemView.findViewById(R.id.item_car_remark);
            remarkText = itemView.findViewById(R.id.item_car_remark_text);
            reportIcon = itemView.findViewById(R.id.report_title_icon);
            // Shares its view with thirdPartyHintText, so visibility changes to either field
            // affect both.
            reportStatusText = itemView.findViewById(R.id.report_status_text2);
        }
    }
}
