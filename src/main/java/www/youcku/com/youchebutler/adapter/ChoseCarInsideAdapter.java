/*
 * Binds each car of an order to a card. The card shows the pay price, type, sale price, optional
 * mention-fee and delivery-fee lines, a status line chosen by sign_status, the ownership-transfer
 * deposit text and submit section, a masked VIN, the plate, and the main picture loaded with
 * Glide. payPrice and transferMoney are the fields ChoseCarAdapter.computeCarPrices writes. The
 * amount still owed on the deposit is recomputed here with the same formula: deposit plus unfrozen
 * minus frozen. Each optional view is set to shown or hidden on every branch, so a recycled holder
 * never keeps an earlier car's state.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import unnamed.StringUtils;
import unnamed.AmountUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;

public class ChoseCarInsideAdapter extends RecyclerView.Adapter<ChoseCarInsideAdapter.ViewHolder> {

    public final Context context;
    public List<OrderBean.OrderDataBean.CarInfoBean> carList;

    public ChoseCarInsideAdapter(Context context, List<OrderBean.OrderDataBean.CarInfoBean> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Out-of-range or empty data leaves the holder untouched rather than throwing on
        // carList.get.
        if (carList == null
                || carList.size() == 0
                || position < 0
                || position >= carList.size()) return;

        //获取车辆详情
        OrderBean.OrderDataBean.CarInfoBean carInfoBean = carList.get(position);
        if (carInfoBean == null) return;

        //缴费详情
        String payPrice = carInfoBean.getPayPrice();

        // An empty price is written as "" so a recycled row never shows an earlier car's price.
        if (StringUtils.isEmpty(payPrice)){
            holder.payPriceView.setText("");
        }else {
            holder.payPriceView.setText(payPrice);
        }

        holder.typeNameView.setText(carInfoBean.getType_name());

        holder.dealPriceView.setText("售价 ¥"+carInfoBean.getDeal_price());

        //提档费，为空或者为“0.00”直接隐藏该条目
        String feeTmp = carInfoBean.getMention_fee();
        // Only the exact string "0.00" counts as zero. "0.00" hides the line, while "0" or "0.0"
        // would be shown as a fee.
        boolean feeFlag = StringUtils.isNotEmpty(feeTmp) && !"0.00".equals(feeTmp);

        if (feeFlag){
            holder.mentionFeeView.setVisibility(View.VISIBLE);
            holder.mentionFeeView.setText("提档费 ¥"+feeTmp);
        }else {
            holder.mentionFeeView.setVisibility(View.GONE);
        }

        //物流费用，为空或者为“0.00”直接隐藏该条目
        String freightTmp = carInfoBean.getDelivery_fee();
        boolean freightFlag = StringUtils.isNotEmpty(freightTmp) && !"0.00".equals(freightTmp);

        if (freightFlag){
            holder.deliveryFeeView.setVisibility(View.VISIBLE);
            holder.deliveryFeeView.setText("物流费 ¥"+freightTmp);
        }else {
            holder.deliveryFeeView.setVisibility(View.GONE);
        }

        String vin = carInfoBean.getVin();
        String signStatus = carInfoBean.getSign_status();

        // sign_status "1" shows the returned-car icon and "2" the paid-off icon and total, and
        // both hide the extra section. Any other value, null included, shows the paid and
        // still-to-pay amounts with the extra section visible.
        if ("1".equals(signStatus)){
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.status_cancel_car);
            holder.statusView.setText("该车已退车");
            holder.extraLayout.setVisibility(View.GONE);
            holder.extraIcon.setVisibility(View.GONE);
        }else if ("2".equals(signStatus)){
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.status_paid_off_car);
            holder.statusView.setText("该车总费用¥"+ carInfoBean.getAmount_paid()+" 已结清");
            holder.extraLayout.setVisibility(View.GONE);
            holder.extraIcon.setVisibility(View.GONE);
        }else {
            holder.statusIcon.setVisibility(View.GONE);
            holder.extraIcon.setVisibility(View.VISIBLE);
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.statusView.setText("已支付¥" + carInfoBean.getAmount_paid()
                    + "/ 还需支付¥" + carInfoBean.getRemaining_allocation_amount() );
        }

        //当计算所得的过户保证金为null并且拿到的数据为0时则隐藏
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfo =
                carInfoBean.getOwnership_transfer_deposit_info();
        // Stays null unless the car has deposit info and hasOwnershipDeposit is "1". For example,
        // deposit 1000, unfrozen 0 and frozen 300 give "700". Non-decimal strings make the
        // BigDecimal constructor throw.
        String transferTotalAmount = null;
        if (ownershipTransferDepositInfo != null
                && StringUtils.isNotEmpty(carInfoBean.getHasOwnershipDeposit())
                && "1".equals(carInfoBean.getHasOwnershipDeposit())){

            String deposit = ownershipTransferDepositInfo.getDeposit();
            String frozenAmount = ownershipTransferDepositInfo.getFrozenAmount();
            String unfrostAmount = ownershipTransferDepositInfo.getUnfrostAmount();

            transferTotalAmount = new BigDecimal(deposit).add(new BigDecimal(unfrostAmount)).subtract(new BigDecimal(frozenAmount)).toString();
        }

        // The deposit line is hidden when no amount owed was computed (the car needs no deposit),
        // or when both the stored transferMoney and the computed amount are zero or empty.
        boolean is_deposit = transferTotalAmount == null
                || AmountUtils.isEmpty(carInfoBean.getTransferMoney()) && AmountUtils.isEmpty(transferTotalAmount);

        // depositLayout is hidden here, but the isVoucher branch below sets it again, and that
        // later setting is the one that holds.
        if (is_deposit){
            holder.depositView.setVisibility(View.GONE);
            holder.depositLayout.setVisibility(View.GONE);
        }else {
            holder.depositView.setVisibility(View.VISIBLE);
            // A false is_deposit means transferTotalAmount was computed, which needs deposit info,
            // so this check always passes on this branch.
            if (ownershipTransferDepositInfo != null) {
                String deposit = ownershipTransferDepositInfo.getDeposit();

                // is_deposit "1" marks the deposit as waived. Otherwise the line shows the paid
                // frozen amount and the computed amount still owed.
                if (StringUtils.isNotEmpty(carInfoBean.getIs_deposit()) && "1".equals(carInfoBean.getIs_deposit())){
                    holder.depositView.setText("过户保证金:  "+"\u00a5"+deposit+" (该车已申请免押)");
                }else {
                    holder.depositView.setText("过户保证金:  "+"\u00a5"+deposit+" (已支付"+"\u00a5"+ownershipTransferDepositInfo.getFrozenAmount() +"/"+"还需支付"+transferTotalAmount+")");
                }
            }
        }

        String transactionVoucher = carInfoBean.getIsShowOwnershipDepositButton();

        boolean isVoucher = StringUtils.isNotEmpty(transactionVoucher) && "1".equals(transactionVoucher);

        // Decides depositLayout on its own, from isShowOwnershipDepositButton alone, whatever the
        // deposit-line decision above was.
        if (isVoucher){
            holder.depositLayout.setVisibility(View.VISIBLE);
            holder.transferMoneyView.setText(carInfoBean.getTransferMoney());
        }else {
            holder.transferMoneyView.setText("");
            holder.depositLayout.setVisibility(View.GONE);
        }

        // vin must be non-null. A 17-character VIN keeps its first 4 and last 6 characters around
        // "****", 14 characters in all. From 7 to 9 characters the two kept parts overlap, and 6
        // or fewer are shown whole.
        int length = vin.length();
        if (length > 6){
            vin = vin.substring(0,4) + "****" + vin.substring(length - 6,length);
        }

        holder.vinView.setText(vin);

        holder.plateView.setText(carInfoBean.getPlate_number());

        // The placeholder is shown while the image loads and is kept when picMain is null.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_car_icon);

        String picMain = carInfoBean.getPic_main();
        // Drops the access-key query from the image URL and keeps only the part before it. split
        // always returns at least one element, so a URL without the marker is kept whole. A car
        // with no main picture keeps the placeholder.
        if (picMain != null) {
            String[] split = picMain.split("\\?OSSAccessKeyId");

            if (split.length > 0){
                picMain = split[0];
            }
        }

        // Loading into carImage replaces any request still pending on that view from an earlier
        // bind of the recycled holder.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(picMain)
                .into(holder.carImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the root's layout_width and layout_height from the XML are not
        // applied. RecyclerView then supplies the layout manager's default layout params.
        View view = View.inflate(context, R.layout.content_chose_car_inside_item,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView typeNameView;
        public TextView dealPriceView;
        public TextView mentionFeeView;
        public TextView deliveryFeeView;
        public TextView vinView;
        public ImageView carImage;
        public ImageView statusIcon;
        public ImageView extraIcon;
        public RelativeLayout extraLayout;
        public TextView statusView;
        public TextView plateView;
        public TextView payPriceView;
        public TextView transferMoneyView; // 过户保证金
        public TextView depositView; // 还需支付过户保证金
        public final RelativeLayout depositLayout; // 提交过户保证金布局


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            extraIcon = itemView.findViewById(R.id.extra_icon);
            extraLayout = itemView.findViewById(R.id.secondary_XML);
            statusIcon = itemView.findViewById(R.id.status_icon);
            carImage = itemView.findViewById(R.id.car_image);
            typeNameView = itemView.findViewById(R.id.type_name);
            dealPriceView = itemView.findViewById(R.id.deal_price);
            vinView = itemView.findViewById(R.id.vin);
            plateView = itemView.findViewById(R.id.plate);
            payPriceView = itemView.findViewById(R.id.pay_price);
            statusView = itemView.findViewById(R.id.status);
            mentionFeeView = itemView.findViewById(R.id.mention_fee);
            deliveryFeeView = itemView.findViewById(R.id.delivery_fee);

            depositView = itemView.findViewById(R.id.deposit); // 还需支付过户保证金
            depositLayout = itemView.findViewById(R.id.deposit_layout); // 提交过户保证金布局
            transferMoneyView = itemView.findViewById(R.id.transfer_money); // 过户保证金
        }
    }
}
