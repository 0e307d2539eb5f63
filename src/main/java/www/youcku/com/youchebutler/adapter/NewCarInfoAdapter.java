/*
 * Fills a single block of new-car details for a vlayout page from one configuration record. The
 * constructors store the context, the layout helper and the record; onCreateLayoutHelper hands the
 * helper to the delegate layout, onCreateViewHolder inflates the content layout, and
 * onBindViewHolder copies record fields into the holder's views. Most optional fields are paired
 * with a label, and the label and value are hidden together when the value fails its check. The
 * invoice price is handled twice, and the later block runs last, so its text is the one left on
 * screen.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import unnamed.AmountUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.NewCarDetailBean;

/**
 * Adapter for one vlayout section whose only item is the detail block, so position is never used
 * when binding.
 */
public class NewCarInfoAdapter extends DelegateAdapter.Adapter<NewCarInfoAdapter.CarDetailInfoViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The record may be null, in which case binding leaves the inflated layout untouched.
     */
    public NewCarDetailBean.ConfigDataBean configData;
    /**
     * The pattern "#0.00" keeps at least one integer digit and exactly two decimals, as in 0.50 or
     * 12.35.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Caches every label and value view of the content layout once, so binding does no view
     * lookups.
     */
    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView marketDate;
        public TextView cityName;
        public TextView regDate;
        public TextView regDateLabel;
        public TextView saleType;
        public TextView depositPrice;
        public TextView plateStatus;
        public TextView remark;
        public TextView depositTitle;
        public TextView plateTitle;
        public TextView saleableArea;
        public TextView saleableAreaLabel;
        public TextView vehicleRestriction;
        public TextView restrictionLabel;
        public TextView interiorColor;
        public TextView interiorColorLabel;
        public TextView bodyColor;
        public TextView bodyColorLabel;
        public TextView invoicePrice;
        public TextView invoicePriceLabel;
        public TextView logisticsLabel;
        public TextView logisticsMode;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            marketDate = itemView.findViewById(R.id.tv_market_date);
            cityName = itemView.findViewById(R.id.tv_city_name);
            saleType = itemView.findViewById(R.id.tv_sale_type);
            depositPrice = itemView.findViewById(R.id.tv_deposit_price);
            depositTitle = itemView.findViewById(R.id.tv_deposit_title);
            plateTitle = itemView.findViewById(R.id.tv_plate_title);
            plateStatus = itemView.findViewById(R.id.tv_plate_status);
            remark = itemView.findViewById(R.id.tv_remark);
            regDateLabel = itemView.findViewById(R.id.tv_reg_date_label);
            regDate = itemView.findViewById(R.id.tv_reg_date);
            invoicePriceLabel = itemView.findViewById(R.id.tv_invoice_price_label);
            invoicePrice = itemView.findViewById(R.id.tv_invoice_price);
            logisticsLabel = itemView.findViewById(R.id.tv_logistics_label);
            logisticsMode = itemView.findViewById(R.id.tv_logistics_mode);
            bodyColorLabel = itemView.findViewById(R.id.tv_body_color_label);
            bodyColor = itemView.findViewById(R.id.tv_body_color);
            interiorColor = itemView.findViewById(R.id.tv_interior_color);
            interiorColorLabel = itemView.findViewById(R.id.tv_interior_color_label);
            restrictionLabel = itemView.findViewById(R.id.tv_restriction_label);
            vehicleRestriction = itemView.findViewById(R.id.tv_vehicle_restriction);
            saleableAreaLabel = itemView.findViewById(R.id.tv_area_label);
            saleableArea = itemView.findViewById(R.id.tv_saleable_area);
        }
    }

    /**
     * Delegates with default item layout parameters of full parent width and a height of 300
     * pixels.
     */
    public NewCarInfoAdapter(Context context, LayoutHelper layoutHelper, NewCarDetailBean.ConfigDataBean configData) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                300), configData);
    }

    public NewCarInfoAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams,
                              NewCarDetailBean.ConfigDataBean configData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.configData = configData;
    }

    /**
     * vlayout calls this to decide how the section is placed, so the helper passed in decides this
     * block's arrangement.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarDetailInfoViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.new_car_info_content, parent, false));
    }

    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
        // Without a record, nothing is written, and the views keep whatever the layout defines.
        if (configData == null) {
            return;
        }
        holder.marketDate.setText(configData.getMarket_date());
        holder.cityName.setText(configData.getCity_name());
        holder.saleType.setText(configData.getSale_type_name());
        holder.remark.setText(configData.getRemark());

        // A plate status of "2" shows the plate title, status text and deposit; any other value,
        // including null, hides all four views.
        if ("2".equals(configData.getIs_plate())) {
            // 已上牌
            holder.depositPrice.setVisibility(View.VISIBLE);
            holder.plateStatus.setVisibility(View.VISIBLE);
            holder.depositTitle.setVisibility(View.VISIBLE);
            holder.plateTitle.setVisibility(View.VISIBLE);
            holder.plateStatus.setText("新车已上牌");
            holder.depositPrice.setText(configData.getDeposit_price());
        } else {
            holder.depositPrice.setVisibility(View.GONE);
            holder.plateStatus.setVisibility(View.GONE);
            holder.depositTitle.setVisibility(View.GONE);
            holder.plateTitle.setVisibility(View.GONE);
        }


        // 发票价
        String invoice_price = configData.getInvoice_price();
        // The raw invoice string is checked before parsing because the BigDecimal constructor
        // throws on text that is not a number.
        if (AmountUtils.isEmpty(invoice_price)) {
            holder.invoicePrice.setVisibility(View.GONE);
            holder.invoicePriceLabel.setVisibility(View.GONE);
        } else {
            BigDecimal bigDecimal = new BigDecimal(invoice_price);
            // Converts a raw amount into units of ten thousand, for example 123456 × 0.0001 ≈
            // 12.3456, which priceFormat turns into "12.35" and the view shows as "12.35万".
            BigDecimal invPrice = bigDecimal.multiply(new BigDecimal(0.0001));
            String priceF = priceFormat.format(invPrice.doubleValue());
            if (AmountUtils.isEmpty(priceF)) {
                holder.invoicePrice.setVisibility(View.GONE);
                holder.invoicePriceLabel.setVisibility(View.GONE);
            } else {
                holder.invoicePrice.setVisibility(View.VISIBLE);
                holder.invoicePriceLabel.setVisibility(View.VISIBLE);
                holder.invoicePrice.setText(priceF + "万");
            }
        }

        // 车辆上牌时间
        if (AppUtils.isValidText(configData.getLicense_reg_date())&&"2".equals(configData.getIs_plate())) {
            // The registration date is shown only when it is valid text and the car is also plated
            // ("2"); otherwise the date and its label are hidden.
            holder.regDate.setText(configData.getLicense_reg_date());
        } else {
            holder.regDateLabel.setVisibility(View.GONE);
            holder.regDate.setVisibility(View.GONE);
        }

        // 车身颜色
        if (!AppUtils.isValidText(configData.getBody_color())) {
            // Body colour, interior colour, saleable area, restriction policy and logistics mode
            // all follow one rule: hide the label and value when the text is not valid, otherwise
            // set the value and leave the visibility as it is.
            holder.bodyColorLabel.setVisibility(View.GONE);
            holder.bodyColor.setVisibility(View.GONE);
        } else {
            holder.bodyColor.setText(configData.getBody_color());
        }

        // 车内颜色
        if (!AppUtils.isValidText(configData.getInterior_color())) {
            holder.interiorColorLabel.setVisibility(View.GONE);
            holder.interiorColor.setVisibility(View.GONE);
        } else {
            holder.interiorColor.setText(configData.getInterior_color());
        }

        // 可售区域
        if (!AppUtils.isValidText(configData.getSaleable_area())) {
            holder.saleableAreaLabel.setVisibility(View.GONE);
            holder.saleableArea.setVisibility(View.GONE);
        } else {
            holder.saleableArea.setText(configData.getSaleable_area());
        }

        // 政策限制
        if (!AppUtils.isValidText(configData.getVehicle_restriction_policy())) {
            holder.restrictionLabel.setVisibility(View.GONE);
            holder.vehicleRestriction.setVisibility(View.GONE);
        } else {
            holder.vehicleRestriction.setText(configData.getVehicle_restriction_policy());
        }

        // 物流方式
        if (!AppUtils.isValidText(configData.getLogistics_mode())){
            holder.logisticsLabel.setVisibility(View.GONE);
            holder.logisticsMode.setVisibility(View.GONE);
        }else {
            holder.logisticsMode.setText(configData.getLogistics_mode());
        }

        // 发票价
        if(!AppUtils.isValidText(configData.getInvoice_price())){
            // This second invoice check runs after the first, so for valid text the "万" figure set
            // earlier is replaced by "￥" and the unconverted amount.
            holder.invoicePriceLabel.setVisibility(View.GONE);
            holder.invoicePrice.setVisibility(View.GONE);
        }else {
            holder.invoicePrice.setText("￥" + configData.getInvoice_price());
        }


    }

    @Override
    public int getItemCount() {
        // Always one item, because the section shows a single detail block.
        return 1;
    }
}
