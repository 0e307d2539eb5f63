/*
 * Turns one quoted car into a fixed list of title and value rows and shows them as a single cell
 * inside a vlayout DelegateAdapter page. The rows are built once in the constructor, so later
 * changes to the car object do not show here. Each bind puts a new nested VirtualLayoutManager and
 * DelegateAdapter into the cell's inner RecyclerView, holding a grid adapter over the same row
 * list. When there are more than 12 rows, a text toggle switches the grid between showing 12 rows
 * and all of them, then refreshes the nested adapter.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridLayoutConfig;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.bean.CarDetailInfoItemBean;
import www.youcku.com.youchebutler.bean.CarPriceDetailBean;
import www.youcku.com.youchebutler.databinding.CarInformationLayoutBinding;

public class CarPriceCarInfoLayoutAdapter extends DelegateAdapter.Adapter<CarPriceCarInfoLayoutAdapter.CarDetailInfoViewHolder> {

    /**
     * Shared by reference with every grid adapter created in onBindViewHolder, so replacing or
     * editing it affects what the next bind or toggle shows.
     */
    public List<CarDetailInfoItemBean> detailItems; //车辆信息列表
    public final LayoutHelper layoutHelper;
    public final Context context;

    public final String carId;

    public CarPriceCarInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, CarPriceDetailBean.QuoteCarDTO quoteCarDTO) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        carId = quoteCarDTO.getId();
        this.detailItems = buildDetailItems(quoteCarDTO); //车辆信息
    }


    /**
     * Always adds 12 rows, or 14 for a new-energy car. For example, a petrol car gives 12 rows and
     * no toggle, while one whose new-energy flag is "1" gives 14 rows and shows the toggle. Values
     * are passed through as they are, so a null from the car object becomes a null value in its
     * row.
     */
    public final List<CarDetailInfoItemBean> buildDetailItems(CarPriceDetailBean.QuoteCarDTO item) {
        List<CarDetailInfoItemBean> detailItems = new ArrayList<>();

        CarDetailInfoItemBean carCar_location = new CarDetailInfoItemBean();
        carCar_location.setTitle("车辆所在地");
        carCar_location.setValue(item.getCity_name());
        detailItems.add(carCar_location);

        CarDetailInfoItemBean carCar_ascription = new CarDetailInfoItemBean();
        carCar_ascription.setTitle("车牌归属地");
        carCar_ascription.setValue(item.getLicense_city_name());
        detailItems.add(carCar_ascription);

        CarDetailInfoItemBean carMileage = new CarDetailInfoItemBean();
        carMileage.setTitle("预计公里数");
        carMileage.setValue(item.getKilometers());
        detailItems.add(carMileage);

        CarDetailInfoItemBean carSigningtime = new CarDetailInfoItemBean();
        carSigningtime.setTitle("上牌日期");
        carSigningtime.setValue(item.getLicense_date());
        detailItems.add(carSigningtime);

        CarDetailInfoItemBean carUser_attribute = new CarDetailInfoItemBean();
        carUser_attribute.setTitle("使用性质");
        carUser_attribute.setValue(item.getUse_nature());
        detailItems.add(carUser_attribute);

        CarDetailInfoItemBean carEnv_standard = new CarDetailInfoItemBean();
        carEnv_standard.setTitle("排放标准");
        carEnv_standard.setValue(item.getEnvironmental_standards());
        detailItems.add(carEnv_standard);

        CarDetailInfoItemBean carPerson_attribute = new CarDetailInfoItemBean();
        carPerson_attribute.setTitle("所有人性质");
        carPerson_attribute.setValue(item.getOwnership_nature());
        detailItems.add(carPerson_attribute);


        CarDetailInfoItemBean carColor = new CarDetailInfoItemBean();
        carColor.setTitle("车身颜色");
        carColor.setValue(item.getColor_outside());
        detailItems.add(carColor);


        CarDetailInfoItemBean carBDYZ = new CarDetailInfoItemBean();
        carBDYZ.setTitle("是否抵押");
        carBDYZ.setValue(item.getIs_collateral());
        detailItems.add(carBDYZ);

        CarDetailInfoItemBean carGreen_car = new CarDetailInfoItemBean();
        carGreen_car.setTitle("能源类型");
        carGreen_car.setValue(item.getIs_green());
        detailItems.add(carGreen_car);


        // The range and battery rows appear only when the flag is exactly "1". Null, empty or any
        // other value skips both rows.
        if (StringUtils.isNotEmpty(item.getIs_new_energy()) && "1".equals(item.getIs_new_energy())) {
            CarDetailInfoItemBean carRunning = new CarDetailInfoItemBean();
            carRunning.setTitle("续航里程");
            carRunning.setValue(item.getContinuity_kilometers());
            detailItems.add(carRunning);

            CarDetailInfoItemBean carElectric = new CarDetailInfoItemBean();
            carElectric.setTitle("电池度数");
            carElectric.setValue(item.getBattery_degrees());
            detailItems.add(carElectric);
        }

        // Added after the optional new-energy rows, so their position in the list moves by two
        // depending on that flag.
        CarDetailInfoItemBean carExpiration_check = new CarDetailInfoItemBean();
        carExpiration_check.setTitle("年检到期");
        carExpiration_check.setValue(item.getAnnual_inspection_due());
        detailItems.add(carExpiration_check);


        CarDetailInfoItemBean carEndown = new CarDetailInfoItemBean();
        carEndown.setTitle("保险到期");
        carEndown.setValue(item.getInsurance_expiry());
        detailItems.add(carEndown);

        return detailItems;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole info block is one cell, and the inner RecyclerView lays out the individual
        // rows.
        return 1;
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarInformationLayoutBinding binding = CarInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInfoViewHolder(binding);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        // This block is shown without its own header row.
        holder.binding.headerLayout.setVisibility(View.GONE);

        // A fresh manager and adapter are made on every bind, so the nested list never keeps
        // expand state from an earlier bind of this holder.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The grid goes in the layout's car-info list, the one that has room for it.
        holder.binding.rvCarInfo.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> delegateAdapters = new ArrayList<>();

        GridLayoutConfig informationConfig = new GridLayoutConfig(3);
        informationConfig.setVGap(60);
        informationConfig.setHGap(16);
        informationConfig.setAutoExpand(false);

        // The grid adapter gets the full row list along with the grid config. How many rows it
        // shows is controlled through getVisibleCount and setVisibleCount.
        CarDetailInformationItemAdapter informationAdapter = new CarDetailInformationItemAdapter(context, informationConfig, detailItems);

// 把 Adapter 添加到列表
        delegateAdapters.add(informationAdapter);

// 设置适配器列表给 DelegateAdapter
        delegateAdapter.setAdapters(delegateAdapters);

// 绑定到 RecyclerView
        holder.binding.rvCarInfo.setAdapter(delegateAdapter);

        // The toggle is needed only when there are more rows than the 12 shown when collapsed.
        if (detailItems != null && detailItems.size() > 12) {
            holder.binding.moreDetailLayout.setVisibility(View.VISIBLE);

            // Sets the label from the new grid adapter's visible count. If it already shows every
            // row, the label offers to collapse.
            if (informationAdapter.getVisibleCount() == detailItems.size()) {
                holder.binding.tvMoreDetail.setText("收起更多详细∧");
            } else {
                holder.binding.tvMoreDetail.setText("查看更多详细∨");
            }

            // The lambda captures this bind's grid adapter and nested DelegateAdapter, so a click
            // changes only the list in this holder.
            holder.binding.tvMoreDetail.setOnClickListener(v -> toggleDetails(informationAdapter, holder, delegateAdapter, v));
        } else {
            // Set explicitly because a recycled holder may have shown the toggle for an earlier
            // bind.
            holder.binding.moreDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 统一处理展开/收起逻辑
     */
    private void toggleDetails(CarDetailInformationItemAdapter informationAdapter, CarDetailInfoViewHolder holder, DelegateAdapter delegateAdapter, View view) {
        // "Expanded" means the visible count equals the row count. With 14 rows, a count of 14
        // collapses to 12, and any other count expands to 14.
        if (informationAdapter.getVisibleCount() == detailItems.size()) {
            // 当前是展开的，点击后收起
            informationAdapter.setVisibleCount(12);
            holder.binding.tvMoreDetail.setText("查看更多详细∨");
        } else {
            // 当前是收起的，点击后展开
            informationAdapter.setVisibleCount(detailItems.size());
            holder.binding.tvMoreDetail.setText("收起更多详细∧");
        }
        // 重要：通知整个 delegateAdapter 刷新
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the view binding so bind code reaches the inner list and toggle views without looking
     * them up by id.
     */
    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public CarInformationLayoutBinding binding;

        public CarDetailInfoViewHolder(CarInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
