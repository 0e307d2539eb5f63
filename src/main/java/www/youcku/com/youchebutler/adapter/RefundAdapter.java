/*
 * Binds refund records to rows, each showing an order-type tag, refund status, amount, an action
 * button and a container of inflated car views. When a record's car_id is the empty string, one
 * car view is added per intention detail; otherwise a single view shows the car, with fee lines
 * chosen by the adapter's type of 1, 2 or 3. Tapping a row opens RefundDetailActivity with the
 * record's ids and the type, and tapping the button passes the position and status to the listener
 * from setOnRefundActionListener. addData appends and setData replaces, and both then rebind every
 * row.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.RefundDetailActivity;
import www.youcku.com.youchebutler.bean.CarFareAppNoCarBean;
import www.youcku.com.youchebutler.bean.RefundBean;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ViewHolder> {

    public final Context context;
    public List<RefundBean.DataBean> dataList;
    /**
     * Fixed at construction. It picks the fee lines the single-car view shows, picks car color for
     * 3 and plate number otherwise, and is passed to the detail screen under TYPE.
     */
    public final int type;

    //取消退款申请 重新发起
    public interface RefundActionListener {
        /**
         * The raw status string tells the listener which label the button showed: "1" for cancel,
         * "2" for re-initiate.
         */
        void onRefundAction(int position, String status);
    }

    /**
     * Stays null until setOnRefundActionListener is called, and onActionClick calls it directly,
     * so it must be set before any action button can be tapped.
     */
    public RefundActionListener actionListener;
    /**
     * Shared by every Glide load in this adapter so each image gets the same placeholder while
     * loading.
     */
    public RequestOptions requestOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public RefundAdapter(Context context, List<RefundBean.DataBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        // placeholder changes these options in place and its return value is not needed, which is
        // why CheckResult is suppressed on the constructor.
        requestOptions.placeholder(R.mipmap.image_placeholder);
    }

    public void addData(List<RefundBean.DataBean> list) {
        // Appends in place, so dataList must be non-null and mutable; after setData this is the
        // caller's own list. notifyDataSetChanged then rebinds every row, not only the new ones.
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout linearLayout = holder.imageContainer;
        // Holders are recycled, so car views added by an earlier bind are removed before this
        // record's views are added.
        linearLayout.removeAllViews();
        RefundBean.DataBean dataBean = dataList.get(position);
        String order_type = dataBean.getOrder_type();
        holder.statusBackground.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException for null, so order_type must be
        // non-null. A value other than the three listed leaves the tag visible with whatever
        // background the recycled holder last had.
        switch (order_type) {
            case "加盟":
                holder.statusBackground.setBackgroundResource(R.mipmap.shape_tag_jmuser_value);
                break;
            case "竞拍":
                holder.statusBackground.setBackgroundResource(R.mipmap.tag_auction);
                break;
            case "预售":
                holder.statusBackground.setBackgroundResource(R.mipmap.shape_tag_pimuser_value);
                break;
        }

        // status must be non-null for the same reason. "1" offers cancel and "2" offers
        // re-initiate, hidden when there is no car. "3" and "4" hide the button, and any other
        // value leaves its previous visibility and text.
        holder.actionButton.setClickable(true);
        // These resets undo the grayed drawable, text color and disabled state that a recycled
        // holder may still carry from an earlier status "2" row whose is_gray was "1".
        holder.actionButton.setEnabled(true);
        holder.actionButton.setBackground(holder.defaultActionBackground);
        holder.actionButton.setTextColor(holder.defaultActionTextColors);
        switch (dataBean.getStatus()) {
            case "1":
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText("取消退款");
                break;
            case "2":
                // Only the exact empty string hides the button. A null car_id counts as having a
                // car and shows it.
                if ("".equals(dataBean.getCar_id())) {
                    holder.actionButton.setVisibility(View.GONE);
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                }
                holder.actionButton.setText("重新发起");

                //判断此项是否可以操作
                if (StringUtils.isNotEmpty(dataBean.getIs_gray())) {
                    // Only an is_gray of "1" grays and disables the button. It stays visible with
                    // its re-initiate label, so it can be seen but not tapped.
                    if ("1".equals(dataBean.getIs_gray())) {
                        holder.actionButton.setClickable(false);
                        holder.actionButton.setEnabled(false);
                        holder.actionButton.setBackground(context.getDrawable(R.drawable.layout_radius_bf));
                        holder.actionButton.setTextColor(Color.parseColor("#BFBFBF"));
                    }
                }
                break;
            case "3":
            case "4":
                holder.actionButton.setVisibility(View.GONE);
                break;
        }
        holder.orderTypeText.setText(order_type);
        holder.refundStatusText.setText(dataBean.getRefund_status());
        holder.amountText.setText("¥" + dataBean.getAmount());

        String sign_status = dataBean.getSign_status();
        //意向和车辆的展示
        View selectedCarView;
        // Uses the same empty-string test as the button. With no car, intention_details must be
        // non-null, and one view is inflated for each of its entries, so three details give three
        // stacked views. A null car_id takes the single-car branch.
        if ("".equals(dataBean.getCar_id())) {
            for (int i = 0; i < dataBean.getIntention_details().size(); i++) {
                CarFareAppNoCarBean detailsBeanX = dataBean.getIntention_details().get(i);
                // With a null root the inflated layout's own root params are not applied; addView
                // then gives it the LinearLayout's default params.
                selectedCarView = View.inflate(context, R.layout.item_refund_record_car, null);
                ImageView stateIV = selectedCarView.findViewById(R.id.iv_state);
                ImageView imageCarIV = selectedCarView.findViewById(R.id.iv_car_image);
                TextView carNameText = selectedCarView.findViewById(R.id.tv_car_name);

                TextView vinFlagText = selectedCarView.findViewById(R.id.tv_navi2);
                // Intention entries have no VIN, so that line is hidden. The second fee line is
                // hidden as well, leaving other_fee as the only fee an intention view can show.
                vinFlagText.setVisibility(View.GONE);

                TextView colorText = selectedCarView.findViewById(R.id.tv_navi);
                TextView priceText = selectedCarView.findViewById(R.id.click_countdown);
                TextView feeThreeText = selectedCarView.findViewById(R.id.tv_fee3);
                if (AmountUtils.isEmpty(detailsBeanX.getOther_fee())) {
                    feeThreeText.setVisibility(View.GONE);
                } else {
                    feeThreeText.setVisibility(View.VISIBLE);
                    feeThreeText.setText("其他费用 ¥" + detailsBeanX.getOther_fee());
                }

                TextView feeTwoText = selectedCarView.findViewById(R.id.tv_fee2);
                feeTwoText.setVisibility(View.GONE);

                TextView numberText = selectedCarView.findViewById(R.id.tv_number);
                // Quantity of the intended model, so car_num 3 shows as "x3".
                numberText.setText("x" + detailsBeanX.getCar_num());
                numberText.setVisibility(View.VISIBLE);

                Glide.with(context).applyDefaultRequestOptions(requestOptions).load(detailsBeanX.getPic()).into(imageCarIV);
                carNameText.setText(detailsBeanX.getType_name());
                priceText.setText("售价 ¥" + detailsBeanX.getDeal_price());
                // Intention views never show the returned or settled icon.
                stateIV.setVisibility(View.GONE);
                colorText.setText(detailsBeanX.getColor());
                linearLayout.addView(selectedCarView);
            }
        } else {
            //车辆
            selectedCarView = View.inflate(context, R.layout.item_refund_record_car, null);
            ImageView stateIV = selectedCarView.findViewById(R.id.iv_state);
            ImageView imageCarIV = selectedCarView.findViewById(R.id.iv_car_image);
            TextView carNameText = selectedCarView.findViewById(R.id.tv_car_name);
            TextView vinFlagText = selectedCarView.findViewById(R.id.tv_navi2);
            TextView colorText = selectedCarView.findViewById(R.id.tv_navi);
            TextView priceText = selectedCarView.findViewById(R.id.click_countdown);
            TextView feeThreeText = selectedCarView.findViewById(R.id.tv_fee3);
            TextView feeTwoText = selectedCarView.findViewById(R.id.tv_fee2);

            carNameText.setText(dataBean.getType_name());
            priceText.setText("售价 ¥" + dataBean.getDeal_price());
            // sign_status "1" shows the returned icon, "2" the settled icon, and anything else,
            // including null, hides it.
            if ("1".equals(sign_status)) {
                stateIV.setVisibility(View.VISIBLE);
                stateIV.setImageResource(R.mipmap._ic_returned);
            } else if ("2".equals(sign_status)) {
                stateIV.setVisibility(View.VISIBLE);
                stateIV.setImageResource(R.mipmap._ic_settled);
            } else {
                stateIV.setVisibility(View.GONE);
            }

            // The view is inflated fresh on every bind, so fee lines a branch does not touch keep
            // the layout's defaults. Type 1 uses INVISIBLE, which keeps the empty line's space,
            // while types 2 and 3 use GONE, which collapses it. Any other type touches neither fee
            // line.
            if (type == 1) {
                String mentionFee = dataBean.getMention_fee();
                if (AmountUtils.isEmpty(mentionFee)) {
                    feeThreeText.setVisibility(View.INVISIBLE);
                } else {
                    feeThreeText.setVisibility(View.VISIBLE);
                    feeThreeText.setText("提档费 ¥ " + mentionFee);
                }
                String deliveryFee = dataBean.getDelivery_fee();
                if (AmountUtils.isEmpty(deliveryFee)) {
                    feeTwoText.setVisibility(View.INVISIBLE);
                } else {
                    feeTwoText.setVisibility(View.VISIBLE);
                    feeTwoText.setText("物流费 ¥ " + deliveryFee);
                }
            } else if (type == 2) {
                String operationFee = dataBean.getService_charge();
                if (!AmountUtils.isEmpty(operationFee)) {
                    feeThreeText.setVisibility(View.VISIBLE);
                    feeThreeText.setText("服务费 ¥" + operationFee);
                } else {
                    feeThreeText.setVisibility(View.GONE);
                }

                String handPrice = dataBean.getHand_price();
                if (AmountUtils.isEmpty(handPrice)) {
                    feeTwoText.setVisibility(View.GONE);
                } else {
                    feeTwoText.setVisibility(View.VISIBLE);
                    feeTwoText.setText("交付费 ¥" + handPrice);
                }
            } else if (type == 3) {
                if (AmountUtils.isEmpty(dataBean.getOther_fee())) {
                    feeThreeText.setVisibility(View.GONE);
                } else {
                    feeThreeText.setVisibility(View.VISIBLE);
                    feeThreeText.setText("其他费用 ¥" + dataBean.getOther_fee());
                }
                feeTwoText.setVisibility(View.GONE);
            }

            String vin = dataBean.getVin();
            if (vin != null) {
                int length = vin.length();
                // Keeps the first 4 and last 6 characters around a "****" mask. A 17-character VIN
                // "ABCDEFGHIJKLMNOPQ" becomes "ABCD****LMNOPQ". A VIN of 6 characters or fewer is
                // shown unmasked, and a null VIN leaves the layout's default text.
                vin = length > 6 ? vin.substring(0, 4) + "****" + vin.substring(length - 6, length) : vin;
                vinFlagText.setText(vin);
            }
            // Type 3 records show the car color here, and other types show the plate number.
            if (type == 3) {
                colorText.setText(dataBean.getCar_color());
            } else {
                colorText.setText(dataBean.getPlate_number());
            }

            if (StringUtils.isNotEmpty(dataBean.getPic_main())) {
                String pic_main = dataBean.getPic_main();
                // Cuts the URL at the literal "?OSSAccessKeyId" query marker, so
                // "a.jpg?OSSAccessKeyId=…" loads as "a.jpg". A non-empty string splits into at
                // least one part, so split[0] is the whole URL when the marker is absent.
                String[] split = pic_main.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_main = split[0];
                }
                Glide.with(context).applyDefaultRequestOptions(requestOptions).load(pic_main).into(imageCarIV);
            }

            //分割线
            if (position == dataList.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            linearLayout.addView(selectedCarView);
        }

        // Both listeners are replaced on every bind, so a recycled holder's clicks act on the
        // record it now shows.
        holder.container.setOnClickListener(v -> jumpToDetail(dataBean, v));
        holder.actionButton.setOnClickListener(v -> onActionClick(position, dataBean, v));
    }

    private void jumpToDetail(RefundBean.DataBean dataBean, View v) {
        String car_id = dataBean.getCar_id();
        Intent intent = new Intent(context, RefundDetailActivity.class);
        // The detail screen receives the three ids and the adapter's type under the keys car_id,
        // order_id, transfer_id and TYPE. No FLAG_ACTIVITY_NEW_TASK is added, so context must be
        // an Activity for startActivity to work.
        intent.putExtra("car_id", dataBean.getCar_id());
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("transfer_id", dataBean.getTransfer_id());
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    private void onActionClick(int position, RefundBean.DataBean dataBean, View v) {
        actionListener.onRefundAction(position, dataBean.getStatus());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent drops the layout root's XML width and height, and RecyclerView's layout
        // manager supplies default params instead.
        View view = View.inflate(context, R.layout.item_refund_record, null);
        return new ViewHolder(view);
    }

    /**
     * 取消退款、重新发起的接口回调
     */
    public void setOnRefundActionListener(RefundActionListener listener) {
        this.actionListener = listener;
    }

    //刷新数据
    public void setData(List<RefundBean.DataBean> dataBeans) {
        // Keeps the caller's list by reference rather than copying it, so a later addData appends
        // to that same list.
        this.dataList = dataBeans;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public LinearLayout imageContainer;
        public ImageView statusBackground;
        public TextView orderTypeText;
        public TextView refundStatusText;
        public TextView subtitleText;
        public TextView extraText;
        public TextView amountText;
        public TextView actionButton;
        public final View divider;
        /**
         * Captured in the constructor before any bind, so it holds the layout's original button
         * look. onBindViewHolder restores it after a grayed row.
         */
        private final Drawable defaultActionBackground;
        private final ColorStateList defaultActionTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_main);
            imageContainer = itemView.findViewById(R.id.ll_image);
            statusBackground = itemView.findViewById(R.id.iv_state_background);
            orderTypeText = itemView.findViewById(R.id.tv_order_type);
            subtitleText = itemView.findViewById(R.id.refund_status);
            refundStatusText = itemView.findViewById(R.id.tv_order_refund_status);
            extraText = itemView.findViewById(R.id.tx_refund_reason);
            amountText = itemView.findViewById(R.id.refund_amount);
            actionButton = itemView.findViewById(R.id.tv_cancel_refunds_btn);
            defaultActionBackground = actionButton.getBackground();
            defaultActionTextColors = actionButton.getTextColors();
            divider = itemView.findViewById(R.id.refund_record_divider);
        }
    }
}
