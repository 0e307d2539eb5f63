/*
 * Shows each SubscriberBean.DataBean as one list row and sends taps on the row to follow-up
 * screens. onBindViewHolder sets texts, colors and visibility from the bean's string codes
 * (complete_information, type, review_type, league_status). It also installs two click listeners
 * that capture that bean. Which activity opens, and with which request code, depends on
 * league_status and complete_information, so results return to the hosting Activity's
 * onActivityResult. The adapter keeps a reference to the caller's list: setData swaps it and
 * appendData grows it in place, and each then refreshes every row.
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

import unnamed.AmountUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ContractDataListActivity;
import www.youcku.com.youchebutler.activity.mine.LegalInfoActivity;
import www.youcku.com.youchebutler.activity.mine.SubscriberDetailActivity;
import www.youcku.com.youchebutler.bean.SubscriberBean;

public class SubscriberFragmentAdapter extends RecyclerView.Adapter<SubscriberFragmentAdapter.ViewHolder> {

    /**
     * Used both as the inflation context and to call startActivityForResult, so every screen
     * opened from a row reports back to this Activity.
     */
    public final Activity activity;
    /**
     * Stored by reference, not copied, and appendData calls addAll on this same object, so a list
     * passed in must accept additions.
     */
    public List<SubscriberBean.DataBean> data;

    public SubscriberFragmentAdapter(Activity activity, List<SubscriberBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With a null or empty list nothing is bound; getItemCount reports 0 in that case, so
        // normally no row reaches here.
        if (data == null || data.size() == 0) {
            return;
        }

        // Guards against a position outside the current list, for example after the list has
        // shrunk without a refresh.
        if (position < 0 || position >= data.size()) {
            return;
        }

        SubscriberBean.DataBean bean = data.get(position);

        holder.operateTimeView.setText(bean.getOperate_time());
        holder.companyNameView.setText(bean.getCompany_name());
        holder.legalPersonNameView.setText("法人姓名：" + bean.getLegal_person());

        // "0" and "1" pick the label and color; any other value, including null, hides the status
        // view. The value is also read by the row click listener.
        String complete_information = bean.getComplete_information();
        if ("0".equals(complete_information)) {
            holder.informationStatusView.setText("资料未全");
            holder.informationStatusView.setTextColor(Color.parseColor("#E15F5D"));
        } else if ("1".equals(complete_information)) {
            holder.informationStatusView.setText("资料齐全");
            holder.informationStatusView.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.informationStatusView.setVisibility(View.GONE);
        }

        // Type 1 shows the system-verification label and hides the contract-data button; every
        // other type shows the manual-review label and the button.
        int type = bean.getType();
        if (type == 1) {
            holder.verifyTypeView.setText("系统认证");
            holder.uploadButton.setVisibility(View.GONE);
        } else {
            holder.verifyTypeView.setText("人工审核认证");
            holder.uploadButton.setVisibility(View.VISIBLE);
        }

        //个体审核方式
        String review_type = bean.getReview_type();
        // Taken when review_type is "0" or "1". It shows phone and legal-person ID and hides the
        // three operator fields; the else branch does the opposite.
        if (StringUtils.isNotEmpty(review_type) && "0".equals(review_type) || "1".equals(review_type)) {

            //手机号
            if (StringUtils.isNotEmpty(bean.getContact_tel())) {
                holder.phoneView.setText("手机号：" + bean.getContact_tel());
            } else {
                holder.phoneView.setText("手机号：");
            }

            //身份证号码
            if (StringUtils.isNotEmpty(bean.getLegal_person_id())) {
                String legal_person_id = bean.getLegal_person_id();
                if (legal_person_id.length() > 2) {
                    // Keeps the first two characters readable and passes the remainder through
                    // StringUtils.mask. For an 18-character ID, 2 plain characters are followed by
                    // the mask of the other 16. IDs of one or two characters are shown whole.
                    holder.legalPersonIdView.setText("法人身份证：" + legal_person_id.substring(0, 2) + StringUtils.mask(legal_person_id.substring(2)));
                } else {
                    holder.legalPersonIdView.setText("法人身份证：" + legal_person_id);
                }
            } else {
                holder.legalPersonIdView.setText("法人身份证：");
            }

            // Visibility is set in both branches because holders are reused. A row last bound in
            // the other branch would otherwise keep its old fields on screen.
            holder.operatorNameView.setVisibility(View.GONE);
            holder.operatorMobileView.setVisibility(View.GONE);
            holder.operatorIdView.setVisibility(View.GONE);

            holder.phoneView.setVisibility(View.VISIBLE);
            holder.legalPersonIdView.setVisibility(View.VISIBLE);

        } else {

            holder.phoneView.setVisibility(View.GONE);
            holder.legalPersonIdView.setVisibility(View.GONE);

            //实际运营人姓名
            if (StringUtils.isNotEmpty(bean.getOperate_name())) {
                holder.operatorNameView.setText("实际运营人：" + bean.getOperate_name());
            } else {
                holder.operatorNameView.setText("实际运营人：");
            }

            //运营人手机号
            if (StringUtils.isNotEmpty(bean.getOperate_mobile())) {
                holder.operatorMobileView.setText("运营人手机号：" + bean.getOperate_mobile());
            } else {
                holder.operatorMobileView.setText("运营人手机号：");
            }

            //运营人身份证
            if (StringUtils.isNotEmpty(bean.getOperate_card_id())) {
                String operate_card_id = bean.getOperate_card_id();
                if (operate_card_id.length() > 2) {
                    // Same two-character prefix plus mask rule as the legal-person ID above.
                    holder.operatorIdView.setText("运营人身份证：" + operate_card_id.substring(0, 2) + StringUtils.mask(operate_card_id.substring(2)));
                } else {
                    holder.operatorIdView.setText("运营人身份证：" + operate_card_id);
                }
            } else {
                holder.operatorIdView.setText("运营人身份证：");
            }

            holder.operatorNameView.setVisibility(View.VISIBLE);
            holder.operatorMobileView.setVisibility(View.VISIBLE);
            holder.operatorIdView.setVisibility(View.VISIBLE);
        }

        //待处理资料
        String toExamineCount = "" + bean.getRed_point();
        if (AmountUtils.isEmpty(toExamineCount)) {
            holder.redPointView.setVisibility(View.GONE);
        } else {
            holder.redPointView.setText("" + bean.getRed_point());
            holder.redPointView.setVisibility(View.VISIBLE);
        }

        //审核状态
        String toExamineStatus = bean.getTo_examine_status();
        // The text comes from to_examine_status, but the color comes from league_status. Codes "1"
        // to "4" each get their own color; "5" and any other value share one color.
        holder.examineStatusView.setText(toExamineStatus);
        String league_status = bean.getLeague_status();
        switch (league_status) {
            case "1":
                holder.examineStatusView.setTextColor(Color.parseColor("#3E90FF"));
                break;
            case "2":
                holder.examineStatusView.setTextColor(Color.parseColor("#F83330"));
                break;
            case "3":
                holder.examineStatusView.setTextColor(Color.parseColor("#54C89B"));
                break;
            case "4":
                holder.examineStatusView.setTextColor(Color.parseColor("#F86B0D"));
                break;
            case "5":
                holder.examineStatusView.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                holder.examineStatusView.setTextColor(Color.parseColor("#666666"));
                break;
        }

        // league_status is read again when the row is clicked, while complete_information is the
        // value captured at bind time. For league "1", "0" opens LegalInfoActivity (request 131)
        // and anything else opens SubscriberDetailActivity (request 134). Leagues "2" to "5"
        // always open the detail screen, and any other value does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String league_status = bean.getLeague_status();
                switch (league_status) {
                    case "1":
                        if ("0".equals(complete_information)) {
                            //资料不全去完善资料
                            Intent intent = new Intent(activity, LegalInfoActivity.class);
                            intent.putExtra("franchiser_id", bean.getFranchiser_id());
                            activity.startActivityForResult(intent, 131);
                        } else {
                            //资料齐全进入详情页面
                            Intent intent = new Intent(activity, SubscriberDetailActivity.class);
                            intent.putExtra("franchiser_id", bean.getFranchiser_id());
                            // Passes the same wording the row shows for its type, so the detail
                            // screen labels the verification the same way.
                            String verifyType = bean.getType() == 1 ? "系统认证" : "人工审核认证";
                            intent.putExtra("verifyType", verifyType);
                            activity.startActivityForResult(intent, 134);
                        }
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        //直接进入详情页面
                        Intent intent = new Intent(activity, SubscriberDetailActivity.class);
                        intent.putExtra("franchiser_id", bean.getFranchiser_id());
                        String verifyType = bean.getType() == 1 ? "系统认证" : "人工审核认证";
                        intent.putExtra("verifyType", verifyType);
                        activity.startActivityForResult(intent, 134);
                        break;
                    default:
                        break;
                }
            }
        });

        // The button is only visible for rows whose type is not 1. League status "1" or "2" shows
        // the same waiting toast; any other status opens ContractDataListActivity with organ_id
        // under request 144.
        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNotEmpty(bean.getLeague_status()) && "1".equals(bean.getLeague_status())) {
                    ToastUtils.show(activity, "请等待加盟部审核基础信息，通过后才可上传");
                } else if ("2".equals(bean.getLeague_status())) {
                    ToastUtils.show(activity, "请等待加盟部审核基础信息，通过后才可上传");
                } else {
                    Intent intent = new Intent(activity, ContractDataListActivity.class);
                    intent.putExtra("organ_id", bean.getOrgan_id());
                    activity.startActivityForResult(intent, 144);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the early return in onBindViewHolder.
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // View.inflate with a null root returns the row unattached, and RecyclerView attaches it
        // itself. The item root's layout_ attributes are not resolved against a parent.
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.subscriber_item_layout, null);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference, null included, and redraws all rows; with null, getItemCount
     * returns 0.
     */
    public void setData(List<SubscriberBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place and redraws. If no list has been set yet the call does
     * nothing, so the first page has to go through the constructor or setData.
     */
    public void appendData(List<SubscriberBean.DataBean> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    //------------------------------------------------------------------------------------------

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView companyNameView;               //公司或个人名称
        public TextView verifyTypeView;                //认证类型
        public TextView redPointView;                  //待处理状态
        public TextView tipView;
        public RelativeLayout uploadButton;            //合同数据按钮
        public TextView examineStatusView;             //审核状态

        public TextView operateTimeView;               //加盟时间
        public TextView legalPersonNameView;           //法人姓名
        public TextView phoneView;                     //手机号
        public TextView legalPersonIdView;             //法人身份证
        public TextView operatorNameView;              //实际运营人
        public TextView operatorMobileView;            //运营人手机号
        public TextView operatorIdView;                //运营人身份证
        public TextView informationStatusView;         //资料状态


        /**
         * Looks up every child view once per inflated row, so onBindViewHolder only writes to the
         * cached references.
         */
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            companyNameView = view.findViewById(R.id.company_name_view);
            verifyTypeView = view.findViewById(R.id.verify_type_view);
            redPointView = view.findViewById(R.id.red_point_view);
            uploadButton = view.findViewById(R.id.upload_button);
            examineStatusView = view.findViewById(R.id.examine_status_view);

            phoneView = view.findViewById(R.id.phone_view);
            operateTimeView = view.findViewById(R.id.operate_time_view);

            operatorNameView = view.findViewById(R.id.operator_name_view);
            operatorMobileView = view.findViewById(R.id.operator_mobile_view);
            operatorIdView = view.findViewById(R.id.operator_id_view);

            legalPersonIdView = view.findViewById(R.id.legal_person_id_view);
            legalPersonNameView = view.findViewById(R.id.legal_person_name_view);

            informationStatusView = view.findViewById(R.id.information_status_view);
            tipView = view.findViewById(R.id.tip_view);
        }
    }
}
