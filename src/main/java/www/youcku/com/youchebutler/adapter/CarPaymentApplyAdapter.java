/*
 * Lists car-payment applications. Each row shows an order-type badge, a title, the time, the total
 * and a nested non-scrolling list of car cards. An anonymous CarPaymentApplyCarAdapter subclass
 * fills each card from the row's DataBean, and the int type chooses which fee lines appear.
 * Tapping the row or a card opens CarPaymentApplyDetailActivity with transfer_id and TYPE.
 * setItems replaces the list and addItems appends to it.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.CarPaymentApplyDetailActivity;
import www.youcku.com.youchebutler.bean.CarFareAppNoCarBean;
import www.youcku.com.youchebutler.bean.CarPaymentApplyBean;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

public class CarPaymentApplyAdapter extends RecyclerView.Adapter<CarPaymentApplyAdapter.ViewHolder> {

    /**
     * May be null (zero rows), but addItems appends into it and so needs a non-null list.
     */
    public List<CarPaymentApplyBean.DataBean> items;
    public final Context context;
    /**
     * Chooses the fee lines each card shows and is passed on as the "TYPE" extra to the detail
     * screen.
     */
    public final int type;

    public CarPaymentApplyAdapter(Context context, List<CarPaymentApplyBean.DataBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        // imageOptions is a field initializer, which runs before the constructor body, so it
        // already exists here; the placeholder then applies to every image load in this adapter.
        imageOptions.placeholder(R.drawable.no_net_car_icon);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.car_payment_apply_item, null);
        return new ViewHolder(view);
    }

    public void setItems(List<CarPaymentApplyBean.DataBean> items) {
        // Replaces the reference itself; later addItems calls append into this new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<CarPaymentApplyBean.DataBean> items){
        // Requires items to be non-null, since addAll is called on the current list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shared image-load defaults, used both by the card binds and by loadPic.
     */
    public RequestOptions imageOptions = new RequestOptions();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarPaymentApplyBean.DataBean dataBean = items.get(position);
        String order_type = dataBean.getOrder_type();
        // order_type must be non-null, because a switch on a null String throws
        // NullPointerException; a type with no case leaves imgStatus untouched.
        switch (order_type){
            case "加盟":
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setBackgroundResource(R.drawable.order_jm_icon);
                break;
            case "批售":
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setBackgroundResource(R.drawable.order_ps_icon);
                break;
            // These three order types share the order_img_pm badge.
            case "批盟":
            case "竞标":
            case "预售":
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setBackgroundResource(R.drawable.order_img_pm);
                break;
            case "竞拍":
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setBackgroundResource(R.drawable.order_img_jp);
                break;
        }
        // Transfer type "11" uses the deposit title, and the same check below adds the deposit
        // line to the car row.
        if (StringUtils.isNotEmpty(dataBean.getTransfer_type()) && ("11").equals(dataBean.getTransfer_type())) {
            // With type "11" but no deposit info the title is not set on this bind.
            if (dataBean.getOwnershipTransferDepositInfo() != null) {
                holder.tvTitle.setText("本次申请冻结过户保证金：");
            }
        } else {
            holder.tvTitle.setText("本次申请付车款");
        }


        // Built afresh on each outer bind and captures dataBean, so every card reads from this
        // row's bean. carItems is passed as null because the card count comes from noCarItems
        // instead.
        CarPaymentApplyCarAdapter carAdapter = new CarPaymentApplyCarAdapter(context,null) {
            @Override
            public void onBindViewHolder(@NonNull CarPaymentApplyCarAdapter.ViewHolder viewHolder, int carPosition) {
                // The base bind sets nothing; everything on the card is set below.
                super.onBindViewHolder(viewHolder, carPosition);
                viewHolder.carPaymentApplyCarItemTvPrice.setText("售价 ¥ " + dataBean.getDeal_price());
                viewHolder.carPaymentApplyCarItemTvCarName.setText(dataBean.getType_name());
                String vinTail = "";
                String vin = dataBean.getVin();
                if (vin != null) {
                    int length = vin.length();
                    // mask the middle of the VIN
                    if (length > 6) {
                        // A 17-character VIN "ABCDEFGHIJKLMNOPQ" becomes "ABCD****LMNOPQ | ": the
                        // first four characters, four stars, then the last six. A VIN of six or
                        // fewer characters is shown whole, and a null VIN leaves the view as it
                        // was.
                        vinTail = vin.substring(length - 6, length);
                        viewHolder.carPaymentApplyCarItemTvVin.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvVin.setText(vin.substring(0, 4) + "****" + vinTail + " | ");
                    } else {
                        viewHolder.carPaymentApplyCarItemTvVin.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvVin.setText(vin + " | ");
                    }
                }

                String signUserStatus = dataBean.getSign_status();
                // Sign status "1" shows the img_dt badge and the returned-car text, "2" shows
                // no_applied_refund and the settled total, anything else hides the badge and shows
                // paid and remaining amounts.
                if ("1".equals(signUserStatus)) {
                    viewHolder.carPaymentApplyCarItemIvRefundCar.setVisibility(View.VISIBLE);
                    viewHolder.carPaymentApplyCarItemIvRefundCar.setImageResource(R.drawable.img_dt);
                    viewHolder.carPaymentApplyCarItemTvAppliedPayment.setText("该车已退车");
                } else if ("2".equals(signUserStatus)) {
                    viewHolder.carPaymentApplyCarItemIvRefundCar.setVisibility(View.VISIBLE);
                    viewHolder.carPaymentApplyCarItemIvRefundCar.setImageResource(R.drawable.no_applied_refund);
                    viewHolder.carPaymentApplyCarItemTvAppliedPayment.setText("该车总费用¥" + dataBean.getAmount_paid() + " 已结清");
                } else {
                    viewHolder.carPaymentApplyCarItemIvRefundCar.setVisibility(View.GONE);
                    viewHolder.carPaymentApplyCarItemTvAppliedPayment.setText("已支付¥" + dataBean.getAmount_paid() + "/ 还需支付¥" + dataBean.getRemaining_allocation_amount());
                }

                // For type 3 the field shows car color, for other types the plate number; the
                // type-3 branch below sets the color again.
                if (type == 3) {
                    viewHolder.carPaymentApplyCarItemTvCarColor.setText(dataBean.getCar_color());

                } else {
                    viewHolder.carPaymentApplyCarItemTvCarColor.setText(dataBean.getPlate_number());
                }

                String pic_main = dataBean.getPic_main();
                if (StringUtils.isNotEmpty(pic_main)) {
                    // drop the signed query part of the image url
                    String[] parts = pic_main.split("\\?OSSAccessKeyId");
                    if (parts.length > 0) {
                        pic_main = parts[0];
                    }
                    Glide.with(context).applyDefaultRequestOptions(imageOptions).load(pic_main).into(viewHolder.carPaymentApplyCarItemIv);
                }

                // A card tap opens the same detail screen as a row tap, with the same transfer_id
                // and TYPE.
                viewHolder.itemView.setOnClickListener(
                        v -> {
                            Intent intent = new Intent(context, CarPaymentApplyDetailActivity.class);
                            intent.putExtra("transfer_id", dataBean.getTransfer_id());
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                        }
                );
                // Type 1 shows mention fee and delivery fee, each line hidden when
                // AmountUtils.isEmpty reports the amount as empty.
                if (type == 1) {
                    String mention_fee = dataBean.getMention_fee();

                    if (AmountUtils.isEmpty(mention_fee)) {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.GONE);
                    } else {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setText("提档费 ¥" + mention_fee);
                    }

                    String delivery_fee = dataBean.getDelivery_fee();

                    if (AmountUtils.isEmpty(delivery_fee)) {
                        viewHolder.carPaymentApplyCarItemTvDelivery.setVisibility(View.GONE);
                    } else {
                        viewHolder.carPaymentApplyCarItemTvDelivery.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvDelivery.setText("物流费 ¥" + delivery_fee);
                    }
                    // The deposit line appears only for transfer type "11" with deposit info
                    // present, showing deposit, frozen amount and defrosted amount together.
                    if (StringUtils.isNotEmpty(dataBean.getTransfer_type())) {
                        if (("11").equals(dataBean.getTransfer_type())) {
                            if (dataBean.getOwnershipTransferDepositInfo() != null) {
                                //过户保证金金额
                                String deposit = dataBean.getOwnershipTransferDepositInfo().getDeposit();
                                if (AmountUtils.isEmpty(deposit)) {
                                    viewHolder.carPaymentApplyCarItemTvTransferCashDepositAmount.setVisibility(View.GONE);
                                } else {
                                    viewHolder.carPaymentApplyCarItemTvTransferCashDepositAmount.setVisibility(View.VISIBLE);
                                    //已支付金额
                                    String frozenAmount = dataBean.getOwnershipTransferDepositInfo().getFrozenAmount();
                                    //退款金额
                                    String defrostAmount = dataBean.getOwnershipTransferDepositInfo().getDefrostAmount();
                                    viewHolder.carPaymentApplyCarItemTvTransferCashDepositAmount.setText("过户保证金:  ¥" + deposit + " (已支付¥" + frozenAmount + "/已退¥" + defrostAmount + ")");
                                }


                            }
                        }

                    }


                } else if (type == 2) {
                    // Type 2 reuses the same two views for service charge and hand price.
                    String service_charge = dataBean.getService_charge();
                    if (!AmountUtils.isEmpty(service_charge)) {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setText("服务费 ¥" + service_charge);
                    } else {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.GONE);
                    }

                    String hand_price = dataBean.getHand_price();

                    if (AmountUtils.isEmpty(hand_price)) {
                        viewHolder.carPaymentApplyCarItemTvDelivery.setVisibility(View.GONE);
                    } else {
                        viewHolder.carPaymentApplyCarItemTvDelivery.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvDelivery.setText("交付费 ¥" + hand_price);
                    }

                } else if (type == 3) {
                    // Type 3 never shows the delivery line and uses the service-charge view for
                    // the other fee.
                    viewHolder.carPaymentApplyCarItemTvDelivery.setVisibility(View.GONE);
                    if (!AmountUtils.isEmpty(dataBean.getOther_fee())) {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.VISIBLE);
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setText("其他费用 ¥" + dataBean.getOther_fee());
                    } else {
                        viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.GONE);
                    }
                    viewHolder.carPaymentApplyCarItemTvCarColor.setText(dataBean.getCar_color());

                    // no concrete car: show the intention details instead
                    if ("".equals(dataBean.getCar_id())) {
                        // carPosition indexes intention_details directly; the card count for this
                        // case comes from the same list via setNoCarItems, so positions stay
                        // within range.
                        CarFareAppNoCarBean noCarBean = dataBean.getIntention_details().get(carPosition);
                        viewHolder.carPaymentApplyCarItemTvCarName.setText(noCarBean.getType_name());
                        loadPic(noCarBean.getPic(), viewHolder);
                        viewHolder.carPaymentApplyCarItemTvPrice.setText("售价 ¥ " + noCarBean.getDeal_price());
                        viewHolder.carPaymentApplyCarItemTvAppliedPayment.setVisibility(View.GONE);

                        // Shown only when the entry's other fee is non-empty; otherwise the
                        // visibility set just above for the bean's own other fee stays.
                        if (!AmountUtils.isEmpty(noCarBean.getOther_fee())) {
                            viewHolder.carPaymentApplyCarItemTvServiceCharge.setVisibility(View.VISIBLE);
                            viewHolder.carPaymentApplyCarItemTvServiceCharge.setText("其他费用 ¥" + noCarBean.getOther_fee());
                        }
                        viewHolder.carPaymentApplyCarItemTvCarColor.setText(noCarBean.getColor());

                        // INVISIBLE hides the VIN text but keeps its space in the card layout.
                        viewHolder.carPaymentApplyCarItemTvVin.setVisibility(View.INVISIBLE);
                        viewHolder.carPaymentApplyCarItemTvCount.setText("X" + noCarBean.getCar_num());


                    }
                }

            }
        };

        // An empty car_id switches the card count to the number of intention entries; otherwise
        // the count stays 1 and the single card comes from the bean itself.
        if ("".equals(dataBean.getCar_id())) {
            carAdapter.setNoCarItems(dataBean.getIntention_details());
        }

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        // Scrolling is disabled so the card list does not scroll on its own inside the outer list.
        layoutManager.setScrollEnabled(false);
        holder.rvCarList.setLayoutManager(layoutManager);
        holder.rvCarList.setHasFixedSize(true);
        holder.rvCarList.setAdapter(carAdapter);
        holder.tvOrderType.setText(order_type);
        holder.tvApplyTime.setText(dataBean.getRecord_time());
        holder.tvApplyTotalPrices.setText("¥ " + dataBean.getAmount());
        holder.rlyHoldCarPayment.setOnClickListener(v -> {
            Intent intent = new Intent(context, CarPaymentApplyDetailActivity.class);
            intent.putExtra("transfer_id", dataBean.getTransfer_id());
            intent.putExtra("TYPE", type);
            context.startActivity(intent);
        });
    }

    /**
     * Used by the intention branch; goes through the same placeholder options as the card's main
     * image.
     */
    public final void loadPic(String url, CarPaymentApplyCarAdapter.ViewHolder viewHolder) {
        Glide.with(context).applyDefaultRequestOptions(imageOptions).load(url).into(viewHolder.carPaymentApplyCarItemIv);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlyHoldCarPayment;
        public RecyclerView rvCarList;
        public ImageView imgStatus;
        public TextView tvOrderType;
        public TextView tvApplyTime;
        public TextView tvApplyTotalPrices;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            rlyHoldCarPayment = itemView.findViewById(R.id.rly_hold_car_payment);
            rvCarList = itemView.findViewById(R.id.rv_car_list);
            imgStatus = itemView.findViewById(R.id.img_status);
            tvOrderType = itemView.findViewById(R.id.tv_order_type);
            tvApplyTime = itemView.findViewById(R.id.tv_apply_time);
            tvApplyTotalPrices = itemView.findViewById(R.id.tv_apply_total_prices);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
