/*
 * Shows the payment-application detail in RecyclerView rows. When the detail has a car, it is one
 * row. When it has none, it is one row for each entry of intention_details. The constructor picks
 * the mode once from the car id, and both getItemCount and onBindViewHolder read it. Each row is
 * first filled from the shared detail, with the fee lines chosen by the fee type given at
 * construction. In the no-car mode, the entry for that position then overwrites the car fields.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarFareAppNoCarBean;
import www.youcku.com.youchebutler.bean.CarPaymentApplyDetailBean;

public class CarPaymentApplyDetailAdapter extends RecyclerView.Adapter<CarPaymentApplyDetailAdapter.ViewHolder> {
    public final Context context;
    public CarPaymentApplyDetailBean detail;
    /**
     * Holds 1 when the detail's car id was empty or null at construction, and 0 otherwise. It
     * switches the adapter to one row per intended car.
     */
    public int noCarMode;
    /**
     * Picks the fee lines and the color field: 1, 2 or 3. Any other value leaves both fee views as
     * they were inflated.
     */
    public final int feeType;
    public RequestOptions imageOptions = new RequestOptions();


    public CarPaymentApplyDetailAdapter(Context context, CarPaymentApplyDetailBean detail,int type) {
        this.context = context;
        this.detail = detail;
        // The mode is decided only here, so a bean passed later to setDetail keeps the mode of the
        // first bean.
        if ("".equals(detail.getCar_id()) || detail.getCar_id() == null){
            noCarMode = 1;
        }
        this.feeType = type;
        imageOptions.placeholder(R.mipmap.image_placeholder);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params declared on its XML root are
        // not applied.
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.item_car_payment_apply_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String orderType = detail.getOrder_type();
        // The order type must be non-null, since a switch on a String throws NullPointerException
        // for null. Types that match no case leave the tag's visibility as it was.
        switch (orderType) {
            case "批售":
                holder.typeTag.setVisibility(View.VISIBLE);
                holder.typeTag.setBackgroundResource(R.mipmap.tag_wholesale);
                break;
            case "竞拍":
                holder.typeTag.setVisibility(View.VISIBLE);
                holder.typeTag.setBackgroundResource(R.mipmap.tag_auction);
                break;
            case "预售":
            case "批盟":
            case "竞标":
                holder.typeTag.setVisibility(View.VISIBLE);
                holder.typeTag.setBackgroundResource(R.mipmap.shape_tag_pimuser_value);
                break;
            case "加盟":
                holder.typeTag.setVisibility(View.VISIBLE);
                holder.typeTag.setBackgroundResource(R.mipmap.shape_tag_jmuser_value);
                break;
            default:
                break;
        }
        holder.orderTypeText.setText(orderType);
        holder.addTimeText.setText(detail.getAdd_time());


        holder.priceText.setText("售价  ¥ "+detail.getDeal_price());
        holder.typeNameText.setText(detail.getType_name());
        holder.vinText.setText(detail.getVin());
        // Fee type 3 fills the color field with the car color. Every other type puts the plate
        // number there instead.
        if(feeType == 3){
            holder.colorText.setText(detail.getCar_color());
        }else{
            holder.colorText.setText(detail.getPlate_number());
        }

        // For type 1 an empty fee hides its line with INVISIBLE, which keeps its space. Types 2
        // and 3 use GONE, which collapses it.
        if (feeType == 1){
            String tq =  detail.getMention_fee();
            if (AmountUtils.isEmpty(tq)){
                holder.feeOneText.setVisibility(View.INVISIBLE);
            }else{
                holder.feeOneText.setVisibility(View.VISIBLE);
                holder.feeOneText.setText("提档费 ¥ "+tq);
            }

            String wuliu =  detail.getDelivery_fee();
            if (AmountUtils.isEmpty(wuliu)){
                holder.feeTwoText.setVisibility(View.INVISIBLE);
            }else{
                holder.feeTwoText.setVisibility(View.VISIBLE);
                holder.feeTwoText.setText("物流费 ¥ "+wuliu);
            }
        }
        else if(feeType == 2){
            String fuwu =  detail.getService_charge();
            if (!AmountUtils.isEmpty(fuwu)){
                holder.feeOneText.setVisibility(View.VISIBLE);
                holder.feeOneText.setText("服务费 ¥"+fuwu);
            }else{
                holder.feeOneText.setVisibility(View.GONE);

            }
            String jiaofu =  detail.getHand_price();
            if (AmountUtils.isEmpty(jiaofu)){
                holder.feeTwoText.setVisibility(View.GONE);
            }else{
                holder.feeTwoText.setVisibility(View.VISIBLE);
                holder.feeTwoText.setText("交付费 ¥"+jiaofu);
            }
        }else if (feeType == 3){
            // Type 3 shows at most the other-fee line, and the second fee line is always hidden.
            if (AmountUtils.isEmpty(detail.getOther_fee())){
                holder.feeOneText.setVisibility(View.GONE);
            }else{
                holder.feeOneText.setVisibility(View.VISIBLE);
                holder.feeOneText.setText("其他费用 ¥"+detail.getOther_fee());
            }
            holder.feeTwoText.setVisibility(View.GONE);
        }

        // Status "1" shows the returned icon and "2" the settled icon with the total paid. Any
        // other value, null included, hides the icon and shows the paid and remaining amounts.
        String status =  detail.getSign_status();
        if ("1".equals(status)){
            holder.signIcon.setVisibility(View.VISIBLE);
            holder.signIcon.setImageResource(R.mipmap._ic_returned);
            holder.statusText.setText("该车已退车");
        }else if("2".equals(status)){
            holder.signIcon.setVisibility(View.VISIBLE);
            holder.signIcon.setImageResource(R.mipmap._ic_settled);
            holder.statusText.setText("该车总费用¥"+detail.getAmount_paid()+" 已结清");
        }else{
            holder.signIcon.setVisibility(View.GONE);
            holder.statusText.setText("已支付¥"+detail.getAmount_paid()+"/ 还需支付¥"+ detail.getRemaining_allocation_amount());

        }


        if (StringUtils.isNotEmpty(detail.getPic_main())){
            String picUrl = detail.getPic_main();
            // Everything from "?OSSAccessKeyId" on is dropped, so only the base path is loaded.
            // For example, "a.jpg?OSSAccessKeyId=K&Expires=1" becomes "a.jpg". The length check
            // covers a URL that is only the marker, which splits to an empty array.
            String[] parts = picUrl.split("\\?OSSAccessKeyId");
            if (parts.length > 0) {
                picUrl = parts[0];
            }
            Glide.with(context)
                    .applyDefaultRequestOptions(imageOptions)
                    .load(picUrl).into(holder.carImage);
        }

        // In no-car mode the status line is hidden, and the header layout shows only on the first
        // row. The car image, name, price, color and count then come from this position's entry.
        if (noCarMode == 1){
            holder.statusText.setVisibility(View.GONE);
            if (position == 0){
                holder.firstItemLayout.setVisibility(View.VISIBLE);
            }else{
                holder.firstItemLayout.setVisibility(View.GONE);
            }
            // The position is always below the list size, because getItemCount returns the size of
            // this same list in this mode.
            CarFareAppNoCarBean carBean = detail.getIntention_details().get(position);
            String picUrl = carBean.getPic();
            // Each entry must carry a non-null pic, since split is called on it with no emptiness
            // check.
            String[] parts = picUrl.split("\\?OSSAccessKeyId");
            if (parts.length > 0) {
                picUrl = parts[0];
            }
            Glide.with(context)
                    .applyDefaultRequestOptions(imageOptions)
                    .load(picUrl).into(holder.carImage);

            holder.typeNameText.setText(carBean.getType_name());
            holder.priceText.setText("售价  ¥ "+carBean.getDeal_price());
            holder.colorText.setText(carBean.getColor());
            // When the entry's other fee is empty, the first fee line keeps whatever visibility
            // and text the fee-type branch above gave it.
            if (!AmountUtils.isEmpty(carBean.getOther_fee())){
                holder.feeOneText.setVisibility(View.VISIBLE);
                holder.feeOneText.setText("其他费用 ¥"+carBean.getOther_fee());
            }
            // Shows the count with an X prefix, so a car number of 3 reads "X3".
            holder.countText.setText("X"+carBean.getCar_num());
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row per intended car in no-car mode, and exactly one row otherwise.
        if (noCarMode == 1){
            return detail.getIntention_details().size();
        }else{
            return 1;
        }

    }

    /**
     * Only swaps the bean. The caller must notify the adapter, and the row mode is not recomputed.
     */
    public void setDetail(CarPaymentApplyDetailBean detail) {
        this.detail = detail;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout topLayout;
        public ImageView signIcon;
        public ImageView typeTag;
        public TextView orderTypeText;
        public TextView addTimeText;

        public ImageView carImage;

        public TextView typeNameText;
        public TextView vinText;
        public TextView colorText;
        public TextView priceText;
        public TextView feeOneText;
        public TextView feeTwoText;
        public TextView statusText;

        public RelativeLayout firstItemLayout;
        public TextView countText;

        public ViewHolder(View view) {
            super(view);
            topLayout = view.findViewById(R.id.topLayout);
            signIcon = view.findViewById(R.id.signIcon);
            typeTag = view.findViewById(R.id.typeTag);
            orderTypeText = view.findViewById(R.id.orderTypeText);
            addTimeText = view.findViewById(R.id.addTimeText);
            carImage = view.findViewById(R.id.carImage);
            typeNameText = view.findViewById(R.id.typeNameText);
            vinText = view.findViewById(R.id.vinText);
            colorText = view.findViewById(R.id.colorText);
            priceText = view.findViewById(R.id.priceText);
            feeOneText = view.findViewById(R.id.feeOneText);
            feeTwoText = view.findViewById(R.id.feeTwoText);
            statusText = view.findViewById(R.id.statusText);
            firstItemLayout = view.findViewById(R.id.firstItemLayout);
            countText = view.findViewById(R.id.countText);
        }
    }
}
