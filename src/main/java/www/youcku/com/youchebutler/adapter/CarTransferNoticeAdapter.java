/*
 * Supplies the single row of a vlayout DelegateAdapter section that shows a car's transfer notice:
 * a transfer deposit, plus optional certificate and time requirements taken from the commission
 * part of the policy data. The row always exists, and the showDetail flag decides whether its
 * detail section is visible. setShowDetail only stores the flag, so the owner must trigger a
 * rebind, such as notifyDataSetChanged, for a change to appear.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarInfoBean;

public class CarTransferNoticeAdapter extends DelegateAdapter.Adapter<CarTransferNoticeAdapter.CarDetailInfoViewHolder> {
    /**
     * Starts false, so the details stay hidden until setShowDetail(true) is called and the row is
     * rebound.
     */
    public boolean showDetail;         //是否展示详情
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Must be non-null, with a non-null commission, whenever the row is bound while showDetail is
     * true.
     */
    public CarInfoBean.PolicyDataBean policyData;      //转移须知数据

    public CarTransferNoticeAdapter(Context context, LayoutHelper layoutHelper,
                                    CarInfoBean.PolicyDataBean policyData) {
        // Delegates with layout params of MATCH_PARENT width and a height of 300.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), policyData);
    }

    public CarTransferNoticeAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, CarInfoBean.PolicyDataBean policyData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.policyData = policyData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, whatever the policy data holds.
        return 1;
    }

    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
        if (showDetail) {
            holder.detailLayout.setVisibility(View.VISIBLE);

            // The deposit is set without any emptiness check, unlike the two requirements below.
            holder.transferDepositText.setText(policyData.getCommission().getTransfer_deposit());
            //权证要求
            if (StringUtils.isNotEmpty(policyData.getCommission().getCertificate_require())) {
                holder.certificateRequireText.setText(policyData.getCommission().getCertificate_require());
                holder.certificateRequireText.setVisibility(View.VISIBLE);
                holder.certificateLabel.setVisibility(View.VISIBLE);
            } else {
                // The label and its value are hidden together, so no label ever appears without a
                // value.
                holder.certificateRequireText.setVisibility(View.GONE);
                holder.certificateLabel.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(policyData.getCommission().getTime_require())) {
                holder.timeRequireText.setText(policyData.getCommission().getTime_require());
                holder.timeRequireText.setVisibility(View.VISIBLE);
                holder.timeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.timeRequireText.setVisibility(View.GONE);
                holder.timeLabel.setVisibility(View.GONE);
            }
        } else {
            // When collapsed, policyData is never read, so it may be null while showDetail is
            // false.
            holder.detailLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView attaches
        // the view itself.
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_detail_transfer_notice, parent, false));
    }

    /**
     * Does not rebind the row; call a notify method afterwards for the change to show.
     */
    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout detailLayoutTop;
        public LinearLayout detailLayout;
        public TextView transferDepositText;
        public TextView certificateRequireText;
        public TextView timeRequireText;
        public TextView certificateLabel;
        public TextView timeLabel;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            detailLayoutTop = itemView.findViewById(R.id.detailLayoutTop);
            detailLayout = itemView.findViewById(R.id.detailLayout);
            transferDepositText = itemView.findViewById(R.id.transferDeposit);
            certificateRequireText = itemView.findViewById(R.id.certificateRequire);
            timeRequireText = itemView.findViewById(R.id.timeRequire);
            certificateLabel = itemView.findViewById(R.id.certificateLabel);
            timeLabel = itemView.findViewById(R.id.timeLabel);

        }
    }
}
