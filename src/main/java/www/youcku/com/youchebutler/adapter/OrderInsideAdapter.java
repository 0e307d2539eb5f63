/*
 * Binds one order's cars into RecyclerView rows, one row per entry of the order detail's car list.
 * Each row shows the car's name, VIN, plate, price, optional fees, payment progress, status badge,
 * transfer-deposit line and a Glide-loaded photo. Visibility for optional views is set on every
 * bind so a recycled row never keeps another car's state. The adapter holds a single
 * OrderDetailBean that setOrderDetail swaps and then refreshes every row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.bean.OrderDetailBean;

public class OrderInsideAdapter extends RecyclerView.Adapter<OrderInsideAdapter.ViewHolder> {
    /**
     * Used both to inflate row layouts and as the Glide lifecycle owner for image loads.
     */
    public final Context context;
    /**
     * Must be non-null whenever the list is laid out, since getItemCount dereferences it; its car
     * list supplies the rows and its order data supplies the shared status.
     */
    public OrderDetailBean orderDetail;

    public OrderInsideAdapter(Context mContext, OrderDetailBean orderDetailBean) {
        this.context = mContext;
        this.orderDetail = orderDetailBean;
    }

    /**
     * CheckResult covers the discarded return of placeholder during image setup; SetTextI18n
     * covers the concatenated Chinese label strings.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes straight into cars_data, which getItemCount guarantees is non-null and
        // at least position+1 long.
        OrderBean.OrderDataBean.CarInfoBean carsDataBean = orderDetail.getCars_data().get(position);
        holder.carNameText.setText(carsDataBean.getType_name());
        holder.vinText.setText(carsDataBean.getVin());
        holder.sellingPriceText.setText("售价 ¥ " + carsDataBean.getDeal_price());
        String mention_fee = carsDataBean.getMention_fee();
        // Whether the fee counts as empty is AmountUtils' decision; when it does, the whole line
        // is removed rather than shown blank.
        if (AmountUtils.isEmpty(mention_fee)) {
            holder.mentionFeeText.setVisibility(View.GONE);
        } else {
            holder.mentionFeeText.setVisibility(View.VISIBLE);
            holder.mentionFeeText.setText("提档费 ¥ " + mention_fee);
        }
        String delivery_fee = carsDataBean.getDelivery_fee();
        if (AmountUtils.isEmpty(delivery_fee)) {
            holder.deliveryFeeText.setVisibility(View.GONE);
        } else {
            holder.deliveryFeeText.setVisibility(View.VISIBLE);
            holder.deliveryFeeText.setText("物流费 ¥ " + delivery_fee);
        }
        holder.plateNumberText.setText(carsDataBean.getPlate_number());
        holder.transferCertifyText.setText("过户凭证: " + carsDataBean.getTransfer_certify());
        // Order status is per order, so every row gets the same edit visibility: "1" to "3" show
        // it, "4" and "5" hide it, and any other value leaves whatever visibility the recycled
        // view already had.
        switch (orderDetail.getOrder_data().getStatus()) {
            case "1":
                holder.editLayout.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.editLayout.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.editLayout.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.editLayout.setVisibility(View.GONE);
                break;
            case "5":
                holder.editLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Each of these three flags shows its view only for the exact string "1"; null, empty, "0"
        // or any other value hides it.
        if (StringUtils.isNotEmpty(carsDataBean.getShow_pay_money())) {
            if ("1".equals(carsDataBean.getShow_pay_money())) {
                holder.payMoneyText.setVisibility(View.VISIBLE);
            } else {
                holder.payMoneyText.setVisibility(View.GONE);
            }
        } else {
            holder.payMoneyText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(carsDataBean.getShow_after_sale())) {
            if ("1".equals(carsDataBean.getShow_after_sale())) {
                holder.afterSaleText.setVisibility(View.VISIBLE);
            } else {
                holder.afterSaleText.setVisibility(View.GONE);
            }
        } else {
            holder.afterSaleText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(carsDataBean.getShow_bond())) {
            if ("1".equals(carsDataBean.getShow_bond())) {
                holder.bondText.setVisibility(View.VISIBLE);
            } else {
                holder.bondText.setVisibility(View.GONE);
            }
        } else {
            holder.bondText.setVisibility(View.GONE);
        }
        String sign_status = carsDataBean.getSign_status();
        // Sign status picks the badge and summary: "1" is returned with no amounts, "2" is settled
        // showing the total paid, anything else shows paid versus remaining, e.g. paid 5000 and
        // remaining 2000 gives "已支付¥5000/ 还需支付¥2000".
        if ("1".equals(sign_status)) {
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.mipmap._ic_returned);
            holder.paymentText.setText("该车已退车");
        } else if ("2".equals(sign_status)) {
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.mipmap._ic_settled);
            holder.paymentText.setText("该车总费用¥" + carsDataBean.getAmount_paid() + " 已结清");
        } else {
            holder.statusImage.setVisibility(View.GONE);
            holder.paymentText.setText("已支付¥" + carsDataBean.getAmount_paid() + "/ 还需支付¥" + carsDataBean.getRemaining_allocation_amount());
        }

        //过户保证金
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownership_transfer_deposit_info = carsDataBean.getOwnership_transfer_deposit_info();
        // The deposit line needs three things: deposit info present, hasOwnershipDeposit equal to
        // "1", and a non-zero deposit. Otherwise the view is hidden.
        if (ownership_transfer_deposit_info != null) {
            if (StringUtils.isNotEmpty(carsDataBean.getHasOwnershipDeposit()) && "1".equals(carsDataBean.getHasOwnershipDeposit())) {
                String deposit = ownership_transfer_deposit_info.getDeposit();
                if (AmountUtils.isEmpty(deposit)) {
                    holder.transferDepositText.setVisibility(View.GONE);
                } else {
                    holder.transferDepositText.setVisibility(View.VISIBLE);
                    // With is_deposit "1" the line says the deposit was waived; otherwise it
                    // reports frozen and unfrozen amounts, e.g. deposit 3000, frozen 3000,
                    // unfrozen 0.
                    if (StringUtils.isNotEmpty(carsDataBean.getIs_deposit()) && "1".equals(carsDataBean.getIs_deposit())) {
                        holder.transferDepositText.setText("过户保证金:  ¥" + deposit + " (该车已申请免押)");
                    } else {
                        holder.transferDepositText.setText("过户保证金:  ¥" + deposit + " (已支付¥" + ownership_transfer_deposit_info.getFrozenAmount() + "/已退¥" + ownership_transfer_deposit_info.getUnfrostAmount() + ")");
                    }
                }
            } else {
                holder.transferDepositText.setVisibility(View.GONE);
            }
        } else {
            holder.transferDepositText.setVisibility(View.GONE);
        }

        // Placeholder shows the default car drawable while the photo loads or when no image is
        // available.
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap._ic_default_car);
        String pic_main = carsDataBean.getPic_main();
        // Strip the signed OSS query string from the image URL
        String[] split = pic_main.split("\\?OSSAccessKeyId");
        // For "a.jpg?OSSAccessKeyId=k&Signature=s" the split yields ["a.jpg", "=k&Signature=s"],
        // so the bare path is kept; a URL without the marker splits into itself, and the length
        // check keeps the original if the split returns nothing.
        if (split.length > 0) {
            pic_main = split[0];
        }
        // Glide binds this load to the target view, so a later load into the same recycled
        // ImageView replaces it.
        Glide.with(context)
                .applyDefaultRequestOptions(imageOptions)
                .load(pic_main)
                .into(holder.carImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the returned view to the list itself.
        View inflate = View.inflate(context, R.layout.item_order_nearby, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null car list counts as zero rows, so onBindViewHolder is never called for an order
        // without cars.
        return orderDetail.getCars_data() != null ? orderDetail.getCars_data().size() : 0;
    }

    /**
     * Replaces the whole order and rebinds every row, since no finer change notification is given.
     */
    public void setOrderDetail(OrderDetailBean orderDetailBean) {
        this.orderDetail = orderDetailBean;
        notifyDataSetChanged();
    }

    /**
     * Caches every view reference once per inflation so binding only sets values and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public RelativeLayout forwardLayout;
        public TextView carNameText;
        public TextView vinText;
        public TextView plateNumberText;
        public ImageView carImage;
        public TextView sellingPriceText;
        public TextView mentionFeeText;
        public TextView deliveryFeeText;
        public TextView payMoneyText;
        public TextView transferCertifyText;
        public TextView paymentText;
        public LinearLayout editLayout;
        public TextView editButtonText;
        public TextView transferDepositText;
        public TextView bondText;
        public TextView afterSaleText;

        public ViewHolder(View inflate) {
            super(inflate);
            statusImage = inflate.findViewById(R.id.iv_status);
            forwardLayout = inflate.findViewById(R.id.rl_forward);
            carNameText = inflate.findViewById(R.id.tv_car_name);
            vinText = inflate.findViewById(R.id.tv_vin);
            // The plate number goes into the view with id tv_card_number.
            plateNumberText = inflate.findViewById(R.id.tv_card_number);
            carImage = inflate.findViewById(R.id.iv_car);
            sellingPriceText = inflate.findViewById(R.id.tv_selling_price);
            // The mention fee goes into tv_increase_fee and the delivery fee into tv_fee.
            mentionFeeText = inflate.findViewById(R.id.tv_increase_fee);
            deliveryFeeText = inflate.findViewById(R.id.tv_fee);
            payMoneyText = inflate.findViewById(R.id.tv_actual_fee);
            // The transfer certificate text goes into tv_given_for_the_case.
            transferCertifyText = inflate.findViewById(R.id.tv_given_for_the_case);
            paymentText = inflate.findViewById(R.id.tv_advance_payment);
            editLayout = inflate.findViewById(R.id.ll_edit);
            editButtonText = inflate.findViewById(R.id.tv_edit);
            transferDepositText = inflate.findViewById(R.id.tv_transfer_deposit);
            // The bond flag controls tv_default_deposit and the after-sale flag controls
            // tv_deposit_after_sale.
            bondText = inflate.findViewById(R.id.tv_default_deposit);
            afterSaleText = inflate.findViewById(R.id.tv_deposit_after_sale);
        }
    }
}
