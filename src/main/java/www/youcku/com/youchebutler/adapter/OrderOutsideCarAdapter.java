/*
 * Fills one row of adapter_order_outside_car for each OrderBean car info, showing pay, after-sale
 * and bond flags, sign status, mention and delivery fees, transfer certificate, ownership deposit,
 * masked VIN, plate number and main picture. The adapter-wide orderStatus decides whether the
 * ownership area is shown, while every other view depends on the car's own fields. Binding
 * requires a non-null orderStatus, vin and pic_main, since the switch, length() and split() would
 * otherwise throw a NullPointerException. The picture loads through Glide after its query part is
 * cut off.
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

import unnamed.StringUtils;
import unnamed.AmountUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;

public class OrderOutsideCarAdapter extends RecyclerView.Adapter<OrderOutsideCarAdapter.ViewHolder> {

    public final Context context;
    /**
     * Read by reference; null is treated as an empty list by both binding and getItemCount.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> cars;
    /**
     * Switched on in every bind, so it must not be null.
     */
    public final String orderStatus;

    public OrderOutsideCarAdapter(Context context, List<OrderBean.OrderDataBean.CarInfoBean> cars, String orderStatus) {
        this.context = context;
        this.cars = cars;
        this.orderStatus = orderStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.adapter_order_outside_car, null);
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Returns before touching any view for an empty list or invalid position, leaving the
        // holder's old content.
        if (cars == null || cars.size() == 0 || position < 0) return;

        if (cars.size() <= position) return;

        OrderBean.OrderDataBean.CarInfoBean bean = cars.get(position);

        // Each of the three flag views is shown only for the exact value "1"; null, empty or any
        // other value hides it.
        if (StringUtils.isNotEmpty(bean.getShow_pay_money()) && "1".equals(bean.getShow_pay_money())) {
            holder.payMoneyText.setVisibility(View.VISIBLE);
        } else {
            holder.payMoneyText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(bean.getShow_after_sale()) && "1".equals(bean.getShow_after_sale())) {
            holder.afterSaleText.setVisibility(View.VISIBLE);
        } else {
            holder.afterSaleText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(bean.getShow_bond()) && "1".equals(bean.getShow_bond())) {
            holder.bondText.setVisibility(View.VISIBLE);
        } else {
            holder.bondText.setVisibility(View.GONE);
        }

        // sign_status "1" and "2" show an icon; any other value hides it and shows paid versus
        // remaining allocation, e.g. amount_paid 500 and remaining 1500 gives "已支付¥500/
        // 还需支付¥1500".
        String signStatus = bean.getSign_status();
        if ("1".equals(signStatus)) {
            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.setImageResource(R.mipmap.icon_order_refund_type);
            holder.signStatusText.setText("该车已退车");
        } else if ("2".equals(signStatus)) {
            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.setImageResource(R.mipmap.icon_order_clearing);
            holder.signStatusText.setText("该车总费用¥" + bean.getAmount_paid() + " 已结清");
        } else {
            holder.signImage.setVisibility(View.GONE);
            holder.signStatusText.setText("已支付¥" + bean.getAmount_paid() + "/ 还需支付¥" + bean.getRemaining_allocation_amount());
        }

        holder.typeNameText.setText(bean.getType_name());
        holder.priceText.setText("售价 ¥" + bean.getDeal_price());

        String mention_fee = bean.getMention_fee();
        // Only the exact string "0.00" counts as zero here, so a value such as "0" would still be
        // shown.
        if (StringUtils.isNotEmpty(mention_fee) && !"0.00".equals(mention_fee)) {
            holder.mentionFeeText.setVisibility(View.VISIBLE);
            holder.mentionFeeText.setText("提档费 ¥" + mention_fee);
        } else {
            holder.mentionFeeText.setVisibility(View.GONE);
        }

        String delivery_fee = bean.getDelivery_fee();
        // Same rule as the mention fee: hidden when empty or exactly "0.00".
        if (StringUtils.isNotEmpty(delivery_fee) && !"0.00".equals(delivery_fee)) {
            holder.deliveryFeeText.setVisibility(View.VISIBLE);
            holder.deliveryFeeText.setText("物流费 ¥" + delivery_fee);
        } else {
            holder.deliveryFeeText.setVisibility(View.GONE);
        }


        holder.certificateText.setText("过户凭证: " + bean.getTransfer_certify());

        String vin = bean.getVin();

        String status = orderStatus;
        // Statuses "1" to "3" show the ownership area and "4" or "5" hide it; any other value
        // leaves the visibility a recycled row already had.
        switch (status) {
            case "1":
            case "2":
            case "3":
                holder.ownershipLayout.setVisibility(View.VISIBLE);
                break;
            case "4":
            case "5":
                holder.ownershipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // 过户保证金，是否开启
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean transfer_deposit_info = bean.getOwnership_transfer_deposit_info();
        // Needs both the deposit info and hasOwnershipDeposit "1". Otherwise depositText is
        // hidden.
        if (transfer_deposit_info != null && StringUtils.isNotEmpty(bean.getHasOwnershipDeposit()) && "1".equals(bean.getHasOwnershipDeposit())) {
            // Hidden when AmountUtils reports the deposit empty; otherwise is_deposit "1" shows
            // the exemption note instead of the paid and refunded amounts.
            String deposit = transfer_deposit_info.getDeposit();
            if (AmountUtils.isEmpty(deposit)) {
                holder.depositText.setVisibility(View.GONE);
            } else {
                holder.depositText.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(bean.getIs_deposit()) && "1".equals(bean.getIs_deposit())) {
                    holder.depositText.setText("过户保证金:  ¥" + deposit + " (该车已申请免押)");
                } else {
                    holder.depositText.setText("过户保证金:  ¥" + deposit + " (已支付¥" + transfer_deposit_info.getFrozenAmount() + "/已退¥" + transfer_deposit_info.getUnfrostAmount() + ")");
                }
            }
        } else {
            holder.depositText.setVisibility(View.GONE);
        }

        // Keeps the first 4 and last 6 characters around "****"; a VIN of 6 or fewer characters is
        // shown unchanged.
        int stringLength = vin.length();
        if (stringLength > 6) {
            String vinHead = vin.substring(0, 4);
            String vinTail = vin.substring(stringLength - 6, stringLength);
            vin = vinHead + "****" + vinTail;
        }
        holder.vinText.setText(vin);
        holder.plateNumberText.setText(bean.getPlate_number());

        RequestOptions options = new RequestOptions();
        // placeholder() changes this freshly created options object in place, which is why its
        // result is not kept.
        options.placeholder(R.mipmap.ic_placehplder);

        String pic_main = bean.getPic_main();
        // split() always returns at least one element, so split[0] is everything before the first
        // "?OSSAccessKeyId", e.g. "a.jpg?OSSAccessKeyId=k&Signature=s" becomes "a.jpg"; a URL
        // without the marker is kept whole.
        String split[] = pic_main.split("\\?OSSAccessKeyId");
        if (split.length > 0) pic_main = split[0];

        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(pic_main)
                .into(holder.picImage);
    }

    /**
     * Only swaps the list reference; a notify call is still needed for rows to rebind.
     */
    public void setCars(List<OrderBean.OrderDataBean.CarInfoBean> cars) {
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars != null ? cars.size() : 0;
    }

    /**
     * Caches the row views found once per inflation; several fields are bound to ids with
     * different names, such as ownershipLayout to price_container and payMoneyText to
     * remaining_payment_text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView signImage;
        public ImageView picImage;
        public TextView typeNameText;
        public TextView priceText;
        public TextView vinText;
        public TextView plateNumberText;
        public TextView payMoneyText;
        public TextView signStatusText;
        public TextView mentionFeeText;
        public LinearLayout ownershipLayout;
        public TextView bondText;
        public TextView depositText;
        public TextView unusedText;
        public TextView afterSaleText;
        public TextView certificateText;
        public TextView deliveryFeeText;

        public ViewHolder(View root) {
            super(root);

            signImage = root.findViewById(R.id.sign_image);
            picImage = root.findViewById(R.id.pic_image);
            typeNameText = root.findViewById(R.id.type_name_text);
            priceText = root.findViewById(R.id.deal_price_text);
            vinText = root.findViewById(R.id.vin_text);
            plateNumberText = root.findViewById(R.id.plate_number_text);
            payMoneyText = root.findViewById(R.id.remaining_payment_text);
            signStatusText = root.findViewById(R.id.sign_status_text);
            deliveryFeeText = root.findViewById(R.id.delivery_fee_text);
            mentionFeeText = root.findViewById(R.id.mention_fee_text);
            certificateText = root.findViewById(R.id.transfer_certify_text);
            ownershipLayout = root.findViewById(R.id.price_container);
            bondText = root.findViewById(R.id.bond_text);
            depositText = root.findViewById(R.id.deposit_text);
            unusedText = root.findViewById(R.id.tv_more_operation);
            afterSaleText = root.findViewById(R.id.after_sale_text);
        }
    }
}
