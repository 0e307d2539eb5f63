/*
 * Shows car rows inside a refund detail, all taken from the first entry of carList. When that
 * entry's car_id is null or empty, the row count is its number of intention details; otherwise it
 * is the list size. Each bind first fills name, price, VIN, color or plate and a paid or settled
 * status line from that entry. A type-specific step for 1, 2 or 3 then sets the fee lines and
 * picks the image URL. For type 3 with no car, the position selects an intention detail whose
 * values overwrite the first fill. The image loads last through Glide, and setCarList swaps the
 * list without refreshing.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarFareAppNoCarBean;
import www.youcku.com.youchebutler.bean.RefundDetailBean;

/**
 * 退款详情展示内部数据的adapter
 */
public class RefundDetailInsideAdapter extends RecyclerView.Adapter<RefundDetailInsideAdapter.ViewHolder> {

    public final Context context;
    public List<RefundDetailBean.CarDataBean> carList;
    /**
     * Fixed at construction. It picks the fee lines and image handling below, and 3 shows car
     * color while other types show the plate number.
     */
    public final int type;
    public RequestOptions requestOptions = new RequestOptions();


    @SuppressLint("CheckResult")
    public RefundDetailInsideAdapter(Context context, List<RefundDetailBean.CarDataBean> list, int type) {
        this.context = context;
        carList = list;
        this.type = type;
        // placeholder changes requestOptions in place, so its return value is dropped, hence the
        // CheckResult suppression.
        requestOptions.placeholder(R.mipmap.image_placeholder);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String sign_status;
        // Stays empty for any type other than 1, 2 or 3, so the final Glide call then receives an
        // empty string.
        String pic_main = "";

        // Every row binds from the first entry regardless of position, so carList must be non-null
        // and non-empty.
        RefundDetailBean.CarDataBean carDataBean = carList.get(0);
        holder.typeNameText.setText(carDataBean.getType_name());
        holder.priceText.setText("售价 ¥ " + carDataBean.getDeal_price());
        holder.vinText.setText(carDataBean.getVin());

        if (type == 3) {
            holder.colorText.setText(carDataBean.getCar_color());
        } else {
            holder.colorText.setText(carDataBean.getPlate_number());
        }

        sign_status = carDataBean.getSign_status();
        // "1" shows the returned icon and text, and "2" the settled icon with the total paid.
        // Anything else hides the icon and shows paid against remaining: amount_paid 5000 and
        // remaining_allocation_amount 2000 give "已支付¥5000/ 还需支付¥2000".
        if ("1".equals(sign_status)) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.mipmap._ic_returned);
            holder.statusText.setText("该车已退车");
        } else if ("2".equals(sign_status)) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.mipmap._ic_settled);
            holder.statusText.setText("该车总费用¥" + carDataBean.getAmount_paid() + " 已结清");
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.statusText.setText("已支付¥" + carDataBean.getAmount_paid() + "/ 还需支付¥" + carDataBean.getRemaining_allocation_amount());
        }

        // 展示图片和文字
        if (type == 1) {
            if (StringUtils.isNotEmpty(carDataBean.getPic_main())) {
                pic_main = carDataBean.getPic_main();
                // Cuts at the literal "?OSSAccessKeyId" marker, so "a.jpg?OSSAccessKeyId=…" loads
                // as "a.jpg". A URL without the marker is kept whole as split[0].
                String[] split = pic_main.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_main = split[0];
                }
            } else {
                pic_main = "";
            }

            String mentionFee = carDataBean.getMention_fee();
            if (AmountUtils.isEmpty(mentionFee)) {
                // INVISIBLE keeps the line's space when the fee is empty. Type 2 uses GONE, which
                // collapses it instead.
                holder.feeText.setVisibility(View.INVISIBLE);
            } else {
                holder.feeText.setVisibility(View.VISIBLE);
                holder.feeText.setText("提档费 ¥ " + mentionFee);
            }

            String deliveryFee = carDataBean.getDelivery_fee();
            if (AmountUtils.isEmpty(deliveryFee)) {
                holder.extraFeeText.setVisibility(View.INVISIBLE);
            } else {
                holder.extraFeeText.setVisibility(View.VISIBLE);
                holder.extraFeeText.setText("物流费 ¥ " + deliveryFee);
            }
        } else if (type == 2) {
            if (StringUtils.isNotEmpty(carDataBean.getPic_main())) {
                pic_main = carDataBean.getPic_main();
                String[] split = pic_main.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_main = split[0];
                }
            } else {
                pic_main = "";
            }

            String operationFee = carDataBean.getService_charge();
            if (!AmountUtils.isEmpty(operationFee)) {
                holder.feeText.setVisibility(View.VISIBLE);
                holder.feeText.setText("服务费 ¥" + operationFee);
            } else {
                holder.feeText.setVisibility(View.GONE);
            }

            String handPrice = carDataBean.getHand_price();
            if (AmountUtils.isEmpty(handPrice)) {
                holder.extraFeeText.setVisibility(View.GONE);
            } else {
                holder.extraFeeText.setVisibility(View.VISIBLE);
                holder.extraFeeText.setText("交付费 ¥" + handPrice);
            }
        } else if (type == 3) {
            // Holds the same first entry as carDataBean.
            RefundDetailBean.CarDataBean carDataBean1 = carList.get(0);
            if (AmountUtils.isEmpty(carDataBean.getOther_fee())) {
                holder.feeText.setVisibility(View.GONE);
            } else {
                holder.feeText.setVisibility(View.VISIBLE);
                holder.feeText.setText("其他费用 ¥" + carDataBean.getOther_fee());
            }
            holder.extraFeeText.setVisibility(View.GONE);

            // Uses the same test as getItemCount, so for these rows position is always within
            // intention_details.
            if (carDataBean1.getCar_id() == null || "".equals(carList.get(0).getCar_id())) {
                //意向

                CarFareAppNoCarBean carFareAppNoCarBean = carDataBean.getIntention_details().get(position);
                // getPic must be non-null because split is called on it directly.
                pic_main = carFareAppNoCarBean.getPic();
                String[] split = pic_main.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_main = split[0];
                }

                holder.typeNameText.setText(carFareAppNoCarBean.getType_name());
                holder.colorText.setText(carFareAppNoCarBean.getColor());
                holder.priceText.setText("售价 ¥" + carFareAppNoCarBean.getDeal_price());

                // Quantity with unit, so car_num 2 shows as "X2台".
                holder.countText.setText("X" + carFareAppNoCarBean.getCar_num() + "台");
                holder.vinText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.INVISIBLE);
                // VIN, divider and status line are hidden for intention rows, and the car branch
                // below does not set them visible again.
                holder.statusText.setVisibility(View.GONE);


                // Replaces the other_fee shown from the car entry above with this intention
                // detail's own other_fee.
                if (AmountUtils.isEmpty(carFareAppNoCarBean.getOther_fee())) {
                    holder.feeText.setVisibility(View.GONE);
                } else {
                    holder.feeText.setVisibility(View.VISIBLE);
                    holder.feeText.setText("其他费用 ¥" + carFareAppNoCarBean.getOther_fee());
                }

            } else {
                //车辆
                pic_main = StringUtils.isNotEmpty(carDataBean.getPic_main()) ? carDataBean.getPic_main() : "";
                // An empty pic_main gives an empty URL, as in types 1 and 2.
                String[] split = pic_main.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_main = split[0];
                }

                // These overwrite the car entry's name and price set at the top with the same
                // values, and set the color from car_color as already done for type 3.
                holder.typeNameText.setText(carDataBean1.getType_name());
                holder.colorText.setText(carDataBean1.getCar_color());
                holder.priceText.setText("售价 ¥" + carDataBean1.getDeal_price());
            }

        }
        // A single load at the end serves every branch, so pic_main must hold its final URL by
        // this point.
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(pic_main).into(holder.pictureView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_refund_car_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The rows follow the same test as onBindViewHolder: car_id "" with 3 intention details
        // gives 3 rows, while a car_id of "12" in a one-entry list gives 1. A null list gives 0; a
        // non-null list must not be empty.
        if (carList != null && (carList.get(0).getCar_id() == null || "".equals(carList.get(0).getCar_id()))) {
            return carList != null ? carList.get(0).getIntention_details().size() : 0;
        } else {
            return carList != null ? carList.size() : 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentContainer;
        public ImageView iconView;
        public TextView typeNameText;
        public TextView vinText;
        public TextView colorText;
        public ImageView pictureView;
        public TextView priceText;
        public TextView statusText;
        public TextView feeText;
        public TextView extraFeeText;
        public TextView countText;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.ll_car_content);
            iconView = itemView.findViewById(R.id.img_refund_detail_status);
            typeNameText = itemView.findViewById(R.id.typeNameText);
            vinText = itemView.findViewById(R.id.tv_vin);
            colorText = itemView.findViewById(R.id.colorText);
            pictureView = itemView.findViewById(R.id.img_refund_detail_inside);
            priceText = itemView.findViewById(R.id.dealPrice);
            statusText = itemView.findViewById(R.id.remain_price);
            feeText = itemView.findViewById(R.id.deliveryFee);
            extraFeeText = itemView.findViewById(R.id.extraFeeText);
            countText = itemView.findViewById(R.id.tv_number);
            divider = itemView.findViewById(androidx.media.R.id.line1);
        }
    }

    public void setCarList(List<RefundDetailBean.CarDataBean> carList) {
        // No notifyDataSetChanged here, so the caller must notify the adapter for the rows to show
        // the new list.
        this.carList = carList;
    }
}
