/*
 * Lists a customer's recorded cars, or a single empty-message row when there are none, and opens
 * car detail on tap. getItemCount and getItemViewType both turn a null or empty list into one row
 * of type 0, and onCreateViewHolder and onBindViewHolder branch on that type. The list is the
 * caller's own reference: setData swaps it, and addData appends to it in place, then both rebind
 * everything.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.ClientCarBean.DataBean;

/**
 * 客户车辆列表
 */
public class ClientCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Holds whatever list the caller passed in, not a copy, so addData also changes the caller's
     * list.
     */
    public List<DataBean> dataList;

    public ClientCarAdapter(Context context, List<DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Unlike the city list, it sends only car_id, without the isCity flag.
     */
    private void openCarDetail(DataBean car, View v) {
        Intent mIntent = new Intent(context, CarDetailActivity.class);
        mIntent.putExtra("car_id", car.getCar_id());
        context.startActivity(mIntent);
    }

    /**
     * Appends to the current list object, so it needs setData or the constructor to have supplied
     * a non-null list.
     */
    public void addData(List<DataBean> list) {
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item, so the empty view has a row to appear in.
        if (dataList == null || dataList.size() == 0) return 1;
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty view and type 1 is a car row; onCreateViewHolder relies on these two
        // values.
        if (dataList == null || dataList.size() == 0) return 0;
        return 1;
    }

    public void setData(List<DataBean> list) {
        dataList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).emptyText.setText("暂无已录车辆");
        } else if (holder instanceof ViewHolder) {
            // These guards cover a holder from before a data swap being bound after the list
            // shrank or was emptied.
            if (dataList == null || dataList.size() == 0) return;

            if (position < 0 || position >= dataList.size()) return;
            //数据
            DataBean car = dataList.get(position);
            if (car == null) return;

            // The title is "[location]type name" with no truncation, so a null location shows as
            // "[null]".
            StringBuilder titleBuilder = new StringBuilder();
            String location = car.getLocation();
            titleBuilder.append("[").append(location).append("]");
            String type_name = car.getType_name();
            titleBuilder.append(type_name);
            ((ViewHolder) holder).titleView.setText(titleBuilder.toString());

            //VIN
            ((ViewHolder) holder).vinView.setText("车架号：" + car.getVin());

            //信息
            StringBuilder builder = new StringBuilder();
            // Gives "date | mileage | colour". Empty date and mileage are skipped, and a missing
            // colour becomes "--". For example, with only a colour it reads " | 红色".
            String registerDate = car.getLicense_reg_date();
            if (StringUtils.isNotEmpty(registerDate))
                builder.append(registerDate).append(" | ");
            String mileage = car.getKilometre();
            if (StringUtils.isNotEmpty(mileage))
                builder.append(mileage);
            String carColor = car.getAppearance_color_offical();
            if (carColor == null || "".equals(carColor))
                carColor = "--";
            builder.append(" | ").append(carColor);
            ((ViewHolder) holder).infoView.setText(builder.toString());

            //确认描述
            ((ViewHolder) holder).confirmView.setText(car.getConfirm_desc());

            //用途
            if (StringUtils.isNotEmpty(car.getUsage())) {
                ((ViewHolder) holder).usageView.setText(car.getUsage());
                ((ViewHolder) holder).usageView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).usageView.setVisibility(View.GONE);
            }

            //确认描述
            if (StringUtils.isNotEmpty(car.getConfirm_desc())) {
                ((ViewHolder) holder).confirmView.setText(car.getConfirm_desc());
                ((ViewHolder) holder).confirmView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).confirmView.setVisibility(View.GONE);
            }

            //排放标准
            if (StringUtils.isNotEmpty(car.getEnvironmental_standards_org())
                    && !"-".equals(car.getEnvironmental_standards_org())) {
                ((ViewHolder) holder).standardsView.setText(car.getEnvironmental_standards_org());
                ((ViewHolder) holder).standardsView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).standardsView.setVisibility(View.GONE);
            }

            //车牌
            String plate_number = car.getPlate_number();
            // Hidden rather than emptied, so a recycled row never keeps a previous car's plate.
            if (StringUtils.isNotEmpty(plate_number)) {
                ((ViewHolder) holder).plateView.setText(plate_number);
                ((ViewHolder) holder).plateView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).plateView.setVisibility(View.GONE);
            }

            //图片
            String car_pic = car.getPic_main();
            // Strips everything from "?OSSAccessKeyId" on before loading, with catch_24 as the
            // placeholder.
            if (StringUtils.isNotEmpty(car_pic)) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.catch_24);
                String[] split = car_pic.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    car_pic = split[0];
                }
                Glide.with(context).applyDefaultRequestOptions(options).load(car_pic).into(((ViewHolder) holder).picView);
            } else {
                // Clears any pending Glide load for this recycled ImageView before setting the
                // placeholder, so an earlier request cannot overwrite it later.
                Glide.with(context).clear(((ViewHolder) holder).picView);
                ((ViewHolder) holder).picView.setImageResource(R.drawable.catch_24);
            }

            //跳转详情
            holder.itemView.setOnClickListener(v -> openCarDetail(car, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the empty layout against the parent. Car rows use View.inflate with no
        // parent.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = View.inflate(context, R.layout.item_client_car, null);
        return new ViewHolder(view);
    }

    /**
     * Caches the car row's views. EmptyViewHolder is a separate type used only for viewType 0.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView plateView;
        public TextView titleView;
        public TextView vinView;
        public TextView infoView;
        public TextView confirmView;
        public TextView usageView;
        public TextView standardsView;

        public ViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.client_car_iv_car_pic);
            plateView = view.findViewById(R.id.car_plate);
            titleView = view.findViewById(R.id.client_car_tv_title);
            vinView = view.findViewById(R.id.client_car_tv_vin);
            infoView = view.findViewById(R.id.client_car_tv_car_info);
            confirmView = view.findViewById(R.id.client_car_tv_confirm);
            usageView = view.findViewById(R.id.client_car_tv_usage);
            standardsView = view.findViewById(R.id.client_car_tv_standards);
        }
    }
}
