/*
 * Binds a list of franchiser records to RecyclerView rows. Each row shows the company, the
 * contact, whether the information is complete, the authentication type, either legal-person or
 * operator identity details, a red-point badge and a review status coloured by league status.
 * onBindViewHolder reads one DataBean per position and wires two click handlers. A row tap opens
 * LegalInfoActivity or SubscriberDetailActivity, depending on league status and completeness. A
 * tap on the contract area opens ContractDataListActivity unless the league status blocks upload.
 * All navigation goes through the host activity's startActivityForResult, so results return to
 * that activity with the request codes used here.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.AmountUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ContractDataListActivity;
import www.youcku.com.youchebutler.activity.mine.LegalInfoActivity;
import www.youcku.com.youchebutler.activity.mine.SubscriberDetailActivity;
import www.youcku.com.youchebutler.bean.FranchiserBean;

public class SubscriberAdapter extends RecyclerView.Adapter<SubscriberAdapter.ViewHolder> {

    /**
     * Host activity used to inflate rows, show toasts and start the follow-up screens; every
     * result callback arrives there.
     */
    public final Activity activity;

    /**
     * Stored by reference and read again on each bind, so a caller that changes or replaces it
     * must notify the adapter before rows refresh.
     */
    public List<FranchiserBean.DataBean> dataList;

    public SubscriberAdapter(Activity activity, List<FranchiserBean.DataBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Returns for a position outside the current list, which leaves the recycled row's old
        // content in place.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size())
            return;
        final FranchiserBean.DataBean dataBean = dataList.get(position);
        holder.tvOperateTime.setText(dataBean.getOperate_time());
        holder.tvCompanyName.setText(dataBean.getCompany_name());
        holder.tvContact.setText("法人姓名：" + dataBean.getContact());

        // Declared final because the row click handler captures it to choose the destination
        // screen.
        final String infoStatus = dataBean.getComplete_information();
        // Visibility is reset first because holders are recycled. Any value other than "0" or "1",
        // including null, then hides the badge.
        holder.tvInfoStatus.setVisibility(View.VISIBLE);
        if ("0".equals(infoStatus)) {
            holder.tvInfoStatus.setText("资料未全");
            holder.tvInfoStatus.setTextColor(Color.parseColor("#E15F5D"));
        } else if ("1".equals(infoStatus)) {
            holder.tvInfoStatus.setText("资料齐全");
            holder.tvInfoStatus.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tvInfoStatus.setVisibility(View.GONE);
        }

        // Only the exact text 系统认证 hides the contract area. Any other auth type, including null,
        // is labelled as manual review and keeps the contract action visible.
        if ("系统认证".equals(dataBean.getAuth_type())) {
            holder.tvAuthType.setText("系统认证");
            holder.layoutAction.setVisibility(View.GONE);
        } else {
            holder.tvAuthType.setText("人工审核认证");
            holder.layoutAction.setVisibility(View.VISIBLE);
        }

        // Review type "0" or "1" shows the legal person's phone and ID. Any other value, including
        // null, shows the actual operator's name, phone and ID instead. Each branch sets
        // visibility on both groups because a recycled holder may still show the other layout.
        if ((StringUtils.isNotEmpty(dataBean.getReview_type()) && "0".equals(dataBean.getReview_type())) || "1".equals(dataBean.getReview_type())) {
            if (StringUtils.isNotEmpty(dataBean.getContact_tel())) {
                holder.tvPhone.setText("手机号：" + dataBean.getContact_tel());
            } else {
                holder.tvPhone.setText("手机号：");
            }

            if (StringUtils.isNotEmpty(dataBean.getIdcard_no())) {
                String idcard_no = dataBean.getIdcard_no();
                // Keeps the first two characters and passes the rest through StringUtils.mask.
                // For example, "11" stays readable and the remainder is masked. IDs of two
                // characters or fewer are shown as they are.
                if (idcard_no.length() > 2) {
                    String preContent = idcard_no.substring(0, 2);
                    String subAfterContent = idcard_no.substring(2);
                    String replacedContent = StringUtils.mask(subAfterContent);
                    holder.tvIdCard.setText("法人身份证：" + preContent + replacedContent);
                } else {
                    holder.tvIdCard.setText("法人身份证：" + idcard_no);
                }
            } else {
                holder.tvIdCard.setText("法人身份证：");
            }
            holder.tvOperatorName.setVisibility(View.GONE);
            holder.tvOperatorPhone.setVisibility(View.GONE);
            holder.tvOperatorIdCard.setVisibility(View.GONE);

            holder.tvPhone.setVisibility(View.VISIBLE);
            holder.tvIdCard.setVisibility(View.VISIBLE);
        } else {
            holder.tvPhone.setVisibility(View.GONE);
            holder.tvIdCard.setVisibility(View.GONE);

            if (StringUtils.isNotEmpty(dataBean.getOperate_person_name())) {
                holder.tvOperatorName.setText("实际运营人：" + dataBean.getOperate_person_name());
            } else {
                holder.tvOperatorName.setText("实际运营人：");
            }
            if (StringUtils.isNotEmpty(dataBean.getOperate_person_tel())) {
                holder.tvOperatorPhone.setText("运营人手机号：" + dataBean.getOperate_person_tel());
            } else {
                holder.tvOperatorPhone.setText("运营人手机号：");
            }

            // The operator ID follows the same rule as the legal-person ID above: the first two
            // characters are kept and the rest goes through StringUtils.mask.
            if (StringUtils.isNotEmpty(dataBean.getOperate_person_id_card())) {
                final String operate_person_id_card = dataBean.getOperate_person_id_card();
                if (operate_person_id_card.length() > 2) {
                    String preContent = operate_person_id_card.substring(0, 2);
                    String subAfterContent = operate_person_id_card.substring(2);
                    String replacedContent = StringUtils.mask(subAfterContent);
                    holder.tvOperatorIdCard.setText("运营人身份证：" + preContent + replacedContent);
                } else {
                    holder.tvOperatorIdCard.setText("运营人身份证：" + operate_person_id_card);
                }
            } else {
                holder.tvOperatorIdCard.setText("运营人身份证：");
            }
            holder.tvOperatorName.setVisibility(View.VISIBLE);
            holder.tvOperatorPhone.setVisibility(View.VISIBLE);
            holder.tvOperatorIdCard.setVisibility(View.VISIBLE);
        }

        // The red point is turned into text with + "" before the emptiness check, so its text form
        // decides whether the badge shows.
        if (!AmountUtils.isEmpty(dataBean.getRed_point() + "")) {
            holder.tvRedPoint.setText(dataBean.getRed_point() + "");
            holder.tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvRedPoint.setVisibility(View.GONE);
        }

        // The label comes from to_examine_status, while its colour comes from league_status.
        // Status "5" and any unlisted value get the same colour.
        holder.tvExamineStatus.setText(dataBean.getTo_examine_status());
        switch (dataBean.getLeague_status()) {
            case "1":
                holder.tvExamineStatus.setTextColor(Color.parseColor("#3E90FF"));
                break;
            case "2":
                holder.tvExamineStatus.setTextColor(Color.parseColor("#F83330"));
                break;
            case "3":
                holder.tvExamineStatus.setTextColor(Color.parseColor("#54C89B"));
                break;
            case "4":
                holder.tvExamineStatus.setTextColor(Color.parseColor("#F86B0D"));
                break;
            case "5":
                holder.tvExamineStatus.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                holder.tvExamineStatus.setTextColor(Color.parseColor("#666666"));
                break;
        }

        //点击item 进入商家基础信息
        holder.itemView.setOnClickListener(view -> SubscriberAdapter.this.onItemClick(dataBean, infoStatus, view));

        // 合同上传
        holder.layoutAction.setOnClickListener(v -> SubscriberAdapter.this.onContractClick(dataBean, v));
    }

    /**
     * Chooses the screen for a row tap from the league status. Status "1" with info status "0"
     * opens LegalInfoActivity to complete the data, using request code 131. Status "1" with any
     * other info status, and statuses "2" to "5", open SubscriberDetailActivity with the auth type
     * as verifyType, using request code 134. Any other status does nothing. For example, league
     * "1" with info "1" goes to the detail screen.
     */
    private void onItemClick(FranchiserBean.DataBean dataBean, String infoStatus, View view) {
        switch (dataBean.getLeague_status()) {
            case "1":
                if ("0".equals(infoStatus)) {
                    // 资料完成状态(0:未全，1:齐全)(待完善资料)
                    Intent intent = new Intent(activity, LegalInfoActivity.class);
                    intent.putExtra("franchiser_id", dataBean.getFranchiser_id());
                    activity.startActivityForResult(intent, 131);
                } else {
                    Intent intent = new Intent(activity, SubscriberDetailActivity.class);
                    intent.putExtra("franchiser_id", dataBean.getFranchiser_id());
                    intent.putExtra("verifyType", dataBean.getAuth_type());
                    activity.startActivityForResult(intent, 134);
                }
                break;
            case "2":
            case "3":
            case "4":
            case "5":
                Intent intent = new Intent(activity, SubscriberDetailActivity.class);
                intent.putExtra("franchiser_id", dataBean.getFranchiser_id());
                intent.putExtra("verifyType", dataBean.getAuth_type());
                activity.startActivityForResult(intent, 134);
                break;
        }
    }

    private void onContractClick(FranchiserBean.DataBean dataBean, View v) {
        // While the league status is "1" or "2", upload is refused with a toast. Every other
        // status, including null, opens the contract list for this record's organ_id with request
        // code 144.
        if ((StringUtils.isNotEmpty(dataBean.getLeague_status()) && "1".equals(dataBean.getLeague_status())) || "2".equals(dataBean.getLeague_status())) {
            ToastUtils.show(activity, "请等待加盟部审核基础信息，通过后才可上传");
        } else {
            Intent intent = new Intent(activity, ContractDataListActivity.class);
            intent.putExtra("organ_id", dataBean.getOrgan_id());
            activity.startActivityForResult(intent, 144);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params declared on the item's root are not applied
        // and the layout manager supplies defaults.
        View view = View.inflate(activity, R.layout.item_subscriber, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up all row views once when the holder is created, so binding only sets text, colour
     * and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutRoot;
        public TextView tvCompanyName, tvContact, tvPhone, tvOperateTime,
                tvIdCard, tvExtra, tvOperatorName, tvOperatorPhone, tvOperatorIdCard, tvExamineStatus, tvInfoStatus, tvAuthType;
        public RelativeLayout layoutAction;
        public TextView tvRedPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvOperateTime = itemView.findViewById(R.id.tv_operate_time);
            tvIdCard = itemView.findViewById(R.id.tv_id_card);
            tvExtra = itemView.findViewById(R.id.tv_extra);
            tvOperatorName = itemView.findViewById(R.id.tv_operator_name);
            tvOperatorPhone = itemView.findViewById(R.id.tv_operator_phone);
            tvOperatorIdCard = itemView.findViewById(R.id.tv_operator_idcard);

            layoutAction = itemView.findViewById(R.id.layout_action); // 合同上传

            tvExamineStatus = itemView.findViewById(R.id.tv_examine_status);
            tvInfoStatus = itemView.findViewById(R.id.tv_info_status);
            tvAuthType = itemView.findViewById(R.id.tv_auth_type);
            tvRedPoint = itemView.findViewById(R.id.tv_for_red_point);
        }
    }
}
