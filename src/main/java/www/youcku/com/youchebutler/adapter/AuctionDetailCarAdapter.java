/*
 * Binds one row per car of an auction order detail into the item_auction_car layout for a
 * RecyclerView. onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder then reads the CarsDataBean at the position and writes status text, prices, the
 * masked VIN, the plate number and the main picture into those cached views. The list is held by
 * reference in cars and replaced through setCars. getItemCount and binding read that same field,
 * so both see whichever list was last given.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AuctionOrderDetailBean;

public class AuctionDetailCarAdapter extends RecyclerView.Adapter<AuctionDetailCarAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the scope for Glide image requests.
     */
    public final Context context;

    /**
     * May be null; getItemCount then reports 0 and binding returns early.
     */
    public List<AuctionOrderDetailBean.CarsDataBean> cars;

    public AuctionDetailCarAdapter(Context context, List<AuctionOrderDetailBean.CarsDataBean> carsbeans, String name) {
        this.context = context;
        this.cars = carsbeans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Returns without touching the holder on a null or empty list or an out-of-range position,
        // so the row keeps whatever an earlier bind wrote into it.
        if(cars == null || cars.size() == 0 || position < 0 || cars.size() <= position){
            return;
        }
        //item
        AuctionOrderDetailBean.CarsDataBean carsDataBean = cars.get(position);

        // Visible only when the flag is exactly "1"; any other value, empty or null, hides it.
        // Both branches set visibility because recycled holders keep the previous row's state.
        if (StringUtils.isNotEmpty(carsDataBean.getShow_pay_money()) && "1".equals(carsDataBean.getShow_pay_money())) {
            holder.payMoneyView.setVisibility(View.VISIBLE);
        }else{
            holder.payMoneyView.setVisibility(View.GONE);
        }

        //售后登记
        if (StringUtils.isNotEmpty(carsDataBean.getShow_after_sale()) && "1".equals(carsDataBean.getShow_after_sale())) {
            holder.afterSaleView.setVisibility(View.VISIBLE);
        }else{
            holder.afterSaleView.setVisibility(View.GONE);
        }

        String sign_status = carsDataBean.getSign_status();
        // sign_status "1" and "2" each show an icon with a fixed message. Any other value,
        // including null, hides the icon and shows the paid and remaining amounts. Amounts are
        // concatenated as returned, so a null getter prints "null".
        if ("1".equals(sign_status)) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.mipmap.ic_jiedan);
            holder.statusText.setText("该车已退车");
        } else if ("2".equals(sign_status)) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.mipmap.ic_qianshou);
            holder.statusText.setText("该车总费用¥" + carsDataBean.getAmount_paid() + " 已结清");
        } else {
            // Only visibility is reset here; the icon keeps its last image resource while hidden.
            holder.statusIcon.setVisibility(View.GONE);

            holder.statusText.setText("已支付¥" + carsDataBean.getAmount_paid() + "/ " + "还需支付¥" + carsDataBean.getRemaining_allocation_amount());

        }



        // The three-tab prefix is added only together with the visible deposit icon. The else
        // branch writes the plain name, so a recycled row doesn't keep the indent.
        if (StringUtils.isNotEmpty(carsDataBean.getIs_deposit()) && "1".equals(carsDataBean.getIs_deposit())) {

            holder.typeName.setText("\t\t\t" + carsDataBean.getType_name());
            holder.depositIcon.setVisibility(View.VISIBLE);

        }else {
            holder.depositIcon.setVisibility(View.GONE);
            holder.typeName.setText(carsDataBean.getType_name());

        }

        holder.dealPrice.setText("售价 ¥" + carsDataBean.getDeal_price());

        String serviceCharge = carsDataBean.getService_charge();
        // Shown only when AmountUtils.isEmpty reports the charge as non-empty; the hand price and
        // coupon below follow the same pattern.
        if (!AmountUtils.isEmpty(serviceCharge)) {
            holder.serviceCharge.setVisibility(View.VISIBLE);
            holder.serviceCharge.setText("服务费 ¥" + serviceCharge);
        }else {
            holder.serviceCharge.setVisibility(View.GONE);
        }

        String handPrice = carsDataBean.getHand_price();
        if (AmountUtils.isEmpty(handPrice)) {
            holder.handPrice.setVisibility(View.GONE);
        }else {
            holder.handPrice.setVisibility(View.VISIBLE);
            holder.handPrice.setText("交付费" + " ¥" + handPrice );
        }
        //优惠金额
        String couponPrice = carsDataBean.getCoupon_price();
        if (AmountUtils.isEmpty(couponPrice)) {
            holder.couponPrice.setVisibility(View.GONE);
        }else {
            holder.couponPrice.setVisibility(View.VISIBLE);
            // The coupon is displayed as a deduction, with a minus before the currency sign.
            holder.couponPrice.setText("优惠金额 -¥" + couponPrice );
        }

        holder.transferCertify.setText("过户凭证: " + carsDataBean.getTransfer_certify());

        String vin = carsDataBean.getVin();
            // A null VIN counts as length 0 and reaches setText unmasked, as does any VIN of six
            // characters or fewer.
            int length = vin == null ? 0 : vin.length();
            // Keeps the first 4 and the last 6 characters around a fixed "****", so the
            // 17-character "ABCDEFGHJKLMNPRST" becomes "ABCD****MNPRST". For lengths 7 to 9 the
            // two slices overlap: "ABCDEFGH" gives "ABCD****CDEFGH".
            if (length > 6) {
                String front = vin.substring(0, 4);
                String back = vin.substring(length - 6, length);
                vin = front + "****" + back;
            }
        holder.vin.setText(vin);
        //车牌号
        holder.plateNumber.setText(carsDataBean.getPlate_number());

        // The placeholder is shown while the image loads and is set as default options on the
        // request manager for this context.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_defaults_list);

        String orgPic = carsDataBean.getPic_main();

        String[] split = orgPic == null ? new String[0] : orgPic.split("\\?OSSAccessKeyId");
        String pic_main = orgPic;
        if (split.length > 0) pic_main = split[0];

        Glide.with(context).applyDefaultRequestOptions(options).load(pic_main).into(holder.mainPicture);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout parameters are not applied and the
        // RecyclerView supplies default ones.
        View inflate = View.inflate(context, R.layout.item_auction_car, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return cars != null ? cars.size() : 0;
    }

    /**
     * Caches each row's child views so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView statusText;
        public ImageView mainPicture;
        public TextView typeName;
        public TextView vin;
        public TextView dealPrice;
        public TextView plateNumber;
        public TextView transferCertify;
        public TextView serviceCharge;
        public TextView payMoneyView;
        public TextView afterSaleView;
        public TextView handPrice;
        public TextView couponPrice;
        public TextView extraText;
        public ImageView depositIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.status);
            mainPicture = itemView.findViewById(R.id.mainPicture);
            typeName = itemView.findViewById(R.id.typeName);
            dealPrice = itemView.findViewById(R.id.dealPrice);
            serviceCharge = itemView.findViewById(R.id.serviceCharge);
            transferCertify = itemView.findViewById(R.id.transferCertify);
            vin = itemView.findViewById(R.id.vin);
            plateNumber = itemView.findViewById(R.id.plateNumber);
            statusText = itemView.findViewById(R.id.statusText);
            payMoneyView = itemView.findViewById(R.id.pay_money_view);
            handPrice = itemView.findViewById(R.id.hand_price);
            couponPrice = itemView.findViewById(R.id.coupon_price);
            afterSaleView = itemView.findViewById(R.id.after_sale_view);
            extraText = itemView.findViewById(R.id.extra_text);
            depositIcon = itemView.findViewById(R.id.deposit_icon);
        }
    }

    /**
     * Only swaps the list reference and sends no change notification, so when rows are rebound is
     * left to the caller.
     */
    public void setCars(List<AuctionOrderDetailBean.CarsDataBean> carsbeans) {
        this.cars = carsbeans;
    }
}
