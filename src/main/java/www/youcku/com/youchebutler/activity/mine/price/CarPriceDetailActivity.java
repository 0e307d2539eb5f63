/*
 * Shows one car that dealers are quoting on. onCreate checks the network, wires the listeners and
 * calls requestCarInfo, which asks the presenter for the record named by the "detail_id" intent
 * extra. The presenter answers through showPriceDetail or showError. showDetail fills the header
 * (price, countdown, image tabs) and builds the car-info, detail and configuration adapters, which
 * a DelegateAdapter stacks in one RecyclerView. The quote button opens QuotePricePopup, whose
 * price goes out through submitQuote. The countdown and returned activity results reload the
 * record, and the share menu posts a share record before sending a mini-program card.
 */
package www.youcku.com.youchebutler.activity.mine.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.QuotePricePopup;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.WeChatShare;
import unnamed.CarPriceView;
import unnamed.CarPriceDetailPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarConfigDetailActivity;
import www.youcku.com.youchebutler.adapter.CarConfigurationAdapter;
import www.youcku.com.youchebutler.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarPriceCarInfoLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarBasicConigBean;
import www.youcku.com.youchebutler.bean.CarPriceDetailBean;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.EvConfig;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.databinding.ActivityCarPriceDetailBinding;
import www.youcku.com.youchebutler.databinding.CarImgItemLayoutBinding;
import www.youcku.com.youchebutler.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarPriceDetailActivity extends MVPBaseActivity<CarPriceView, CarPriceDetailPresenter> implements CarPriceView, View.OnClickListener {

    /**
     * View binding inflated in onCreate. Every view access goes through it, so no other method may
     * run before onCreate assigns it.
     */
    public ActivityCarPriceDetailBinding binding;
    /**
     * URL of the first car picture, set by initImageTabs and used as the share thumbnail. It stays
     * null when the picture list is null or empty.
     */
    public String carPicUrl;
    /**
     * Built by initCarInfoAdapter and read by showDetail, so it must be created before showDetail
     * assembles the adapter list.
     */
    public CarPriceCarInfoLayoutAdapter carInfoAdapter;
    /**
     * Built by initConfigList. showDetail adds it to the list, and openConfigDetail reads its
     * groups back when an entry is tapped.
     */
    public CarConfigurationAdapter configAdapter;
    /**
     * Created on the first initImageTabs call and reused afterwards, so later reloads only swap
     * its fragments instead of resetting the ViewPager adapter.
     */
    public TabFragmentPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the quote button and reused. showError dismisses it when it
     * reports status 200.
     */
    public QuotePricePopup priceDialog;
    /**
     * Last price passed to submitQuote, kept so showError can display it after a status-200 reply.
     */
    public String quotePrice;
    /**
     * Role string from the last loaded quote, forwarded to the quotation detail screen.
     */
    public String userRole;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before the network check, so the empty page still shows when
        // offline. In that case the early return skips the listeners and the request, so nothing
        // loads and the buttons get no click handlers.
        super.onCreate(savedInstanceState);
        binding = ActivityCarPriceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this, "似乎与互联网断开了连接");
            return;
        }
        binding.tvTitle.setText("车商报价");
        binding.ivShare.setVisibility(View.VISIBLE);
        initListeners();
        requestCarInfo();
    }

    public final void requestCarInfo() {
        // The loading dialog opened here is closed by showPriceDetail or showError, whichever the
        // presenter calls. This method runs on create, near or at the end of the countdown, and
        // after a returned activity result.
        DialogHelper.showLoadingDialog(this);
        String id = getIntent().getStringExtra("detail_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", userId);
        presenter.fetchCarInfo("https://www.carquote.example/Youcarm1/QuoteCarAPI/quote_car_info", params);
    }

    @Override
    public void showPriceDetail(BaseBean<CarPriceDetailBean> baseBean) {
        DialogHelper.dismissLoadingDialog();
        switch (baseBean.getStatus()) {
            case 200:
                CarPriceDetailBean detailBean = baseBean.getData();
                if (detailBean == null) {
                    ToastUtils.show(this, "数据有误");
                    return;
                }
                showDetail(detailBean);
                break;
            case 404:
                ToastUtils.show(this, baseBean.getMsg());
                break;
        }
    }

    @Override
    public void showError(int status, String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
        if (status == 200) {
            priceDialog.dismiss();
            binding.tvQuotePrice.setText("￥" + quotePrice);
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    public final void initCarInfoAdapter(CarPriceDetailBean.QuoteCarDTO quoteCarDTO) {
        // Only creates the vertical two-span adapter for the quote record. showDetail attaches it
        // to the RecyclerView.
        LinearLayoutConfig carInfoConfig = new LinearLayoutConfig();
        carInfoConfig.setOrientation(RecyclerView.VERTICAL);
        carInfoConfig.setSpanCount(2);
        carInfoAdapter = new CarPriceCarInfoLayoutAdapter(this, carInfoConfig, quoteCarDTO);
    }

    public void initImageTabs(CarPriceDetailBean.QuoteCarDTO quoteCarDTO) {
        // A null record returns before any field or tab changes, so the previous tabs stay on
        // screen.
        if (quoteCarDTO == null) return;
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> imgUrls = quoteCarDTO.getCar_pic_url();
        if (imgUrls != null && imgUrls.size() > 0) {
            carPicUrl = imgUrls.get(0);
        }
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> tabNames = new ArrayList<>();
        CarDetaiImgFragment test = CarDetaiImgFragment.newInstanceWithImages(0, quoteCarDTO.getType_name(), urls, imgUrls);
        // The picture tab is always added, even when the picture list is null or empty.
        fragments.add(test);
        tabNames.add("图片");
        ArrayList<String> videoUrls = quoteCarDTO.getLicense_pic_url();
        // The second tab appears only when the licence picture list has entries. For example, five
        // car pictures and no licence pictures give one tab and a hidden tab strip.
        if (videoUrls != null && videoUrls.size() > 0) {
            fragments.add(CarDetaiImgFragment.newInstanceWithImages(1, quoteCarDTO.getType_name(), urls, videoUrls));
            tabNames.add("手续");
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            binding.imgLayout.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }

        // With a single tab the strip is hidden and no navigator is built. Otherwise a fresh
        // navigator replaces the old one on every call.
        if (tabNames.size() == 1) {
            binding.imgLayout.magicIndicator.setVisibility(View.GONE);
        } else {
            binding.imgLayout.magicIndicator.setVisibility(View.VISIBLE);
            CommonNavigator navigator = new CommonNavigator(this);
            // Adjust mode spreads the titles over the full strip width instead of letting it
            // scroll.
            navigator.setAdjustMode(true);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabNames.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line is drawn; the selected tab is marked by the background set
                    // in onSelected.
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                    SimplePagerTitleView textView = new ColorTransitionPagerTitleView(context);
                    textView.setText(tabNames.get(index));
                    titleView.setContentView(textView);
                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onEnter(int i, int i1, float v, boolean b) {

                        }

                        @Override
                        public void onLeave(int i, int i1, float v, boolean b) {

                        }

                        @Override
                        public void onSelected(int i, int i1) {
                            // The selected tab gets the orange rounded background and black text,
                            // while onDeselected clears the background and uses white text. The
                            // size stays 12 in both, so the tab width does not jump.
                            titleView.setBackgroundResource(R.drawable.rounded_layout_orange_bg);
                            textView.setTextSize(12);
                            textView.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onDeselected(int i, int i1) {
                            titleView.setBackground(null);
                            textView.setTextSize(12);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    });

                    // A tap moves the pager. The ViewPagerHelper.bind call below keeps the strip
                    // in step when the user swipes instead.
                    titleView.setOnClickListener(v -> selectPage(index, v));
                    return titleView;
                }

                private void selectPage(int index, View view) {
                    binding.imgLayout.viewPager.setCurrentItem(index);
                }

            });
            binding.imgLayout.magicIndicator.setNavigator(navigator);
            CarImgItemLayoutBinding carImgItemLayoutBinding = binding.imgLayout;
            ViewPagerHelper.bind(carImgItemLayoutBinding.magicIndicator, carImgItemLayoutBinding.viewPager);
        }
    }

    /**
     * Builds the configuration groups shown by configAdapter. basicConigBean must be non-null
     * because its getters are called unconditionally. Concatenated numbers show "null" for missing
     * values, e.g. length 4700, width 1800 and height 1450 give "4700*1800*1450(mm)".
     */
    public final void initConfigList(CarBasicConigBean basicConigBean) {
        //车主报价==基本参数，发动机参数，电动机参数（如是绿牌），底盘及制动，安全配置，外部配置，内部配置
        ArrayList<GroupText> groups = new ArrayList<>();

        ArrayList<ChildText> carInfoList = new ArrayList<>();
        carInfoList.add(new ChildText("厂商", basicConigBean.getFactory_name()));
        carInfoList.add(new ChildText("产地", basicConigBean.getProduced_place()));
        carInfoList.add(new ChildText("发动机", basicConigBean.getEngine()));
        carInfoList.add(new ChildText("变速箱", basicConigBean.getGear_box()));
        carInfoList.add(new ChildText("车身结构", basicConigBean.getBody_structure()));
        carInfoList.add(new ChildText("车体结构", basicConigBean.getCar_boty_type()));
        carInfoList.add(new ChildText("长*宽*高(mm)", basicConigBean.getLength() + "*" + basicConigBean.getWidth() + "*" + basicConigBean.getHeight() + "(mm)"));
        carInfoList.add(new ChildText("轴距(mm)", basicConigBean.getWheelbase() + "mm"));
        carInfoList.add(new ChildText("行李箱容量(L)", basicConigBean.getTrunk_volume() + "L"));
        carInfoList.add(new ChildText("整备质量(kg)", basicConigBean.getWeight() + "kg"));

        ArrayList<ChildText> engineList = new ArrayList<>();
        engineList.add(new ChildText("排量(L)", basicConigBean.getEmission()));
        engineList.add(new ChildText("进气形式", basicConigBean.getIntake()));
        engineList.add(new ChildText("气缸", "L" + basicConigBean.getCylinders()));
        engineList.add(new ChildText("配置机构", basicConigBean.getAdmission_gear()));
        engineList.add(new ChildText("最大马力(ps)", basicConigBean.getMax_ps()));
        engineList.add(new ChildText("最大扭矩(N*m)", basicConigBean.getMax_nm()));
        engineList.add(new ChildText("燃料类型", basicConigBean.getFuel()));
        engineList.add(new ChildText("燃油编号", basicConigBean.getFuel_grade()));
        engineList.add(new ChildText("供油方式", basicConigBean.getFuel_supply_system()));
        engineList.add(new ChildText("排放标准", basicConigBean.getEnvironmental_standards()));


        ArrayList<ChildText> engine_ev = new ArrayList<>();
        // Without an EV config this list stays empty, and the group check below leaves it out.
        EvConfig evConfig = basicConigBean.getConfig_ev();
        if (evConfig != null) {
            engine_ev.add(new ChildText("电机类型", evConfig.getEe_type()));
            engine_ev.add(new ChildText("电机总功率(KW)", evConfig.getEe_total_power()));
            engine_ev.add(new ChildText("电机总扭矩(N*m)", "L" + evConfig.getEe_total_torque()));
            engine_ev.add(new ChildText("前电动机最大功率(KW)", evConfig.getEe_front_max_kw()));
            engine_ev.add(new ChildText("前电动机最大扭矩(N*m)", evConfig.getEe_front_max_nm()));
            engine_ev.add(new ChildText("后电动机最大功率(KW)", evConfig.getEe_after_max_kw()));
            engine_ev.add(new ChildText("后电动机最大扭矩(N*m)", evConfig.getEe_after_max_nm()));
            engine_ev.add(new ChildText("系统综合功率(KW)", evConfig.getEe_system_integrated_kw()));
            engine_ev.add(new ChildText("系统综合扭矩(N*m)", evConfig.getEe_system_integrated_nm()));
            engine_ev.add(new ChildText("驱动电机数", evConfig.getEe_driving_number()));
            engine_ev.add(new ChildText("电机布局", evConfig.getEe_layout()));
            engine_ev.add(new ChildText("电池类型", evConfig.getEe_battery_type()));
            engine_ev.add(new ChildText("工信部纯电动续航里程(km)", evConfig.getEe_pure_electric_range()));
            engine_ev.add(new ChildText("电池能量(kwh)", evConfig.getEe_battery_capacity()));
            engine_ev.add(new ChildText("百公里耗电量(kwh/100km)", evConfig.getEe_power_consumption()));
            engine_ev.add(new ChildText("电池组质保", evConfig.getEe_battery_quality_assurance()));
            engine_ev.add(new ChildText("快充时间(小时)", evConfig.getEe_fast_charging_time()));
            engine_ev.add(new ChildText("慢充时间(小时)", evConfig.getEe_slow_charging_time()));
            engine_ev.add(new ChildText("快充电量(%)", evConfig.get_$Ee_fast_charge70()));
        }

        ArrayList<ChildText> chassisList = new ArrayList<>();
        chassisList.add(new ChildText("驱动方式", basicConigBean.getDrive_mode()));
        chassisList.add(new ChildText("助力类型", basicConigBean.getPower_type()));
        chassisList.add(new ChildText("前悬挂类型", basicConigBean.getFront_suspension_type()));
        chassisList.add(new ChildText("后悬挂类型", basicConigBean.getRear_suspension_type()));
        chassisList.add(new ChildText("可变悬挂", basicConigBean.getVariable_suspension()));
        chassisList.add(new ChildText("前制动类型", basicConigBean.getFront_brake_type()));
        chassisList.add(new ChildText("后制动类型", basicConigBean.getRear_brake_type()));
        chassisList.add(new ChildText("驻车制动类型", basicConigBean.getParking_brake_type()));
        chassisList.add(new ChildText("前轮胎规格", basicConigBean.getFront_tire_specifications()));
        chassisList.add(new ChildText("后轮胎规格", basicConigBean.getRear_tire_specifications()));


        ArrayList<ChildText> safely_config = new ArrayList<>();
        // Feature entries hold image paths prefixed with the public base. The third argument is
        // true exactly where two paths are joined by '#', as for driver and passenger airbags
        // here, and false where the entry has one path.
        safely_config.add(new ChildText("主副驾驶安全气囊", "https://www.carquote.example/Public" + basicConigBean.getMaster_air_bag() + "#https://www.carquote.example/Public" + basicConigBean.getSub_air_bag(), true, true));
        safely_config.add(new ChildText("前后排侧气囊", "https://www.carquote.example/Public" + basicConigBean.getFront_side_air_bag() + "#https://www.carquote.example/Public" + basicConigBean.getRear_side_air_bag(), true, true));
        safely_config.add(new ChildText("前后排头部气囊", "https://www.carquote.example/Public" + basicConigBean.getFront_head_air_bag() + "#https://www.carquote.example/Public" + basicConigBean.getRear_head_air_bag(), true, true));
        safely_config.add(new ChildText("胎压监测", "https://www.carquote.example/Public" + basicConigBean.getTire_pressure_monitoring(), false, true));
        safely_config.add(new ChildText("车内中控锁", "https://www.carquote.example/Public" + basicConigBean.getCar_internal_lock(), false, true));
        safely_config.add(new ChildText("无钥匙启动", "https://www.carquote.example/Public" + basicConigBean.getKeyless_start_system(), false, true));
        safely_config.add(new ChildText("儿童座椅接口", "https://www.carquote.example/Public" + basicConigBean.getIsofix_child_seat_interfaces(), false, true));
        safely_config.add(new ChildText("防报死系统(ABS)", "https://www.carquote.example/Public" + basicConigBean.getAbs(), false, true));
        safely_config.add(new ChildText("车身稳定控制(ESP)", "https://www.carquote.example/Public" + basicConigBean.getStability_control(), false, true));
        safely_config.add(new ChildText("制动力辅助系统(BA)", "https://www.carquote.example/Public" + basicConigBean.getBrake_assist(), false, true));

        ArrayList<ChildText> External_devices = new ArrayList<>();
        External_devices.add(new ChildText("电动天窗", "https://www.carquote.example/Public" + basicConigBean.getElectric_roof(), false, true));
        External_devices.add(new ChildText("全景天窗", "https://www.carquote.example/Public" + basicConigBean.getPanoramic_roof(), false, true));
        External_devices.add(new ChildText("氙气大灯", "https://www.carquote.example/Public" + basicConigBean.getLow_beam_lamp_new(), false, true));
        External_devices.add(new ChildText("LED大灯", "https://www.carquote.example/Public" + basicConigBean.getLow_beam_lamp_new(), false, true));
        External_devices.add(new ChildText("日间行车灯", "https://www.carquote.example/Public" + basicConigBean.getDaytime_running_light(), false, true));
        External_devices.add(new ChildText("自动头灯", "https://www.carquote.example/Public" + basicConigBean.getAutomatic_headlights(), false, true));
        External_devices.add(new ChildText("前雾灯", "https://www.carquote.example/Public" + basicConigBean.getFront_fog_lamp(), false, true));
        External_devices.add(new ChildText("前/后电动车窗", "https://www.carquote.example/Public" + basicConigBean.getFront_electric_window() + "#https://www.carquote.example/Public" + basicConigBean.getRear_electric_window(), true, true));
        External_devices.add(new ChildText("后视镜电动调节", "https://www.carquote.example/Public" + basicConigBean.getMirror_electric_adjustment(), false, true));
        External_devices.add(new ChildText("后视镜加热", "https://www.carquote.example/Public" + basicConigBean.getMirror_heating(), false, true));


        ArrayList<ChildText> interior_configuration = new ArrayList<>();
        // Seat material and, at the end of this list, air-conditioning mode are plain text values,
        // not image paths, so they use the two-argument constructor.
        interior_configuration.add(new ChildText("真皮座椅", basicConigBean.getSeat_material()));
        interior_configuration.add(new ChildText("前/后座椅加热", "https://www.carquote.example/Public" + basicConigBean.getFront_seat_heating() + "#https://www.carquote.example/Public" + basicConigBean.getRear_seat_heating(), true, true));
        interior_configuration.add(new ChildText("前/后座椅通风", "https://www.carquote.example/Public" + basicConigBean.getFront_seat_ventilation() + "#https://www.carquote.example/Public" + basicConigBean.getRear_seat_ventilation(), true, true));
        interior_configuration.add(new ChildText("记忆座椅", "https://www.carquote.example/Public" + basicConigBean.getElectric_seat_memory(), false, true));
        interior_configuration.add(new ChildText("多功能方向盘", "https://www.carquote.example/Public" + basicConigBean.getMultifunction_steering_wheel(), false, true));
        interior_configuration.add(new ChildText("定速巡航", "https://www.carquote.example/Public" + basicConigBean.getCruise(), false, true));
        interior_configuration.add(new ChildText("GPS导航", "https://www.carquote.example/Public" + basicConigBean.getGps(), false, true));
        interior_configuration.add(new ChildText("前后驻车雷达", "https://www.carquote.example/Public" + basicConigBean.getFront_parking_radar() + "#https://www.carquote.example/Public" + basicConigBean.getRear_parking_radar(), true, true));
        interior_configuration.add(new ChildText("倒车影像系统", "https://www.carquote.example/Public" + basicConigBean.getReverse_video_image(), false, true));
        interior_configuration.add(new ChildText("空调控制方式", basicConigBean.getAir_conditioning_control_mode()));


        groups.add(new GroupText("基本参数", carInfoList));
        groups.add(new GroupText("发动机参数", engineList));
        // The motor group appears only when is_green is the string "1" and the EV config exists.
        // The other six groups are always added, in this order.
        if ("1".equals(basicConigBean.getIs_green()) && evConfig != null) {
            groups.add(new GroupText("电动机参数", engine_ev));
        }
        groups.add(new GroupText("底盘及制动", chassisList));
        groups.add(new GroupText("安全配置", safely_config));
        groups.add(new GroupText("外部配置", External_devices));
        groups.add(new GroupText("内部配置", interior_configuration));

        LinearLayoutConfig configConfig = new LinearLayoutConfig();
        configConfig.setOrientation(RecyclerView.VERTICAL);
        configConfig.setSpanCount(2);
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.updateGroups(groups);
        // Clicks on any configuration entry go to openConfigDetail with the tapped position.
        configAdapter.setListener((view, position, object) -> openConfigDetail(view, position, object));
    }

    /**
     * Sends the full group list plus the tapped position, so the detail screen can page through
     * every group. putParcelableArrayListExtra requires GroupText to be Parcelable.
     */
    private void openConfigDetail(View view, int position, Object object) {
        Intent intent = new Intent(this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        ArrayList<GroupText> groups = configAdapter.getGroups();
        intent.putParcelableArrayListExtra("CONFIG_DATA", groups);
        startActivity(intent);
    }

    public final void showQuoteInfo(CarPriceDetailBean.QuoteCarDTO quoteCarDTO) {
        // Stored for the quotation screen opened from onClick.
        userRole = quoteCarDTO.getUser_role();
        initImageTabs(quoteCarDTO);
        StringBuffer price = new StringBuffer();
        // The sentinel "未报价" is shown as is. Any other value gets a currency prefix, e.g. "8.8"
        // becomes "￥8.8".
        if (!"未报价".equals(quoteCarDTO.getQuote_price())) {
            price.append("￥");
        }
        price.append(quoteCarDTO.getQuote_price());
        binding.tvQuotePrice.setText(price.toString());
        binding.tvRecommendPrice.setText("新车指导价：" + quoteCarDTO.getRecommend_price() + "万");
        binding.tvTypeName.setText(quoteCarDTO.getType_name());
        String status = quoteCarDTO.getStatus();
        // Status "1" marks an open quote, which shows the countdown, the quote button and the days
        // label. Any other status shows the quote date with the ended text.
        if ("1".equals(status)) {
            binding.countdownView.setVisibility(View.VISIBLE);
            binding.tvQuote.setVisibility(View.VISIBLE);
            binding.tvDays.setVisibility(View.VISIBLE);

            binding.tvQuoteStatus.setVisibility(View.VISIBLE);
            binding.tvQuoteStatus.setText("后报价结束");
            long quoteTime = 0;
            try {
                // quote_time is read as remaining seconds. A missing or non-numeric value leaves
                // 0, so days is 0 and the countdown starts at zero.
                quoteTime = Long.parseLong(quoteCarDTO.getQuote_time());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Integer division by 86400 seconds truncates, e.g. 200000 seconds gives 2 days and
            // the label "2天". Under one day the label is empty and the countdown view shows the
            // rest.
            int days = (int) (quoteTime / (60 * 60 * 24));
            String time = "";
            if (days != 0) {
                time += days + "天";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvDays.setText(Html.fromHtml(time, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.tvDays.setText(Html.fromHtml(time));
            }
            // Seconds are multiplied by 1000 before starting the countdown, e.g. 200000 becomes
            // 200000000.
            binding.countdownView.start(quoteTime * 1000);
        } else {
            binding.tvQuote.setVisibility(View.GONE);
            binding.countdownView.setVisibility(View.GONE);
            binding.tvDays.setVisibility(View.GONE);

            binding.tvQuoteStatus.setVisibility(View.VISIBLE);
            binding.tvQuoteStatus.setText(quoteCarDTO.getQuote_date() + " 报价已结束");
        }
    }

    /**
     * showQuoteInfo, initCarInfoAdapter and initConfigList must run before the adapter list is
     * built, because it reads the carInfoAdapter and configAdapter fields they assign. Each call
     * creates a new layout manager and DelegateAdapter, so a reload replaces the whole list.
     */
    public final void showDetail(CarPriceDetailBean priceDetailBean) {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        //报价车辆信息
        CarPriceDetailBean.QuoteCarDTO quoteCarDTO = priceDetailBean.getQuote_car();
        // A null quote_car throws inside showQuoteInfo before initImageTabs can check for null, so
        // the record must contain it.
        showQuoteInfo(quoteCarDTO);
        initCarInfoAdapter(quoteCarDTO);


        //基本配置信息
        CarBasicConigBean basicConigBean = priceDetailBean.getCar_basic_config();
        initConfigList(basicConigBean);

        //车辆详情
        LinearLayoutConfig detailConfig = new LinearLayoutConfig();
        detailConfig.setOrientation(RecyclerView.VERTICAL);
        detailConfig.setSpanCount(2);
        // A 10dp gap converted to pixels for the current screen density.
        detailConfig.setDividerHeight(DensityUtil.dp2px(this, 10));
        CarDetailLinearLayoutAdapter detailAdapter = new CarDetailLinearLayoutAdapter(this, detailConfig);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The order of this list is the on-screen order: car info, then details, then
        // configuration.
        adapters.add(carInfoAdapter);//车辆信息
        adapters.add(detailAdapter);//车辆详情
        adapters.add(configAdapter);//基本配置


        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 注册滚动、点击及倒计时监听
     */
    @SuppressLint("CheckResult")
    public final void initListeners() {
        // After more than 248 px of vertical scroll the title bar turns white, with dark icons and
        // a visible title. At 248 or less it goes back to transparent with light icons and no
        // title.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            ///scrollY是声明在上述滑动过程中，y轴滑动的距离
            if (scrollY > 248) {
                binding.titleLayout.setBackgroundResource(R.mipmap.car_detail_return_dark);
                binding.ivShare.setImageResource(R.mipmap.car_detail_share_color);
                binding.titleBar.setBackgroundColor(Color.WHITE);
                binding.tvTitle.setVisibility(View.VISIBLE);
            } else {
                binding.titleLayout.setBackgroundResource(R.mipmap.car_detail_return);
                binding.ivShare.setImageResource(R.mipmap.car_detail_share);
                binding.titleBar.setBackground(null);
                binding.tvTitle.setVisibility(View.GONE);
            }
        });

        binding.ivShare.setOnClickListener(this);
        binding.tvQuote.setOnClickListener(this);
        binding.tvQuotation.setOnClickListener(this);

        // Besides the end listener, the interval callback (interval 900) also reloads once 1000 or
        // less remains, so a reload can start just before the countdown reaches zero as well as at
        // its end.
        binding.countdownView.setOnCountdownIntervalListener(900, (cdView, remainTime) -> {
            if (remainTime <= 1000) {
                requestCarInfo();
            }
        });
        binding.countdownView.setOnCountdownEndListener(cdView -> {
            requestCarInfo();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned data, whatever the request or result code, reloads the record and sets a
        // result for the caller. A null Intent changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            requestCarInfo();
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    @Override
    public void onClick(View v) {
        // The three branches match the three views registered in initListeners. Other ids fall
        // through with no action.
        switch (v.getId()) {
            case R.id.iv_share:
                showMenuDialog();
                break;
            case R.id.tv_quotation:
                Intent intent = new Intent(this, CarQuotationDetailActivity.class);
                // The quotation screen receives the same record id and the role saved by
                // showQuoteInfo, which is null if no record has loaded yet.
                intent.putExtra("id", getIntent().getStringExtra("detail_id"));
                intent.putExtra("user_role", userRole);
                startActivity(intent);
                break;
            case R.id.tv_quote:
                if (priceDialog == null) {
                    // The popup's callback is submitQuote, so confirming a price in it sends the
                    // request.
                    priceDialog = new QuotePricePopup(this, this::submitQuote);
                }
                priceDialog.show();
                break;
        }
    }

    private void submitQuote(String price) {
        String id = getIntent().getStringExtra("detail_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", id);
        // The price is saved before the request so showError can show it once status 200 comes
        // back. The loading dialog opened below is closed by that callback.
        quotePrice = price;
        params.put("quote_price", price);
        DialogHelper.showLoadingDialog(this);
        presenter.submitQuotePrice("https://www.carquote.example/Youcarm1/QuoteCarAPI/quote_operation", params);
    }

    private void showMenuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_anchor, null);
        // The four flags set the visibility of the popup's options, and only the last one is true.
        boolean[] visibilies = {false, false, false, true};

        DialogHelper.showOptionsPopupWithVisibility(this, view, visibilies, new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {

            }

            @Override
            public void onActionTwo() {

            }

            @Override
            public void onActionThree() {
                WeChatShare weChatShare = WeChatShare.getInstance(CarPriceDetailActivity.this);
                // Without WeChat installed or timeline support, the method returns before both the
                // share record request and the card.
                if (!weChatShare.isWeChatInstalled() || !weChatShare.isTimelineSupported()) return;
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                String id = getIntent().getStringExtra("detail_id");
                params.put("id", id);
                // The share is recorded with the server before the mini-program card is sent.
                presenter.shareQuote("https://www.carquote.example/Youcarm1/QuoteCarAPI/share_operation", params);
                if (!weChatShare.isWeChatInstalled() || !weChatShare.isTimelineSupported()) return;
                // The card title is the model name already shown on screen, the page path carries
                // the record id, and carPicUrl is the thumbnail, which is null when the car has no
                // pictures.
                weChatShare.shareMiniProgram(binding.tvTypeName.getText().toString(), "详细描述", "http://www.carquote.example/Share/Tableau/getapk?name=yhc", "/packageCars/pages/quotes/quoteCarDetail/quoteCarDetail?id=" + id, "yck_car_price_detail", carPicUrl);
            }

            @Override
            public void onActionFour() {

            }
        });
    }
}
