/*
 * Shows a paged list of cars for one city in a RecyclerView and opens the car detail screen when a
 * row is tapped. The adapter owns its car list, and callers change it only through addCars,
 * clearCars and replaceCars, each of which notifies the view. onBindViewHolder fills each row from
 * a CarListBean: a shortened title, up to three sale tags, a price in units of 万, a summary line
 * from buildCarInfo and an image. The stored cityId decides whether a row shows the header for
 * cars from another city, and that check also reads the previous row's car.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import com.bumptech.glide.request.RequestOptions;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.bean.CarList.CarListBean;

/**
 * 同城车源列表
 */
public class CityCarAdapter extends RecyclerView.Adapter<CityCarAdapter.CityCarViewHolder> {

    public final Context context;
    /**
     * The adapter creates this list empty and changes it in place, so callers never share their
     * own list with it.
     */
    public final List<CarListBean> carList;
    /**
     * City the list is shown for. Rows whose car city differs from it can show the other-city
     * header, and replaceCars updates it together with the data.
     */
    public String cityId;

    public CityCarAdapter(Context context, String cityId) {
        this.context = context;
        this.carList = new ArrayList<>();
        this.cityId = cityId;
    }

    /**
     * Marks the detail screen as opened from the city list and passes only the car id. The view
     * argument is not read.
     */
    private void openCarDetail(CarListBean car, View v) {
        Intent mIntent = new Intent(context, CarDetailActivity.class);
        mIntent.putExtra("isCity", true);
        mIntent.putExtra("car_id", car.getCar_id());
        context.startActivity(mIntent);
    }

    /**
     * The inserted range starts at the size before the append. For example, 10 cars plus 5 new
     * ones gives size 15, so it notifies 5 items from index 10 and leaves existing rows untouched.
     */
    public void addCars(List<CarListBean> cars) {
        this.carList.addAll(cars);
        this.notifyItemRangeInserted(this.carList.size() - cars.size(), cars.size());
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    public void clearCars() {
        this.carList.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds "year | mileage万公里 | emission standard". For example, "2019-05-20" and "123456" give
     * "2019年上牌 | 12.35万公里 | " followed by the standard. With no date the text starts with " | ".
     */
    public final String buildCarInfo(CarListBean carListBean) {
        StringBuilder builder = new StringBuilder();
        String license_reg_date = carListBean.getLicense_reg_date();
        if (null != license_reg_date && !"".equals(license_reg_date)) {
            String[] registerDates = license_reg_date.split("-");
            if (registerDates.length > 0) {
                builder.append(registerDates[0]);
                builder.append("年上牌");
            }
        }
        // The kilometre value is scaled by 0.0001 and rounded half-up to two places, so 123456
        // becomes 12.35. A null or non-integer value throws inside the try and leaves "0".
        String kilometre = carListBean.getKilometre();
        String mileage = "0";
        try {
            mileage = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception ignored) {}
        builder.append(" | ").append(mileage);
        String environmental_standards = carListBean.getEnvironmental_standards();
        // An empty value or a single "-" is shown as "--".
        if (StringUtils.isEmpty(environmental_standards) || "-".equals(environmental_standards)) {
            environmental_standards = "--";
        }
        builder.append("万公里").append(" | ").append(environmental_standards);
        return builder.toString();
    }

    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull CityCarViewHolder holder, int position) {
        // Holders are recycled, so tags added for an earlier car are removed before new ones are
        // added.
        holder.tagContainer.removeAllViews();
        //数据
        CarListBean carListBean = carList.get(position);
        // The title prefix is "[location  plate]". For example, location "广州市天河区" and plate
        // "粤A12345" give "[广州市天...  粤A]", and with neither value it is "[]".
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if (StringUtils.isNotEmpty(carListBean.getLocation())) {
            int len = 4;
            if (len < carListBean.getLocation().length()) {
                builder.append(carListBean.getLocation().substring(0, len));
                builder.append("...  ");
            } else {
                builder.append(carListBean.getLocation());
                builder.append("  ");
            }
        }
        if (StringUtils.isNotEmpty(carListBean.getPlate_number())) {
            int len = 2;
            if (len < carListBean.getPlate_number().length()) {
                builder.append(carListBean.getPlate_number().substring(0, len));
                builder.append("]");
            } else {
                builder.append(carListBean.getPlate_number());
                builder.append("]");
            }
        } else {
            builder.append("]");
        }
        holder.titleView.setText(builder + carListBean.getType_name());
        if (carListBean.getSale_tags() != null && carListBean.getSale_tags().size() > 0) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(5, 0, 2, 4);
            // At most three tag views are added. The third slot always shows "..." instead of its
            // tag text, so three or more tags show two real tags plus the ellipsis.
            for (int i = 0; i < carListBean.getSale_tags().size(); i++) {
                TextView textView = new TextView(context);
                if (i == 2) {
                    textView.setText("...");
                } else {
                    textView.setText(carListBean.getSale_tags().get(i));
                }
                textView.setTextColor(Color.parseColor("#3070F6"));
                textView.setTextSize(10);
                textView.setPadding(DensityUtil.dp2px(context, 6f), DensityUtil.dp2px(context, 2f),
                        DensityUtil.dp2px(context, 6f), DensityUtil.dp2px(context, 2f));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(mLayoutParams);
                textView.setBackground(context.getDrawable(R.drawable.bg_gradient_blue_transparent));
                holder.tagContainer.addView(textView);
                //最多展示三个
                if (i == 2) {
                    break;
                }
            }
        }
        //价格
        String salesGuidancePrice = carListBean.getSales_guidance_price();
        // The guidance price is scaled by 0.0001 and formatted with two decimals, so "158000"
        // shows as 15.80万. An empty or unparsable price keeps "-".
        String carPrice = "-";
        try {
            if (!AmountUtils.isEmpty(salesGuidancePrice)) {
                carPrice = "<font <b><big>" + new DecimalFormat("#0.00").
                        format(Double.parseDouble(salesGuidancePrice) * 0.0001) +
                        "</big></b><small>万</small></font>";
            }
        } catch (Exception ignored) {}
        // The flag-taking Html.fromHtml overload exists only from API 24 (N), so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.priceView.setText(Html.fromHtml(carPrice,
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.priceView.setText(Html.fromHtml(carPrice));
        }
        //车牌
        holder.plateView.setText(carListBean.getPlate_number());
        //其他信息
        holder.infoView.setText(buildCarInfo(carListBean));
        //在库时长
        holder.warehouseDaysView.setText("在库时长：" + carListBean.getWarehouse_car_day() + "天");
        //图片
        String pic_surface_1 = carListBean.getPic_surface_1();
        // Keeps only the part before "?OSSAccessKeyId", so the loader gets the address without
        // that query. A null picture gives an empty array, and the loader then gets null.
        String[] split = pic_surface_1 == null ? new String[0] : pic_surface_1.split("\\?OSSAccessKeyId");
        if (split.length > 0) {
            pic_surface_1 = split[0];
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.catch_24);
        ImageLoaderManager.getInstance().load(context, pic_surface_1, holder.picView);

        String car_city_id = carList.get(position).getCity_id();
        // The first-row label depends only on the position, not on the city.
        if (position == 0) {
            holder.firstLabel.setVisibility(View.VISIBLE);
        } else {
            holder.firstLabel.setVisibility(View.GONE);
        }
        //车源城市
        if (!StringUtils.isNotEmpty(cityId) || cityId.equals(car_city_id)) {
            holder.cityLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.cityLayout.setVisibility(View.VISIBLE);
                holder.firstCityLayout.setVisibility(View.VISIBLE);
                holder.otherCityLayout.setVisibility(View.GONE);
            } else {
                CarListBean previousCar = carList.get(position - 1);
                String previousCityId = previousCar.getCity_id();
                if (cityId.equals(previousCityId)) {
                    holder.cityLayout.setVisibility(View.VISIBLE);
                    holder.firstCityLayout.setVisibility(View.GONE);
                    holder.otherCityLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.cityLayout.setVisibility(View.GONE);
                }
            }
        }
        //跳转详情
        holder.itemView.setOnClickListener(v -> openCarDetail(carListBean, v));
    }

    @NonNull
    @Override
    public CityCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityCarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_source, parent, false));
    }

    /**
     * cityId is set before the notify, so the rebind compares rows against the new city.
     */
    public void replaceCars(List<CarListBean> cars, String cityId) {
        this.cityId = cityId;
        this.carList.clear();
        this.carList.addAll(cars);
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's views once at creation so binding does not repeat findViewById lookups.
     */
    public static class CityCarViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView titleView;
        public TextView infoView;
        public TextView plateView;
        public ImageView picView;
        public RelativeLayout cityLayout;
        public TextView firstLabel;
        public RelativeLayout otherCityLayout;
        public LinearLayout firstCityLayout;
        public LinearLayout tagContainer;
        public TextView warehouseDaysView;

        public CityCarViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.item_car_source_tv_price);
            titleView = itemView.findViewById(R.id.item_car_source_tv_title);
            infoView = itemView.findViewById(R.id.item_car_source_tv_car_info);
            plateView = itemView.findViewById(R.id.car_plate);
            picView = itemView.findViewById(R.id.item_car_source_iv_car_pic);
            cityLayout = itemView.findViewById(R.id.item_car_source_rl_city_layout);
            firstLabel = itemView.findViewById(R.id.item_car_source_tv_first_city_label);
            otherCityLayout = itemView.findViewById(R.id.item_car_source_rl_other_city_layout);
            firstCityLayout = itemView.findViewById(R.id.item_car_source_ll_first_city_layout);
            tagContainer = itemView.findViewById(R.id.item_car_source_ll_tags);
            warehouseDaysView = itemView.findViewById(R.id.item_car_source_tv_warehouse_days);
        }
    }
}
