/*
 * Shows price applications in a RecyclerView, one row per DataBean. Each row has a title, the
 * plate, an info line of registration date, mileage, detection level and base price, the applied
 * price, the applicant, a car picture and extras that depend on the status. onBindViewHolder fills
 * each row from the shared dataList; setData replaces that list and appendData extends it, and
 * both then call notifyDataSetChanged. Tapping a row's detail area opens
 * PriceApplicationDetailActivity for a result. On a row with audit status "1" and a message, the
 * action button passes the position to the OnItemClickListener set through setOnItemClickListener.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AppUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.PriceApplicationDetailActivity;
import www.youcku.com.youchebutler.bean.PriceApplicationBean;

public class PriceApplicationAdapter extends RecyclerView.Adapter<PriceApplicationAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied: appendData adds to this same list, so a list given to the
     * constructor or setData must be mutable, and the caller sees the additions.
     */
    public List<PriceApplicationBean.DataBean> dataList;
    public final int viewType;

    public PriceApplicationAdapter(Context context, List<PriceApplicationBean.DataBean> dataList, int viewType) {
        this.context = context;
        this.dataList = dataList;
        this.viewType = viewType;
    }

    /**
     * The context is cast to Activity so the detail screen can be started for a result, so the
     * adapter must be built with an Activity context. The result returns to that Activity's
     * onActivityResult under request code 123, and only the application id is passed, under the
     * key "id".
     */
    private void openDetail(PriceApplicationBean.DataBean dataBean, View v) {
        String audit_status = dataBean.getAudit_status();
        Intent intent = new Intent(context, PriceApplicationDetailActivity.class);
        intent.putExtra("id", dataBean.getApp_price_id());
        ((Activity) context).startActivityForResult(intent,123);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Requires dataList to be non-null. The whole list is redrawn, not only the added range.
     */
    public void appendData(List<PriceApplicationBean.DataBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        PriceApplicationBean.DataBean dataBean = dataList.get(position);
        String status = dataBean.getAudit_status();
        // The message panel and the examine tag are set only for audit status "1". The action
        // listener is attached only when a message is present, and it reports this row's position.
        if ("1".equals(status)) {
            if (StringUtils.isNotEmpty(dataBean.getMsg())) {
                holder.msgLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(v -> dispatchItemClick(position, v));
            } else {
                holder.msgLayout.setVisibility(View.GONE);
            }

            if ("1".equals(dataBean.getExamine_type())){
                holder.examineTag.setVisibility(View.VISIBLE);
            }else {
                holder.examineTag.setVisibility(View.GONE);
            }

        }

        // A missing or empty is_view flag is handled like any value other than "1": the viewed
        // icon is hidden.
        if (StringUtils.isNotEmpty(dataBean.getIs_view())) {
            if ("1".equals(dataBean.getIs_view())) {
                holder.viewedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.viewedIcon.setVisibility(View.GONE);
            }
        } else {
            holder.viewedIcon.setVisibility(View.GONE);
        }

        // 申请信息
        holder.msgText.setText(dataBean.getMsg());
        String increase = dataBean.getIncrement(); // 获取增量
        // For location "X" and type name "Y" the title is "[X]Y". With increment "1" it becomes
        // "增量项目[X]Y", and that prefix is passed to AppUtils.applyBoldToRegex as the pattern to
        // bold.
        String title = "[" + dataBean.getLocation() + "]" + dataBean.getType_name();

        String type = "";

        if ("1".equals(increase)) {
            type = "增量项目";
            title = type + title;
        }
        SpannableString spannableString = new SpannableString(title);

        holder.titleText.setText(AppUtils.applyBoldToRegex(spannableString, type));

        // 车牌号
        holder.plateText.setText(dataBean.getPlate_number());

        // 里程数
        String mileage = dataBean.getKilometre();
        // Fallback kept when the mileage is null or not an integer, because parseInt then throws
        // and the catch leaves this value. Example: "123456" × 0.0001 = 12.3456, rounded half-up
        // to two places, gives "12.35万公里 | ".
        String kilometre = "0万公里 | ";
        try {
            double f_mileage = Integer.parseInt(mileage) * 0.0001;
            kilometre = BigDecimal.valueOf(f_mileage).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里 | ";
        } catch (Exception ignored) {
        }

        // 底价信息
        String baseprice = dataBean.getBase_price();

        // A base price of "0" and any null or unparsable value all show as "0万". Example: "85000"
        // × 0.0001 = 8.5; scale 2 gives 8.50, and floatValue prints "8.5万".
        try {
            if (!"0".equals(baseprice)) {
                double f_base_price = Float.parseFloat(baseprice) * 0.0001;
                baseprice = BigDecimal.valueOf(f_base_price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
            } else {
                baseprice = "0万";
            }
        } catch (Exception ignored) {
            baseprice = "0万";
        }

        // 状态
        switch (dataBean.getAudit_status()) {
            case "1":
                holder.rejectLayout.setVisibility(View.GONE);
                break;
            case "2":
                holder.rejectLayout.setVisibility(View.GONE);
                break;
            case "3":
                String desc = dataBean.getReject_desc();
                if (desc != null) {
                    holder.rejectText.setText(desc);
                }
                holder.rejectLayout.setVisibility(View.VISIBLE);
                break;
            default:
                holder.rejectLayout.setVisibility(View.GONE);
                break;

        }

        // The parts are joined with " | ". The mileage string already ends with its own separator,
        // so none is added after it.
        holder.infoText.setText(dataBean.getLicense_reg_date() + " | " + kilometre + dataBean.getDetection_level() + " | " + baseprice);

        // 申请 信息
        holder.priceText.setText("￥" + dataBean.getApplicant_price());
        holder.applicantText.setText(dataBean.getRealname() + "/" + dataBean.getApplicant_time());

        // The URL is cut at "?OSSAccessKeyId" so Glide loads the address without that query part.
        // When the marker is absent, split returns the whole URL as the only element. Without a
        // picture, the default car drawable is loaded directly.
        if (StringUtils.isNotEmpty(dataBean.getPic_surface_1())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_default_car_picture);
            String url = dataBean.getPic_surface_1();
            String[] strings = url.split("\\?OSSAccessKeyId");
            if (strings.length > 0) {
                url = strings[0];
            }

            Glide.with(context).applyDefaultRequestOptions(options).load(url).into(holder.pictureView);
        } else {
            RequestOptions options = new RequestOptions();
            Glide.with(context).applyDefaultRequestOptions(options).load(R.drawable.ic_default_car_picture).into(holder.pictureView);
        }

        // The listener captures this row's bean, so a tap opens the application that was bound
        // when the row was last bound.
        holder.detailLayout.setOnClickListener(view -> openDetail(dataBean, view));

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup popup, int viewType) {
        // Inflates the item layout without attaching it, because RecyclerView adds the row to the
        // parent itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.price_application_item_view, popup, false);
        return new ViewHolder(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView actionButton;
        public ImageView viewedIcon;
        public RelativeLayout msgLayout;
        public TextView msgText;
        public TextView titleText;
        public TextView plateText;
        public TextView infoText;
        public TextView priceText;
        public TextView applicantText;
        public ImageView pictureView;
        public RelativeLayout detailLayout;
        public TextView rejectText;
        public TextView examineTag;
        public RelativeLayout rejectLayout;


        /**
         * Looks up each child view once so later binds reuse the references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            examineTag = itemView.findViewById(R.id.tv_examine_tag);
            actionButton = itemView.findViewById(R.id.tv_action);

            msgLayout = itemView.findViewById(R.id.rl_msg);
            msgText = itemView.findViewById(R.id.tv_msg);

            rejectLayout = itemView.findViewById(R.id.rl_reject_layout);

            detailLayout = itemView.findViewById(R.id.rl_detail);

            priceText = itemView.findViewById(R.id.price_application_item_view_priceText);

            titleText = itemView.findViewById(R.id.record_titleText);
            infoText =  itemView.findViewById(R.id.tv_info);
            pictureView =  itemView.findViewById(R.id.iv_picture);

            plateText = itemView.findViewById(R.id.tv_plate);

            applicantText = itemView.findViewById(R.id.tv_applicant);

            rejectText =  itemView.findViewById(R.id.tv_reject);

            viewedIcon = itemView.findViewById(R.id.img_viewed);

        }

    }

    /**
     * Passes only the position on; a listener must be set before any action button is tapped.
     */
    private void dispatchItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    public PriceApplicationAdapter.OnItemClickListener listener;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PriceApplicationAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying; passing null makes the list show no rows.
     */
    public void setData(List<PriceApplicationBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
