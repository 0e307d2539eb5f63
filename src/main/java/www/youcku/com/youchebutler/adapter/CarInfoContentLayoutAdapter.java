/*
 * Renders the basic information card of a car detail page as a single vlayout section built from
 * one CarInfoBean. Binding fills the plate, VIN, preparation and warehouse fields, hides the
 * engine number and rating rows when their values are blank, and wires the copy buttons and two
 * navigation rows. The copy handlers read back the text already shown in the holder rather than
 * the bean, so they copy exactly what the user sees. The rating row opens an in-app web page and
 * the registration row opens an address screen, both started from the adapter's Context.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ToastUtils;
import unnamed.ClipboardUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.carsource.SaleRegisterAddressActivity;
import www.youcku.com.youchebutler.bean.CarInfoBean;

public class CarInfoContentLayoutAdapter extends DelegateAdapter.Adapter<CarInfoContentLayoutAdapter.CarDetailInfoViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public final CarInfoBean carInfo;
    public String currentDate;

    public CarInfoContentLayoutAdapter(Context context, LayoutHelper layoutHelper, CarInfoBean carInfo) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carInfo = carInfo;

        // Today's date is formatted as year-month-day once, at construction, so it reflects when
        // the adapter was built and not when a row is bound.
        Date date  = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate  = sdf.format(date);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_detail_basic_info_item_layout, parent, false);
        return new CarDetailInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
        holder.tvPlateNumber.setText(carInfo.getPlate_number());
        holder.tvVin.setText(carInfo.getVin());
        holder.tvPrepareName.setText(carInfo.getPrepare_name());
        holder.tvWarehouseType.setText(carInfo.getWarehouse_type_name());

        // 发动机号
        String engineNumber = carInfo.getEngine_number();
        // Null, empty and whitespace-only values all count as missing. trim() is only reached
        // after the null check has passed, so a null value does not throw here.
        if(engineNumber == null || "".equals(engineNumber.trim())) {
            holder.layoutEngineNumber.setVisibility(View.GONE);
        } else {
            holder.tvEngineNumber.setText(engineNumber);
        }

        // 备案状态
        String registerStatus = carInfo.getRegister_status();

        // The registration status is shown as it is, with no blank check, unlike the engine number
        // and rating rows.
        holder.tvRegisterStatus.setText(registerStatus);

        // 评级标准
        String detectionLevel = carInfo.getDetection_level();
        if(detectionLevel == null || "".equals(detectionLevel.trim())) {
            holder.layoutDetectionLevel.setVisibility(View.GONE);
        } else {
            holder.tvDetectionLevel.setText(detectionLevel);
            // The click listener and the VISIBLE state are set only on this branch, so a rating
            // row that has a value is shown and clickable.
            holder.layoutDetectionLevel.setOnClickListener(this::openDetectionStandard);
            holder.layoutDetectionLevel.setVisibility(View.VISIBLE);
        }

        // Each lambda captures this holder, so a click copies from the views of the row it was
        // bound to.
        holder.btnCopyPlate.setOnClickListener(v -> copyPlateNumber(holder, v));

        holder.btnCopyVin.setOnClickListener(v -> copyVin(holder, v));

        holder.btnCopyEngine.setOnClickListener(v -> copyEngineNumber(holder, v));

        holder.layoutSaleRegister.setOnClickListener(this::openSaleRegister);
    }

    @Override
    public int getItemCount() {
        // This section always holds exactly one card, whatever the bean contains.
        return 1;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPlateNumber;
        public TextView tvVin;
        public TextView tvWarehouseType;
        public TextView tvPrepareName;
        public TextView tvEngineNumber;
        public TextView tvDetectionLevel;
        public TextView tvRegisterStatus;
        public RelativeLayout layoutEngineNumber;
        public RelativeLayout layoutDetectionLevel;
        public TextView btnCopyEngine;
        public TextView btnCopyPlate;
        public TextView btnCopyVin;
        public RelativeLayout layoutSaleRegister;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            tvPlateNumber = itemView.findViewById(R.id.tv_plate_number);
            tvVin = itemView.findViewById(R.id.tv_vin);
            tvWarehouseType = itemView.findViewById(R.id.tv_warehouse_type);
            tvPrepareName = itemView.findViewById(R.id.tv_prepare_name);
            tvEngineNumber = itemView.findViewById(R.id.tv_engine_number);
            tvDetectionLevel = itemView.findViewById(R.id.tv_detection_level);
            tvRegisterStatus = itemView.findViewById(R.id.tv_register_status);

            layoutEngineNumber = itemView.findViewById(R.id.layout_engine_number);
            layoutDetectionLevel = itemView.findViewById(R.id.layout_detection_level);

            btnCopyEngine = itemView.findViewById(R.id.btn_copy_engine);
            btnCopyPlate = itemView.findViewById(R.id.btn_copy_plate);
            btnCopyVin = itemView.findViewById(R.id.btn_copy_vin);

            layoutSaleRegister = itemView.findViewById(R.id.layout_sale_register);

        }
    }


    private void openDetectionStandard(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "评级标准");
        // The url extra carries a path with no scheme or host, sent alongside a title extra for
        // the page being opened.
        intent.putExtra("url", "UserAPI/detection_standard");
        context.startActivity(intent);
    }

    private void copyPlateNumber(CarDetailInfoViewHolder holder, View v) {
        // The text comes from the TextView, so it is whatever onBindViewHolder last set there, and
        // an empty string if nothing was set.
        String plateNumberText = holder.tvPlateNumber.getText().toString();
        ClipboardUtil.copyText(context, plateNumberText);
        ToastUtils.show(context, "复制成功");
    }

    private void copyVin(CarDetailInfoViewHolder holder, View v) {
        String vinText = holder.tvVin.getText().toString();
        ClipboardUtil.copyText(context, vinText);
        ToastUtils.show(context, "复制成功");
    }

    private void copyEngineNumber(CarDetailInfoViewHolder holder, View v) {
        // This follows the same pattern as the plate copy but reads the engine number TextView.
        String engineNumberText = holder.tvEngineNumber.getText().toString();
        ClipboardUtil.copyText(context, engineNumberText);
        ToastUtils.show(context, "复制成功");
    }

    private void openSaleRegister(View v) {
        Intent intent = new Intent(context, SaleRegisterAddressActivity.class);
        // The address screen gets the car id, and the registration status under the type key. Both
        // are read from the bean when the row is clicked.
        intent.putExtra("car_id", carInfo.getId());
        intent.putExtra("type", carInfo.getRegister_status());
        context.startActivity(intent);
    }

}
