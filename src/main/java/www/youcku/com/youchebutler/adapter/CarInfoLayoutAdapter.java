/*
 * Builds the expandable car information card on a detail page. The constructor turns a CarInfoBean
 * into an ordered list of titled entries, each pairing a current value with an older one, and
 * keeps the car id for the header. Each bind creates a nested VirtualLayoutManager, a
 * DelegateAdapter and a three-column item adapter inside the card's RecyclerView, then shows a
 * toggle row when there are more than 12 entries. The toggle switches the item adapter between 12
 * visible entries and all of them, refreshes the nested DelegateAdapter and updates its own label
 * to match.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.databinding.CarInformationLayoutBinding;

public class CarInfoLayoutAdapter extends DelegateAdapter.Adapter<CarInfoLayoutAdapter.CarDetailInfoViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The id is copied from the bean once, so later changes to the bean do not reach the header.
     */
    public final String carId;

    /**
     * The list is built once in the constructor and handed to the nested item adapter on every
     * bind. Its size decides whether the toggle row appears.
     */
    public List<CarDetailInfoItemBean> detailItems;

    public CarInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, CarInfoBean carInfoBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;

        carId = carInfoBean.getId();

        detailItems = buildDetailItems(carInfoBean);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout uses view binding, so the holder reaches the header, the nested list and the
        // toggle views through the generated CarInformationLayoutBinding.
        CarInformationLayoutBinding inflate = CarInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInfoViewHolder(inflate);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {

        holder.binding.tvCarId.setText("编号：" + carId);

        // A fresh layout manager and DelegateAdapter are made on every bind, so nothing from an
        // earlier bind survives a rebind, including whether the list was expanded or collapsed.
        // The item adapter starts again from its own initial visible count.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        holder.binding.rvCarInfo.setLayoutManager(layoutManager);

        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();

        // The grid has three columns with the given vertical and horizontal gaps. This config is
        // passed to the item adapter as its layout helper.
        GridLayoutConfig layoutCarInfo = new GridLayoutConfig(3);
        layoutCarInfo.setVGap(60);
        layoutCarInfo.setHGap(16);
        layoutCarInfo.setAutoExpand(false);

        CarDetailInformationItemAdapter detailInformationItemAdapter = new CarDetailInformationItemAdapter(context, layoutCarInfo, detailItems);

        adapterList.add(detailInformationItemAdapter);

        delegateAdapter.setAdapters(adapterList);
        holder.binding.rvCarInfo.setAdapter(delegateAdapter);

        // 超过12项时显示展开/收起按钮
        if (detailItems == null || detailItems.size() <= 12) {
            // The toggle row is hidden when the list is null or has 12 entries or fewer, 12 being
            // the size the toggle collapses to.
            holder.binding.layoutMore.setVisibility(View.GONE);
        } else {
            // A list from buildDetailItems always has 18 to 21 entries, so with that list this
            // branch is the one taken.
            holder.binding.layoutMore.setVisibility(View.VISIBLE);
            // The label follows the item adapter's current count. When every entry is visible the
            // label offers to collapse; with fewer visible it offers to expand.
            if (detailInformationItemAdapter.getVisibleCount() == detailItems.size()) {
                holder.binding.tvMore.setText("收起更多详细∧");
            } else {
                holder.binding.tvMore.setText("查看更多详细∨");
            }

            // The listener captures this bind's item adapter and DelegateAdapter, so it toggles
            // the nested list that is attached right now.
            holder.binding.tvMore.setOnClickListener(v -> toggleDetailItems(detailInformationItemAdapter, holder, delegateAdapter, v));
        }
    }

    @Override
    public int getItemCount() {
        // The whole card is one item, and its entries live in the nested list.
        return 1;
    }

    /**
     * Entries are added in display order. Eighteen are always added; the range entry needs the
     * mileage flag to be the string "1", the SOC entry needs a new-energy car with a non-empty
     * SOC, and company type needs its show flag to be "1", so the list has 18 to 21 entries. Each
     * entry copies the current value and its older counterpart straight from the bean.
     */
    public final List<CarDetailInfoItemBean> buildDetailItems(CarInfoBean carInfoBean) {
        List<CarDetailInfoItemBean> itemBeanList = new ArrayList<>();

        CarDetailInfoItemBean itemBean1 = new CarDetailInfoItemBean();
        itemBean1.setTitle("车牌号");
        itemBean1.setValue(carInfoBean.getPlate_number());
        itemBean1.setOldValue(carInfoBean.getPlate_number_old_data());
        itemBeanList.add(itemBean1);

        CarDetailInfoItemBean itemBean2 = new CarDetailInfoItemBean();
        itemBean2.setTitle("出厂日期");
        itemBean2.setValue(carInfoBean.getProduction_date());
        itemBean2.setOldValue(carInfoBean.getProduction_date_old_data());
        itemBeanList.add(itemBean2);

        CarDetailInfoItemBean itemBean3 = new CarDetailInfoItemBean();
        itemBean3.setTitle("车所在地");
        itemBean3.setValue(carInfoBean.getLocation());
        itemBean3.setOldValue(carInfoBean.getLocation_old_data());
        itemBeanList.add(itemBean3);

        CarDetailInfoItemBean itemBean4 = new CarDetailInfoItemBean();
        itemBean4.setTitle("过户次数");
        itemBean4.setValue(carInfoBean.getTransfer_times());
        itemBean4.setOldValue(carInfoBean.getTransfer_time_old_data());
        itemBeanList.add(itemBean4);

        CarDetailInfoItemBean itemBean7 = new CarDetailInfoItemBean();
        itemBean7.setTitle("年检到期");
        itemBean7.setValue(carInfoBean.getInspection_valid_date());
        itemBean7.setOldValue(carInfoBean.getInspection_valid_date_old_data());
        itemBeanList.add(itemBean7);

        CarDetailInfoItemBean itemBean8 = new CarDetailInfoItemBean();
        itemBean8.setTitle("交强险到期");
        itemBean8.setValue(carInfoBean.getInsurance_valid_date());
        itemBean8.setOldValue(carInfoBean.getInsurance_valid_date_old_data());
        itemBeanList.add(itemBean8);

        CarDetailInfoItemBean itemBean9 = new CarDetailInfoItemBean();
        itemBean9.setTitle("能源类型");
        itemBean9.setValue(carInfoBean.getIs_green_str());
        itemBean9.setOldValue(carInfoBean.getIs_green_str_old_data());
        itemBeanList.add(itemBean9);

        // The comparison is written as "1".equals(...), so a null flag simply skips the entry.
        if ("1".equals(carInfoBean.getIs_mileage_show())) {
            CarDetailInfoItemBean itemBeanRanges = new CarDetailInfoItemBean();
            itemBeanRanges.setTitle("续航里程");
            itemBeanRanges.setValue(carInfoBean.getMileage());
            itemBeanRanges.setOldValue(carInfoBean.getMileage_old_data());
            itemBeanList.add(itemBeanRanges);
        }

        // SOC值
        if (StringUtils.isNotEmpty(carInfoBean.getIs_new_energy()) && "1".equals(carInfoBean.getIs_new_energy()) && StringUtils.isNotEmpty(carInfoBean.getBattery_soc())) {
            // This entry is reached only when the new-energy flag is "1" and a SOC value is
            // present.
            CarDetailInfoItemBean batteryItem = new CarDetailInfoItemBean();
            batteryItem.setTitle("SOC值");
            // A percent sign is appended to the value, so a SOC of 85 shows as 85%.
            batteryItem.setValue(carInfoBean.getBattery_soc() + "%");
            // The old value gets a percent sign only when it is present. Otherwise it stays unset
            // instead of becoming a bare %.
            if (!TextUtils.isEmpty(carInfoBean.getBattery_soc_old_data())) {
                batteryItem.setOldValue(carInfoBean.getBattery_soc_old_data() + "%");
            }
            itemBeanList.add(batteryItem);
        }

        CarDetailInfoItemBean itemBean5 = new CarDetailInfoItemBean();
        itemBean5.setTitle("所有人性质");
        itemBean5.setValue(carInfoBean.getBelong_nature());
        itemBean5.setOldValue(carInfoBean.getBelong_nature_old_data());
        itemBeanList.add(itemBean5);

        if ("1".equals(carInfoBean.getCompany_type_show())) {
            CarDetailInfoItemBean itemBean6 = new CarDetailInfoItemBean();
            itemBean6.setTitle("公司类型");
            itemBean6.setValue(carInfoBean.getCompany_type());
            itemBean6.setOldValue(carInfoBean.getCompany_type_old_data());
            itemBeanList.add(itemBean6);
        }

        CarDetailInfoItemBean itemBean10 = new CarDetailInfoItemBean();
        itemBean10.setTitle("车身颜色");
        itemBean10.setValue(carInfoBean.getAppearance_color_offical());
        itemBean10.setOldValue(carInfoBean.getAppearance_color_offical_old_data());
        itemBeanList.add(itemBean10);

        CarDetailInfoItemBean itemBean12 = new CarDetailInfoItemBean();
        itemBean12.setTitle("行驶证");
        itemBean12.setValue(carInfoBean.getDriving_license_status());
        itemBean12.setOldValue(carInfoBean.getDriving_license_status_old_data());
        itemBeanList.add(itemBean12);

        CarDetailInfoItemBean itemBean13 = new CarDetailInfoItemBean();
        itemBean13.setTitle("汽车厂商");
        itemBean13.setValue(carInfoBean.getBrand());
        itemBean13.setOldValue(carInfoBean.getBrand_old_data());
        itemBeanList.add(itemBean13);

        CarDetailInfoItemBean itemBean14 = new CarDetailInfoItemBean();
        itemBean14.setTitle("排量");
        itemBean14.setValue(carInfoBean.getEmission());
        itemBean14.setOldValue(carInfoBean.getEmission_old_data());
        itemBeanList.add(itemBean14);

        CarDetailInfoItemBean itemBean15 = new CarDetailInfoItemBean();
        itemBean15.setTitle("违章状态");
        itemBean15.setValue(carInfoBean.getViolation_status());
        itemBean15.setOldValue(carInfoBean.getViolation_status_old_data());
        itemBeanList.add(itemBean15);

        CarDetailInfoItemBean itemBean16 = new CarDetailInfoItemBean();
        itemBean16.setTitle("抵押状态");
        itemBean16.setValue(carInfoBean.getRegister_license_status());
        itemBean16.setOldValue(carInfoBean.getRegister_license_status_old_data());
        itemBeanList.add(itemBean16);

        CarDetailInfoItemBean itemBean17 = new CarDetailInfoItemBean();
        itemBean17.setTitle("转籍状态");
        itemBean17.setValue(carInfoBean.getPm_transfer());
        itemBean17.setOldValue(carInfoBean.getPm_transfer_old_data());
        itemBeanList.add(itemBean17);

        CarDetailInfoItemBean itemBean18 = new CarDetailInfoItemBean();
        itemBean18.setTitle("是否整备");
        itemBean18.setValue(carInfoBean.getPrepare_name());
        itemBean18.setOldValue(carInfoBean.getPrepare_name_old_data());
        itemBeanList.add(itemBean18);

        CarDetailInfoItemBean itemBean19 = new CarDetailInfoItemBean();
        itemBean19.setTitle("年检周期");
        itemBean19.setValue(carInfoBean.getYear_check_period());
        itemBean19.setOldValue(carInfoBean.getYear_check_period_old_data());
        itemBeanList.add(itemBean19);

        CarDetailInfoItemBean itemBean20 = new CarDetailInfoItemBean();
        itemBean20.setTitle("座位数");
        itemBean20.setValue(carInfoBean.getSeat_number());
        itemBean20.setOldValue(carInfoBean.getSeat_number_old_data());
        itemBeanList.add(itemBean20);

        return itemBeanList;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public CarInformationLayoutBinding binding;

        public CarDetailInfoViewHolder(CarInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * If every entry is visible, the list collapses to the first 12; otherwise it expands to the
     * full list size, and the label then offers the opposite action. For a 20-entry list, a tap
     * with 12 visible goes to 20, and the next tap goes back to 12.
     */
    private void toggleDetailItems(CarDetailInformationItemAdapter detailAdapter, CarDetailInfoViewHolder holder, DelegateAdapter delegateAdapter, View v) {
        if (detailAdapter.getVisibleCount() == detailItems.size()) {
            detailAdapter.setVisibleCount(12);
            holder.binding.tvMore.setText("查看更多详细∨");
        } else {
            detailAdapter.setVisibleCount(detailItems.size());
            holder.binding.tvMore.setText("收起更多详细∧");
        }

        // The whole nested list is refreshed through the parent DelegateAdapter, so the grid is
        // laid out again with the new visible count.
        delegateAdapter.notifyDataSetChanged();
    }
}
