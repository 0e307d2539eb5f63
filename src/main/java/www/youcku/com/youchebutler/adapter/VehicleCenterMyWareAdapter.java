/*
 * Lists the user's own vehicles as cards, binding each MyWare into a title, plate, sales status,
 * readiness label, emission standard, warehouse name, a date, mileage and colour line, and the
 * first surface photo. Tapping a card opens the car detail page with the car and yck ids. addWares
 * appends to the held list and setWares replaces it; neither notifies the RecyclerView, so the
 * caller must.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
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
import www.youcku.com.youchebutler.bean.MyWare;

public class VehicleCenterMyWareAdapter extends RecyclerView.Adapter<VehicleCenterMyWareAdapter.ViewHolder> {

    public final Context context;
    public List<MyWare> wares;

    public VehicleCenterMyWareAdapter(Context context, List<MyWare> wares) {
        this.context = context;
        this.wares = wares;
    }

    /**
     * Appends into the existing list object, so the list given at construction must be non-null
     * and mutable.
     */
    public void addWares(List<MyWare> wares) {
        this.wares.addAll(wares);
    }

    /**
     * Always opens the detail page with a plain startActivity, whatever the hosting screen.
     */
    private void openWare(MyWare ware, View view) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        String car_id = ware.getCar_id();
        String yck_id = ware.getYck_id();
        intent.putExtra("car_id", car_id);
        intent.putExtra("yck_id", yck_id);
        context.startActivity(intent);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes wares directly, so the list must not change without a matching notify
        // call.
        MyWare ware = wares.get(position);
        holder.titleText.setText("[" + ware.getLocation() + "]" + ware.getType_name());
        holder.plateText.setText(ware.getPlate_number());
        holder.salesStatusText.setText(ware.getSales_status());
        // Only the exact string "0" gives the first label; any other value gives the second.
        holder.prepareText.setText("0".equals(ware.getPrepare()) ? "未整备" : "已整备");

        String epStandard = ware.getEnvironmental_standards();
        // A lone "-" hides the standard with GONE; any other value is shown.
        if (!"-".equals(epStandard)) {
            holder.standardsText.setVisibility(View.VISIBLE);
            holder.standardsText.setText(epStandard);
        } else {
            holder.standardsText.setVisibility(View.GONE);
        }
        String warehouseTypeName = ware.getWarehouse_type_name();
        holder.warehouseText.setText(warehouseTypeName);

        String rkm = ware.getKilometre();
        // Holds only the number, and the unit is added when the line is built, so a null or
        // non-integer kilometre reads as "0" with the unit.
        String mileage = "0";
        try {
            int kilometre = Integer.parseInt(rkm);
            // Converts to units of ten thousand, rounded half up to two places; for example,
            // "87654" gives 8.77.
            float km = BigDecimal.valueOf(kilometre * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            mileage = km + "";
        } catch (Exception e) {
            // keep the default mileage when the value is not a number
        }
        // All three parts are joined with separators every time, whatever their values.
        holder.dateText.setText(ware.getLicense_reg_date() + " | " + mileage + "万公里 | " + ware.getColor_name());
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.bg_error);
        // With no surface photo, bg_error is loaded directly, so a recycled card never keeps the
        // previous photo.
        if (StringUtils.isNotEmpty(ware.getPic_surface_1())) {
            String imgUrl = ware.getPic_surface_1();
            // Drops everything from the "?OSSAccessKeyId" marker onward; a URL without the marker
            // comes back whole as data[0].
            String[] data = imgUrl.split("\\?OSSAccessKeyId");
            if (data.length > 0) {
                imgUrl = data[0];
            }
            Glide.with(context).applyDefaultRequestOptions(options).load(imgUrl).into(holder.imageView);
        } else {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()).load(R.mipmap.bg_error).into(holder.imageView);
        }
        // The lambda captures this position's ware, so the listener is set again on each bind.
        holder.container.setOnClickListener(v -> openWare(ware, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_warehouse_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // wares must be non-null when the RecyclerView asks for the count.
        return wares.size();
    }

    /**
     * Replaces the list reference without notifying.
     */
    public void setWares(List<MyWare> wares) {
        this.wares = wares;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView plateText;
        public TextView titleText;
        public TextView dateText;
        public TextView salesStatusText;
        public TextView prepareText;
        public TextView warehouseText;
        public TextView standardsText;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            plateText = itemView.findViewById(R.id.tv_plate_number);
            titleText = itemView.findViewById(R.id.tv_model_title);
            dateText = itemView.findViewById(R.id.tv_model_date_info);
            // The sales status goes into the view with id tv_hidden_status.
            salesStatusText = itemView.findViewById(R.id.tv_hidden_status);
            prepareText = itemView.findViewById(R.id.tv_status_prepare);
            warehouseText = itemView.findViewById(R.id.tv_ware_house_type);
            standardsText = itemView.findViewById(R.id.tv_standards);
            imageView = itemView.findViewById(R.id.iv_model_img);
        }
    }
}
