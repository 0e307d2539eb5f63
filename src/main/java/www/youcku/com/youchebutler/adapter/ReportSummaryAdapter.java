/*
 * Renders a single summary panel of a vehicle inspection report from one CarInfoBean: description,
 * summary, an optional remark, an optional re-detection line, the detection time and an optional
 * level. Each of three fields may carry an earlier value in an *_old_data string. When it does,
 * that field's label turns red and its original view gets an attention icon that opens a dialog
 * showing the label next to the earlier value. Most views are reached through
 * ItemReportSummaryBinding, and the holder also looks a few of them up by id in the same layout.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.MessageBoxDialog;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.ReportSummaryBean;
import www.youcku.com.youchebutler.databinding.ItemReportSummaryBinding;

public class ReportSummaryAdapter extends DelegateAdapter.Adapter<ReportSummaryAdapter.SummaryViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final String detectionType;
    /**
     * Read on every bind. The field is final, so showing a different report takes a new adapter.
     */
    public final CarDetailBeanType5.CarInfoBean carInfo;

    public ReportSummaryAdapter(Context context, LayoutHelper layoutHelper, String detectionType, CarDetailBeanType5.CarInfoBean carInfo) {

        this.context=context;
        this.layoutHelper=layoutHelper;
        this.detectionType=detectionType;
        this.carInfo=carInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        // The remark row is hidden both when there is no car summary and when its remark is empty.
        if (carInfo.getCar_summary() == null || TextUtils.isEmpty(carInfo.getCar_summary().getRemark())) {
            holder.remarkLayout.setVisibility(View.GONE);
        } else {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkText.setText(carInfo.getCar_summary().getRemark());
        }

        // Description and summary text are written only when a car summary exists. Otherwise these
        // views keep what the layout or an earlier bind put there.
        if (carInfo.getCar_summary() != null) {
            holder.descriptionText.setText(carInfo.getCar_summary().getDescription());
            holder.summaryText.setText(carInfo.getCar_summary().getSummary());

            if (TextUtils.isEmpty(carInfo.getCar_summary().getRemark())) {
                holder.remarkLayout.setVisibility(View.GONE);
            } else {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remarkText.setText(carInfo.getCar_summary().getRemark());
            }
        }
        // The re-detection row needs a non-empty detectionType and at least one non-empty remark
        // or result. Result and remark are joined with a comma, so result "A" and remark "B" show
        // "A,B".
        if (StringUtils.isNotEmpty(detectionType) && (StringUtils.isNotEmpty(carInfo.getRe_detection_remark()) || StringUtils.isNotEmpty(carInfo.getRe_detection_result()))) {
            holder.binding.reDetectionLayout.setVisibility(View.VISIBLE);
            holder.binding.reDetectionText.setText(carInfo.getRe_detection_result() + "," + carInfo.getRe_detection_remark());
        } else {
            holder.binding.reDetectionLayout.setVisibility(View.GONE);
        }
        // getSummary() is a separate object from getCar_summary() and supplies only the detection
        // time, which is shown with 检查 appended.
        holder.binding.detectionTimeText.setText(carInfo.getSummary().getDetection_time() + "检查");
        // The level row is hidden when the level is empty. Otherwise it shows the level followed
        // by 评级.
        if (TextUtils.isEmpty(carInfo.getDetection_level())) {
            holder.binding.detectionLevelText.setVisibility(View.GONE);
        }else {
            holder.binding.detectionLevelText.setVisibility(View.VISIBLE);
            holder.binding.detectionLevelText.setText(carInfo.getDetection_level()+"评级");
        }
        // Runs last, so the red labels and icons are applied after the texts above are set. A null
        // car summary makes it return at once.
        bindOldData(carInfo.getCar_summary(), holder.binding);
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through view binding with attachToRoot false, and the holder keeps the binding
        // for the views reached by name.
        return new SummaryViewHolder(ItemReportSummaryBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One summary panel. DelegateAdapter sets the helper's count from this one, so it can't
        // be read back from the helper.
        return 1;
    }

    /**
     * Holds both the binding and id-looked-up references into the same inflated layout.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {

        public final TextView descriptionText;
        public final TextView summaryText;
        public final TextView remarkText;
        public final LinearLayout remarkLayout;

        public ItemReportSummaryBinding binding;

        public SummaryViewHolder(@NonNull ItemReportSummaryBinding itemReportSummaryBinding) {
            super(itemReportSummaryBinding.getRoot());

            binding=itemReportSummaryBinding;

            descriptionText=itemView.findViewById(R.id.descriptionText);
            summaryText=itemView.findViewById(R.id.summaryText);
            remarkText=itemView.findViewById(R.id.tv_other_summary);
            remarkLayout=itemView.findViewById(R.id.remarkLayout);
        }
    }

    /**
     * Pairs each of the three earlier-value strings with its label, which may turn red, and the
     * view that gets the icon and the click.
     */
    public final void bindOldData(ReportSummaryBean bean, ItemReportSummaryBinding binding) {

        if (bean == null) {
            return;
        }
        bindOriginalResult(binding.descriptionLabel,binding.descriptionOriginal,bean.getDescription_old_data());
        bindOriginalResult(binding.summaryLabel,binding.summaryOriginal,bean.getSummary_old_data());
        bindOriginalResult(binding.remarkLabel,binding.remarkOriginal,bean.getRemark_old_data());
    }

    public final void bindOriginalResult(TextView viewUp, TextView viewDown, String data){

        // Only a non-empty earlier value changes the views. An empty one leaves the label colour,
        // the icon and the listener as they are.
        if (StringUtils.isNotEmpty(data)){
            viewUp.setTextColor(Color.parseColor("#FF4444"));
            viewDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_attention_icon, 0);
            // The listener captures the label view and this value, so the dialog reads the label's
            // text at tap time.
            viewDown.setOnClickListener(v -> {
                showOriginalDialog(viewUp, data, v);
            });
        }
    }

    /*
     * 显示原检测结果
     * */
    private void showOriginalDialog(TextView tView, String original, View v) { // 原检测结果
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);

        builder.setTitle("原检测结果");
        builder.setActionGravity(Gravity.CENTER);
        // The message is the label text, three spaces, then the earlier result: label "X" and
        // value "Y" give "X   Y".
        builder.setMessage(StringUtils.getText(tView) + "   " + original);
        // The only button just dismisses the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }
}
