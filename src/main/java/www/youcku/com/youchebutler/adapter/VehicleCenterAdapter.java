/*
 * Lists vehicle cards, binding each CarData into a title, plate, readiness label, emission
 * standard, warehouse type, status tag, a date and mileage line, and a main photo loaded with
 * Glide. Tapping a card goes through openCar, which picks the next screen from the hosting
 * activity's class and the car's apply type. The list is held by reference: addCars appends to it
 * and setCars replaces it, and neither notifies the RecyclerView, so the caller must. The type
 * field reaches only the certificate upload screen.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.OutStatusActivity;
import www.youcku.com.youchebutler.activity.mine.UploadCertificateImageActivity;
import www.youcku.com.youchebutler.activity.mine.VehicleControlCentreActivity;
import www.youcku.com.youchebutler.bean.CarData;

public class VehicleCenterAdapter extends RecyclerView.Adapter<VehicleCenterAdapter.ViewHolder> {

    public final Context context;
    public List<CarData> cars;
    /**
     * Zero when the two-argument constructor is used; it is forwarded unchanged as the "type"
     * extra.
     */
    public int type;

    public VehicleCenterAdapter(Context context, List<CarData> cars) {
        this.context = context;
        this.cars = cars;
    }

    public VehicleCenterAdapter(Context context, List<CarData> cars, int type) {
        this.context = context;
        this.cars = cars;
        this.type = type;
    }

    /**
     * Appends into the existing list object, so the list given at construction must be non-null
     * and mutable.
     */
    public void addCars(List<CarData> cars) {
        this.cars.addAll(cars);
    }

    /**
     * If the host is VehicleControlCentreActivity, a null or empty apply type opens the car detail
     * page with startActivity, and any other apply type opens the out-status flow for a result
     * with request code 0. Any other host opens the certificate upload page, also for a result. On
     * the result paths context must be an Activity.
     */
    private void openCar(CarData carData, View view) {
        String applyType = carData.getApply_type();
        if ((Activity) context instanceof VehicleControlCentreActivity) {
            if (applyType == null || "".equals(applyType)) { // 进入正常的车源详情页
                Intent intent = new Intent(context, CarDetailActivity.class);
                String car_id = carData.getCar_id();
                intent.putExtra("car_id", car_id);
                context.startActivity(intent);
            } else { // 进入出库流程页
                Intent intent = new Intent(context, OutStatusActivity.class);
                String carId = carData.getCar_id();
                intent.putExtra("car_id", carId);
                // url_par is a query fragment of four pairs, each led by '&', built as
                // "&apply_type=" + type + "&car_status=" + status + "&apply_cars_id=" + id +
                // "&car_id=" + carId.
                intent.putExtra("url_par", "&apply_type=" + applyType +
                        "&car_status=" + carData.getCar_status() + "&apply_cars_id=" +
                        carData.getApply_cars_id() + "&car_id=" + carData.getCar_id());
                intent.putExtra("car_status", carData.getCar_status());
                intent.putExtra("kilometre", carData.getKilometre());
                intent.putExtra("apply_cars_id", carData.getApply_cars_id());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        } else {
            Intent intent = new Intent(context, UploadCertificateImageActivity.class);
            String plate_number = carData.getPlate_number();
            intent.putExtra("plate_number", plate_number);
            String vin = carData.getVin();
            intent.putExtra("vin", vin);
            String type_name = carData.getType_name();
            intent.putExtra("type_name", type_name);
            String apply_id = carData.getApply_id();
            intent.putExtra("apply_id", apply_id);
            String car_id = carData.getCar_id();
            intent.putExtra("car_id", car_id);
            // Only this path forwards type.
            intent.putExtra("type", type);
            ((Activity) context).startActivityForResult(intent, 0);
        }

    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes cars directly, so the list must not change without a matching notify
        // call.
        CarData carData = cars.get(position);
        holder.titleText.setText("[" + carData.getLocation() + "]" + carData.getType_name());
        holder.plateText.setText(carData.getPlate_number());
        // Holders are recycled, so every path sets or resets each view's text and visibility;
        // otherwise a row could show the previous car's values.
        holder.hiddenText.setText("");
        // Only the exact string "0" gives the first label; null, empty or any other value gives
        // the second.
        holder.prepareText.setText("0".equals(carData.getPrepare()) ? "未整备" : "已整备");
        holder.hiddenText.setVisibility(View.INVISIBLE);
        String epStandard = carData.getEnvironmental_standards();
        // A lone "-" hides the standard with GONE, which frees its space; any other value, null
        // included, is shown.
        if (!"-".equals(epStandard)) {
            holder.standardsText.setVisibility(View.VISIBLE);
            holder.standardsText.setText(epStandard);
        } else {
            holder.standardsText.setVisibility(View.GONE);
        }
        String warehouseType = carData.getWarehouse_type();
        // A null or empty warehouse type hides the view with INVISIBLE, which keeps its space,
        // unlike GONE.
        if (warehouseType != null && !"".equals(warehouseType)) {
            holder.warehouseText.setVisibility(View.VISIBLE);
            holder.warehouseText.setText(warehouseType);
        } else {
            holder.warehouseText.setText("");
            holder.warehouseText.setVisibility(View.INVISIBLE);
        }
        String apply_status = carData.getApply_status();
        // The first keyword found, checked in order, picks a pair of backgrounds, and a status
        // longer than four characters takes the first of the pair. For example, a five-character
        // status containing the first and second keywords gets shape_tag_bg, and a four-character
        // status containing only the third gets shape_tag_bg8. A status with none of the keywords
        // uses the same pair as the first keyword.
        if (StringUtils.isNotEmpty(apply_status)) {
            if (apply_status.contains("管理")) {
                if (apply_status.length() > 4) {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg);
                } else {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg2);
                }
            } else if (apply_status.contains("出库")) {
                if (apply_status.length() > 4) {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg5);
                } else {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg6);
                }
            } else if (apply_status.contains("入库")) {
                if (apply_status.length() > 4) {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg7);
                } else {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg8);
                }
            } else {
                if (StringUtils.isNotEmpty(apply_status) && apply_status.length() > 4) {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg);
                } else {
                    holder.statusText.setBackgroundResource(R.mipmap.shape_tag_bg2);
                }
            }
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(carData.getApply_status());
        } else {
            holder.statusText.setText("");
            holder.statusText.setVisibility(View.GONE);
        }
        String rkm = carData.getKilometre();
        // The default stays when kilometre is null or not an integer, because parseInt then throws
        // NumberFormatException, which is caught.
        String mileageText = "0万公里";
        try {
            int kilometre = Integer.parseInt(rkm);
            // Multiplying by 0.0001 gives units of ten thousand, rounded half up to two places:
            // "123456" gives 12.35, while "50000" gives 5.0 because float-to-string drops the
            // trailing zero.
            float km = BigDecimal.valueOf(kilometre * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            mileageText = km + "万公里";
        } catch (Exception e) {
            // keep the default mileage when the value is not a number
        }
        // The date and colour join with " | " only when present; with neither, the line is the
        // mileage alone.
        StringBuilder sb = new StringBuilder();
        String dt = carData.getLicense_reg_date();
        if (dt != null && !"".equals(dt)) {
            sb.append(dt).append(" | ");
        }
        sb.append(mileageText);
        String appC = carData.getAppearance_color_name();
        if (appC != null && !"".equals(appC)) {
            sb.append(" | ").append(appC);
        }
        holder.dateText.setText(sb.toString());
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.bg_error);
        String imgUrl = carData.getPic_main();
        // Drops everything from the "?OSSAccessKeyId" marker onward, so Glide loads the URL
        // without that query; a URL without the marker comes back whole as data[0]. The length
        // check covers a split that returns an empty array. pic_main must be non-null.
        String[] data = imgUrl.split("\\?OSSAccessKeyId");
        if (data.length > 0) {
            imgUrl = data[0];
        }
        // Glide shows bg_error when the load fails.
        Glide.with(context).applyDefaultRequestOptions(options).load(imgUrl).into(holder.imageView);
        // The lambda captures this position's carData, so the listener is set again on each bind
        // to match the row.
        holder.container.setOnClickListener(v -> openCar(carData, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_vehicle_center_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // cars must be non-null when the RecyclerView asks for the count.
        return cars.size();
    }

    /**
     * Replaces the list reference without notifying.
     */
    public void setCars(List<CarData> cars) {
        this.cars = cars;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView plateText;
        public TextView titleText;
        public TextView dateText;
        public TextView hiddenText;
        public TextView prepareText;
        public TextView warehouseText;
        public TextView standardsText;
        public ImageView imageView;
        public TextView statusText;

        /**
         * Views are looked up once per inflated card and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            plateText = itemView.findViewById(R.id.tv_plate_number);
            titleText = itemView.findViewById(R.id.tv_model_title);
            dateText = itemView.findViewById(R.id.tv_model_date_info);
            hiddenText = itemView.findViewById(R.id.tv_hidden_status);
            prepareText = itemView.findViewById(R.id.tv_status_prepare);
            warehouseText = itemView.findViewById(R.id.tv_ware_house_type);
            standardsText = itemView.findViewById(R.id.tv_standards);
            imageView = itemView.findViewById(R.id.iv_model_img);
            statusText = itemView.findViewById(R.id.tv_status_name);
        }
    }
}
