/*
 * Binds one row listing a car's condition details from carInfo: plate, dates, location, usage,
 * insurance and inspection expiry, mileage, ownership and licence flags, battery charge, transfer
 * count and scrap type. The owner sets context, layoutHelper and carInfo before the row is bound.
 * onBindViewHolder copies most fields straight into the holder's text views. It reformats only the
 * mileage, adds a percent sign to the battery value, and puts "--" in place of missing transfer
 * and scrap values.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.math.BigDecimal;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarInfoBean;

public class AuctionCarInfoLayoutAdapter extends DelegateAdapter.Adapter<AuctionCarInfoLayoutAdapter.CarDetailInfoViewHolder> {

    /**
     * Used only to get the LayoutInflater for the row.
     */
    public Context context;
    /**
     * Handed back unchanged by onCreateLayoutHelper.
     */
    public LayoutHelper layoutHelper;
    /**
     * When null, binding returns before touching any view.
     */
    public CarInfoBean carInfo;//车况信息，其中有一些需要显示的字段

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole detail block is one item.
        return 1;
    }

    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_car_detail_car_info, parent, false));
    }

    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
        // Without carInfo, every view keeps its XML text or the text from an earlier bind.
        if (carInfo == null) return;
        //牌照
        holder.plateNumberText.setText(carInfo.getPlate_number());
        //出厂日期
        String productionDate = carInfo.getProduction_date();
        // Production date and official color only overwrite their views when non-empty, so empty
        // values keep the existing text. The other plain fields are set even when null or empty.
        if (!TextUtils.isEmpty(productionDate)) {
            holder.productionDateText.setText(productionDate);
        }
        //官颜
        String appearanceColorOffical = carInfo.getAppearance_color_offical();
        if (!TextUtils.isEmpty(appearanceColorOffical)) {
            holder.appearanceColorText.setText(appearanceColorOffical);
        }
        //本次上牌时间
        holder.licenseRegDateText.setText(carInfo.getLicense_reg_date());
        //车辆所在地
        holder.locationText.setText(carInfo.getLocation());
        //使用性质
        holder.usageNameText.setText(carInfo.getUsage_name());
        //交强险到期
        holder.insuranceValidDateText.setText(carInfo.getInsurance_valid_date());
        //里程
        String mileage = carInfo.getKilometre();
        // Divides by 10000 and rounds half up to two places, e.g. "123456" gives 12.35 and "5"
        // gives 0.00. Dividing by 10000 always terminates, so no rounding mode is needed there.
        // Null or non-numeric input is caught and shown as "0万公里" without decimals.
        try {
            BigDecimal kilometres = new BigDecimal(mileage);//公里
            BigDecimal km = kilometres.divide(new BigDecimal("10000"));//万为单位
            mileage = km.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            mileage = "0";
        }
        holder.mileageText.setText(mileage + "万公里");
        //年检到期
        holder.inspectionValidDateText.setText(carInfo.getInspection_valid_date());
        //环保
        holder.environmentalStandardsText.setText(carInfo.getEnvironmental_standards());
        //归属
        holder.belongNatureText.setText(carInfo.getBelong_nature());
        //公私
        holder.companyTypeText.setText(carInfo.getCompany_type());
        //登记证
        holder.registerLicenseText.setText(carInfo.getIs_register_license());
        //抵押
        holder.mortgageText.setText(carInfo.getIs_mortgage());
        //行驶证 正/副
        holder.drivingLicenseStatusText.setText(carInfo.getDriving_license_status());
        //电池
        if (StringUtils.isNotEmpty(carInfo.getIs_new_energy()) && "1".equals(carInfo.getIs_new_energy()) && StringUtils.isNotEmpty(carInfo.getBattery_soc())) {
            // Shown only when is_new_energy is "1" and battery_soc is non-empty, e.g. "85" becomes
            // "85%". Otherwise the row is INVISIBLE, so its space is kept.
            holder.batteryLayout.setVisibility(View.VISIBLE);
            holder.batterySocText.setText(carInfo.getBattery_soc() + "%");
        } else {
            holder.batteryLayout.setVisibility(View.INVISIBLE);
        }
        //所有权转入次数
        if (TextUtils.isEmpty(carInfo.getTransfer_times())) {
            // Missing transfer count and scrap type both show "--" rather than empty text.
            holder.transferTimesText.setText("--");
        } else {
            holder.transferTimesText.setText(carInfo.getTransfer_times());
        }
        //报废方式
        if (TextUtils.isEmpty(carInfo.getScrap_type())) {
            holder.scrapTypeText.setText("--");
        } else {
            holder.scrapTypeText.setText(carInfo.getScrap_type());
        }
    }

    /**
     * Caches every view of the condition row. batteryLayout wraps the battery text so the two can
     * be hidden together.
     */
    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        //牌照
        public TextView plateNumberText;
        //首次上牌
        public TextView licenseRegDateText;
        //车辆所在地
        public TextView locationText;
        //使用性质
        public TextView usageNameText;
        //交强险到期
        public TextView insuranceValidDateText;
        //里程
        public TextView mileageText;
        //年检到期
        public TextView inspectionValidDateText;
        //环保
        public TextView environmentalStandardsText;
        //归属
        public TextView belongNatureText;
        //公私
        public TextView companyTypeText;
        //登记证
        public TextView registerLicenseText;
        //抵押
        public TextView mortgageText;
        //报废
        public TextView scrapTypeText;
        //出厂日期
        public TextView productionDateText;
        //官颜
        public TextView appearanceColorText;
        //过户次数
        public TextView transferTimesText;
        //行驶证 正/副
        public TextView drivingLicenseStatusText;
        //电池
        public TextView batterySocText;
        public LinearLayout batteryLayout;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            plateNumberText = itemView.findViewById(R.id.plate_number_text);
            licenseRegDateText = itemView.findViewById(R.id.license_reg_date_text);
            locationText = itemView.findViewById(R.id.location_text);
            usageNameText = itemView.findViewById(R.id.usage_name_text);
            insuranceValidDateText = itemView.findViewById(R.id.insurance_valid_date_text);
            mileageText = itemView.findViewById(R.id.mileage_text);
            inspectionValidDateText = itemView.findViewById(R.id.inspection_valid_date_text);
            environmentalStandardsText = itemView.findViewById(R.id.environmental_standards_text);
            belongNatureText = itemView.findViewById(R.id.belong_nature_text);
            companyTypeText = itemView.findViewById(R.id.company_type_text);
            registerLicenseText = itemView.findViewById(R.id.register_license_text);
            mortgageText = itemView.findViewById(R.id.mortgage_text);
            scrapTypeText = itemView.findViewById(R.id.scrap_type_text);
            productionDateText = itemView.findViewById(R.id.production_date_text);
            appearanceColorText = itemView.findViewById(R.id.appearance_color_text);
            transferTimesText = itemView.findViewById(R.id.transfer_times_text);
            drivingLicenseStatusText = itemView.findViewById(R.id.driving_license_text);
            batterySocText = itemView.findViewById(R.id.battery_soc_text);
            batteryLayout = itemView.findViewById(R.id.battery_soc_layout);
        }
    }
}
