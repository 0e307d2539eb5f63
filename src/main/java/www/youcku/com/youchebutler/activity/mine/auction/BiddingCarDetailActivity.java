/*
 * Shows the detail page of one auctioned car. It reads an auction id from a launch extra or a VIEW
 * link, asks the presenter for the detail, and builds the page when showData is called back.
 * onDetailLoaded stores the auction bean and calls bindDetail, which picks the report layout from
 * the response type, creates each section adapter and stacks them in one DelegateAdapter on a
 * VirtualLayoutManager. bindImages fills the photo pager and then calls updateAuctionStatus, which
 * draws the price, fee and countdown. The adapter fields, carInfo, auctionInfo and shareUrl are
 * shared state that each load overwrites; the countdown, the refresh buttons and onNewIntent all
 * lead back to loadDetail, while the share URL arrives separately through showItem.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.NetworkUtil;
import unnamed.DataView;
import unnamed.BiddingCarDetailPresenter;
import unnamed.WeChatShare;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WelcomeActivity;
import www.youcku.com.youchebutler.activity.carsource.CarConfigDetailActivity;
import www.youcku.com.youchebutler.activity.carsource.ReportDetailNewActivity;
import www.youcku.com.youchebutler.activity.carsource.ReportDetailSixthActivity;
import www.youcku.com.youchebutler.activity.carsource.ReportModelAdapter;
import www.youcku.com.youchebutler.activity.carsource.ReportSummaryToAdapter;
import www.youcku.com.youchebutler.adapter.BidCarDetailOwnershipLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarConfigurationAdapter;
import www.youcku.com.youchebutler.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarInfoLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarLightSpotAdapter;
import www.youcku.com.youchebutler.adapter.CarReportLayoutAdapter;
import www.youcku.com.youchebutler.adapter.ReportDescribeAdapter;
import www.youcku.com.youchebutler.adapter.ReportItemAdapter;
import www.youcku.com.youchebutler.adapter.ReportSummaryAdapter;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.AuctionInfoBean;
import www.youcku.com.youchebutler.bean.BidCarDetailBean;
import www.youcku.com.youchebutler.bean.CarBasicConigBean;
import www.youcku.com.youchebutler.bean.CarDetailBeanType2;
import www.youcku.com.youchebutler.bean.CarDetailBeanType3;
import www.youcku.com.youchebutler.bean.CarDetailBeanType4;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.EvConfig;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.LightSpotBean;
import www.youcku.com.youchebutler.bean.ReportDetailGroup;
import www.youcku.com.youchebutler.bean.ReportSummaryDescribeBean;
import www.youcku.com.youchebutler.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 竞拍车辆详情页面
 */
public class BiddingCarDetailActivity extends MVPBaseActivity<DataView, BiddingCarDetailPresenter> implements DataView, View.OnClickListener {

    /**
     * Outer scroller that hosts the recycler view. Its scrollY drives both the title bar style and
     * the selected section tab in bindListeners, and tab taps scroll it to fixed dp offsets.
     */
    public NestedScrollView scrollView;
    /**
     * Gets a new DelegateAdapter on every bindDetail. Its layout manager is set in loadFromIntent,
     * so loadFromIntent must run before the first bind.
     */
    public MaxRecyclerView recyclerView;
    /**
     * Section tab strip in the title bar, not bound to any pager. The scroll listener and the tab
     * taps push the selected index into it by hand, and it only becomes visible once the page is
     * scrolled past 570dp.
     */
    public MagicIndicator magicIndicator;
    //顶部tab指示器
    public ImageView backButton;
    public RelativeLayout titleBar;
    public TextView detailButton;
    public ImageView shareButton;
    //分享按钮
    public ImageView chargeFreeIcon;
    //免佣标
    public TextView detectionLevelView;
    //检测级别
    public TextView typeView;
    //auctionInfoBean.getType() 竞拍类型
    public TextView typeNameView;
    //auctionInfoBean.getType_name() 车型名称
    public LinearLayout leftActionLayout;
    //左侧按钮布局
    public TextView priceLabelView;
    //根据竞拍的状态判断显示起拍价还是当前价
    public TextView priceView;
    //竞拍钱
    public TextView serviceFeeHintView;
    //佣金显示方式(成交价佣金最底)
    public TextView serviceFeeView;
    //根据竞拍的佣金类型显示单价或百分比
    public LinearLayout handPriceLayout;
    //一口价布局
    public TextView handPriceView;
    //一口价
    public TextView timeView;
    //时间
    public CountdownView countdownView;
    //倒计时
    public TextView statusView;
    //状态
    public TextView regDateView;
    //上牌时间
    public TextView mileageView;
    //里程
    public TextView envStandardView;
    //环保标准
    public TextView usageView;
    //使用性质
    public TextView refreshButton;
    /**
     * Refresh button shown instead of refreshButton for auction type code 2. Both buttons share
     * one click path in onClick.
     */
    public TextView secondRefreshButton;
    public TextView crowdRecordButton;
    public ViewPager viewPager;
    /**
     * Tab strip over the photo pager. It is hidden when the picture page is the only page.
     */
    public MagicIndicator tabIndicator;
    /**
     * Created on the first bindImages and reused afterwards; later loads only swap its fragment
     * list.
     */
    public TabFragmentPagerAdapter tabAdapter;
    /**
     * Null until showItem parses it from the share request. showShareDialog will not open while it
     * is empty.
     */
    public String shareUrl;
    /**
     * Taken from auction_info in onDetailLoaded, not from the intent, and null when the response
     * has no auction info. It becomes the report key and the car_id passed to the report screens.
     */
    public String carId;
    /**
     * Set in each bindDetail branch before bindImages, because bindImages ends in
     * updateAuctionStatus and its fillCarInfo reads this field.
     */
    public CarInfoBean carInfo;
    public String phoneNumber;
    /**
     * Comes from the auction_id extra or from the auctionId query parameter of a VIEW link.
     * loadFromIntent stops when it is empty, and every request URL carries it.
     */
    public String auctionId;
    /**
     * Replaced on every load. updateAuctionStatus rewrites its show_time_desc from seconds into an
     * absolute epoch millisecond time, so that field only means seconds until that call.
     */
    public AuctionInfoBean auctionInfo;
    /**
     * Read only in onCreate from the launch intent, then passed on to the image pages and the
     * report screens.
     */
    public String detectionId;
    public String reDetectionId;
    public String carOrderId;
    /**
     * Set in showData before onDetailLoaded, so the report adapters built during bindDetail
     * receive the current name.
     */
    public String reportName;
    /**
     * Compared with "1", together with a non-empty reDetectionId, to choose the re-inspection link
     * text.
     */
    public String isReDetection;

    /**
     * The intent currently being served: the launch intent, or the newest one from onNewIntent. It
     * stays null when onCreate stops at the network check, and loadDetail needs it to be set.
     */
    public Intent currentIntent;
    public final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    public CarInfoLayoutAdapter carInfoAdapter;
    public CarReportLayoutAdapter carReportAdapter;
    /**
     * reportSummaryAdapter and describeAdapter are never set back to null in this class. Once
     * either exists, later loads still see it in the null checks that pick the report path, the
     * tab scroll offsets and configPosition.
     */
    public ReportSummaryAdapter reportSummaryAdapter;
    public ReportDescribeAdapter describeAdapter;
    public ReportModelAdapter reportModelAdapter;
    public ReportItemAdapter reportItemAdapter;
    public ReportSummaryToAdapter reportSummaryToAdapter;
    public BidCarDetailOwnershipLayoutAdapter ownershipAdapter;
    public CarConfigurationAdapter configAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Layout type code of the last response. A value of 6 sends the full-report link to
     * ReportDetailSixthActivity; every other value sends it to ReportDetailNewActivity.
     */
    public int type;

    public int adapterOffset;

    /**
     * Computed once in buildConfigAdapter: 4, or 8 when a summary or describe adapter already
     * exists at that moment. A non-zero value is kept on later loads.
     */
    public int configPosition;

    /**
     * Set to 1 when an ACTION_VIEW intent arrives and never reset here. exitActivity then opens
     * WelcomeActivity before finishing.
     */
    public int deepLinkFlag = 0;

    /**
     * Opens the configuration detail screen at the tapped group position. It passes the whole
     * group list built by buildConfigAdapter, so the position indexes that list.
     */
    private void openConfigDetail(View view, int position, Object data) {
        Intent intent = new Intent(BiddingCarDetailActivity.this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", this.configAdapter.getGroups());
        startActivity(intent);
    }

    /**
     * Builds the highlights section from hl_config_arr. bindDetail only calls it when that list is
     * non-empty, and the same condition adds the highlights tab in setupTabNavigator.
     */
    public final CarLightSpotAdapter createLightSpotAdapter(List<LightSpotBean> spotBeanList) {
        CarLightSpotAdapter adapter = new CarLightSpotAdapter(this);
        adapter.replaceSpots(spotBeanList);
        return adapter;
    }

    /**
     * Turns the basic configuration bean into titled groups of label/value rows for the
     * configuration section. Groups are added in a fixed order: basic, engine, the electric motor
     * group (only when is_green is "1" and config_ev is present), chassis, safety, exterior and
     * interior. That gives six or seven groups, and tap positions index this order.
     */
    public final void buildConfigAdapter(CarBasicConigBean data) {
        ArrayList<GroupText> groupTexts = new ArrayList<>();
        ArrayList<ChildText> childTextList = new ArrayList<>();
        childTextList.add(new ChildText("厂商", data.getFactory_name()));
        childTextList.add(new ChildText("产地", data.getProduced_place()));
        childTextList.add(new ChildText("发动机", data.getEngine()));
        childTextList.add(new ChildText("变速箱", data.getGear_box()));
        childTextList.add(new ChildText("车身结构", data.getBody_structure()));
        childTextList.add(new ChildText("车体结构", data.getCar_boty_type()));
        // Joins the three dimensions into one row; for example 4800, 1850 and 1450 become
        // "4800*1850*1450(mm)". A null getter shows as "null" through string concatenation.
        childTextList.add(new ChildText("长*宽*高(mm)", data.getLength() + "*" + data.getWidth() + "*" + data.getHeight() + "(mm)"));
        childTextList.add(new ChildText("轴距(mm)", data.getWheelbase() + "mm"));
        childTextList.add(new ChildText("行李箱容量(L)", data.getTrunk_volume() + "L"));
        childTextList.add(new ChildText("整备质量(kg)", data.getWeight() + "kg"));
        ArrayList<ChildText> engineLayoutEngines = new ArrayList<>();
        engineLayoutEngines.add(new ChildText("排量(L)", data.getEmission()));
        engineLayoutEngines.add(new ChildText("进气形式", data.getIntake()));
        // The cylinder count is shown with an "L" prefix, so 4 becomes "L4".
        engineLayoutEngines.add(new ChildText("气缸", "L" + data.getCylinders()));
        engineLayoutEngines.add(new ChildText("配置机构", data.getAdmission_gear()));
        engineLayoutEngines.add(new ChildText("最大马力(ps)", data.getMax_ps()));
        engineLayoutEngines.add(new ChildText("最大扭矩(N*m)", data.getMax_nm()));
        engineLayoutEngines.add(new ChildText("燃料类型", data.getFuel()));
        engineLayoutEngines.add(new ChildText("燃油编号", data.getFuel_grade()));
        engineLayoutEngines.add(new ChildText("供油方式", data.getFuel_supply_system()));
        engineLayoutEngines.add(new ChildText("排放标准", data.getEnvironmental_standards()));
        ArrayList<ChildText> chassisLayoutEngines = new ArrayList<>();
        chassisLayoutEngines.add(new ChildText("驱动方式", data.getDrive_mode()));
        chassisLayoutEngines.add(new ChildText("助力类型", data.getPower_type()));
        chassisLayoutEngines.add(new ChildText("前悬挂类型", data.getFront_suspension_type()));
        chassisLayoutEngines.add(new ChildText("后悬挂类型", data.getRear_suspension_type()));
        chassisLayoutEngines.add(new ChildText("可变悬挂", data.getVariable_suspension()));
        chassisLayoutEngines.add(new ChildText("前制动类型", data.getFront_brake_type()));
        chassisLayoutEngines.add(new ChildText("后制动类型", data.getRear_brake_type()));
        chassisLayoutEngines.add(new ChildText("驻车制动类型", data.getParking_brake_type()));
        chassisLayoutEngines.add(new ChildText("前轮胎规格", data.getFront_tire_specifications()));
        chassisLayoutEngines.add(new ChildText("后轮胎规格", data.getRear_tire_specifications()));
        ArrayList<ChildText> securityConfig = new ArrayList<>();
        // Feature rows carry image paths rather than text: each value is the fixed Public prefix
        // plus a path from the bean. Paired front/rear features join two such values with '#' and
        // pass true as the first flag, while single features pass false. The second flag is true
        // on every row of this kind.
        securityConfig.add(new ChildText("主副驾驶安全气囊", "https://www.auto-auction.example/Public" + data.getMaster_air_bag() + "#https://www.auto-auction.example/Public" + data.getSub_air_bag(), true, true));
        securityConfig.add(new ChildText("前后排侧气囊", "https://www.auto-auction.example/Public" + data.getFront_side_air_bag() + "#https://www.auto-auction.example/Public" + data.getRear_side_air_bag(), true, true));
        securityConfig.add(new ChildText("前后排头部气囊", "https://www.auto-auction.example/Public" + data.getFront_head_air_bag() + "#https://www.auto-auction.example/Public" + data.getRear_head_air_bag(), true, true));
        securityConfig.add(new ChildText("胎压监测", "https://www.auto-auction.example/Public" + data.getTire_pressure_monitoring(), false, true));
        securityConfig.add(new ChildText("车内中控锁", "https://www.auto-auction.example/Public" + data.getCar_internal_lock(), false, true));
        securityConfig.add(new ChildText("无钥匙启动", "https://www.auto-auction.example/Public" + data.getKeyless_start_system(), false, true));
        securityConfig.add(new ChildText("儿童座椅接口", "https://www.auto-auction.example/Public" + data.getIsofix_child_seat_interfaces(), false, true));
        securityConfig.add(new ChildText("防抱死系统(ABS)", "https://www.auto-auction.example/Public" + data.getAbs(), false, true));
        securityConfig.add(new ChildText("车身稳定控制(ESP)", "https://www.auto-auction.example/Public" + data.getStability_control(), false, true));
        securityConfig.add(new ChildText("制动力辅助系统(BA)", "https://www.auto-auction.example/Public" + data.getBrake_assist(), false, true));
        ArrayList<ChildText> appearanceConfig = new ArrayList<>();
        appearanceConfig.add(new ChildText("电动天窗", "https://www.auto-auction.example/Public" + data.getElectric_roof(), false, true));
        appearanceConfig.add(new ChildText("全景天窗", "https://www.auto-auction.example/Public" + data.getPanoramic_roof(), false, true));
        appearanceConfig.add(new ChildText("氙气大灯", "https://www.auto-auction.example/Public" + data.getLow_beam_lamp_new(), false, true));
        appearanceConfig.add(new ChildText("LED大灯", "https://www.auto-auction.example/Public" + data.getLow_beam_lamp_new(), false, true));
        appearanceConfig.add(new ChildText("日间行车灯", "https://www.auto-auction.example/Public" + data.getDaytime_running_light(), false, true));
        appearanceConfig.add(new ChildText("自动头灯", "https://www.auto-auction.example/Public" + data.getAutomatic_headlights(), false, true));
        appearanceConfig.add(new ChildText("前雾灯", "https://www.auto-auction.example/Public" + data.getFront_fog_lamp(), false, true));
        // The only paired row in the exterior group; its two window paths are split by '#' like
        // the paired safety rows.
        appearanceConfig.add(new ChildText("前/后电动车窗", "https://www.auto-auction.example/Public" + data.getFront_electric_window() + "#https://www.auto-auction.example/Public" + data.getRear_electric_window(), true, true));
        appearanceConfig.add(new ChildText("后视镜电动调节", "https://www.auto-auction.example/Public" + data.getMirror_electric_adjustment(), false, true));
        appearanceConfig.add(new ChildText("后视镜加热", "https://www.auto-auction.example/Public" + data.getMirror_heating(), false, true));
        ArrayList<ChildText> innerConfig = new ArrayList<>();
        // Seat material and air conditioning mode use the two-argument constructor, so they show
        // as plain text inside an otherwise image-based group.
        innerConfig.add(new ChildText("真皮座椅", data.getSeat_material()));
        innerConfig.add(new ChildText("前/后座椅加热", "https://www.auto-auction.example/Public" + data.getFront_seat_heating() + "#https://www.auto-auction.example/Public" + data.getRear_seat_heating(), true, true));
        innerConfig.add(new ChildText("前/后座椅通风", "https://www.auto-auction.example/Public" + data.getFront_seat_ventilation() + "#https://www.auto-auction.example/Public" + data.getRear_seat_ventilation(), true, true));
        innerConfig.add(new ChildText("记忆座椅", "https://www.auto-auction.example/Public" + data.getElectric_seat_memory(), false, true));
        innerConfig.add(new ChildText("多功能方向盘", "https://www.auto-auction.example/Public" + data.getMultifunction_steering_wheel(), false, true));
        innerConfig.add(new ChildText("定速巡航", "https://www.auto-auction.example/Public" + data.getCruise(), false, true));
        innerConfig.add(new ChildText("GPS导航", "https://www.auto-auction.example/Public" + data.getGps(), false, true));
        innerConfig.add(new ChildText("前后驻车雷达", "https://www.auto-auction.example/Public" + data.getFront_parking_radar() + "#https://www.auto-auction.example/Public" + data.getRear_parking_radar(), true, true));
        innerConfig.add(new ChildText("倒车影像系统", "https://www.auto-auction.example/Public" + data.getReverse_video_image(), false, true));
        innerConfig.add(new ChildText("空调控制方式", data.getAir_conditioning_control_mode()));
        groupTexts.add(new GroupText("基本参数", childTextList));
        groupTexts.add(new GroupText("发动机参数", engineLayoutEngines));
        EvConfig evConfig = data.getConfig_ev();
        // The electric motor group sits between engine and chassis only for green cars with a
        // config_ev bean, which moves every later group index up by one.
        if ("1".equals(data.getIs_green()) && evConfig != null) {
            ArrayList<ChildText> powertrainLayoutEngines = new ArrayList<>();
            powertrainLayoutEngines.add(new ChildText("电机类型", evConfig.getEe_type()));
            powertrainLayoutEngines.add(new ChildText("电机总功率(KW)", evConfig.getEe_total_power()));
            // Total torque gets the same "L" prefix as the cylinder row.
            powertrainLayoutEngines.add(new ChildText("电机总扭矩(N*m)", "L" + evConfig.getEe_total_torque()));
            powertrainLayoutEngines.add(new ChildText("前电动机最大功率(KW)", evConfig.getEe_front_max_kw()));
            powertrainLayoutEngines.add(new ChildText("前电动机最大扭矩(N*m)", evConfig.getEe_front_max_nm()));
            powertrainLayoutEngines.add(new ChildText("后电动机最大功率(KW)", evConfig.getEe_after_max_kw()));
            powertrainLayoutEngines.add(new ChildText("后电动机最大扭矩(N*m)", evConfig.getEe_after_max_nm()));
            powertrainLayoutEngines.add(new ChildText("系统综合功率(KW)", evConfig.getEe_system_integrated_kw()));
            powertrainLayoutEngines.add(new ChildText("系统综合扭矩(N*m)", evConfig.getEe_system_integrated_nm()));
            powertrainLayoutEngines.add(new ChildText("驱动电机数", evConfig.getEe_driving_number()));
            powertrainLayoutEngines.add(new ChildText("电机布局", evConfig.getEe_layout()));
            powertrainLayoutEngines.add(new ChildText("电池类型", evConfig.getEe_battery_type()));
            powertrainLayoutEngines.add(new ChildText("工信部纯电动续航里程(km)", evConfig.getEe_pure_electric_range()));
            powertrainLayoutEngines.add(new ChildText("电池能量(kwh)", evConfig.getEe_battery_capacity()));
            powertrainLayoutEngines.add(new ChildText("百公里耗电量(kwh/100km)", evConfig.getEe_power_consumption()));
            powertrainLayoutEngines.add(new ChildText("电池组质保", evConfig.getEe_battery_quality_assurance()));
            powertrainLayoutEngines.add(new ChildText("快充时间(小时)", evConfig.getEe_fast_charging_time()));
            powertrainLayoutEngines.add(new ChildText("慢充时间(小时)", evConfig.getEe_slow_charging_time()));
            powertrainLayoutEngines.add(new ChildText("快充电量(%)", evConfig.get_$Ee_fast_charge70()));
            groupTexts.add(new GroupText("电动机参数", powertrainLayoutEngines));
        }
        groupTexts.add(new GroupText("底盘及制动", chassisLayoutEngines));
        groupTexts.add(new GroupText("安全配置", securityConfig));
        groupTexts.add(new GroupText("外部配置", appearanceConfig));
        groupTexts.add(new GroupText("内部配置", innerConfig));
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        // In bindDetail's type 5/6 branch the summary adapters are built before this method runs,
        // so this check sees them on the same load.
        if (configPosition == 0) {
            configPosition = 4;
            if (reportSummaryAdapter != null || describeAdapter != null) {
                configPosition += 4;
            }
        }
        // A new adapter is built on every load, so its rows always match the latest bean.
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.updateGroups(groupTexts);
        configAdapter.setListener((view, position, data1) -> openConfigDetail(view, position, data1));
    }

    /**
     * Builds the section tabs 检测 and 车辆, then 亮点 when highlights exist, then 配置, giving three or
     * four titles. They are not tied to a pager: a tap scrolls the outer scroller to a fixed
     * offset and then selects the tab by hand, while the scroll listener in bindListeners selects
     * tabs as the user scrolls.
     */
    public final void setupTabNavigator(boolean hasLightSpot) {
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("检测");
        tabTitles.add("车辆");
        if (hasLightSpot) {
            tabTitles.add("亮点");
        }
        tabTitles.add("配置");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter pagerAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(context, 2));
                indicator.setLineWidth(DensityUtil.dp2px(context, 25));
                indicator.setXOffset(DensityUtil.dp2px(context, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView innerPagerTitleView = new ColorTransitionPagerTitleView(context);
                innerPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                innerPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // The size is read from the sp_13 dimension, which resolves to pixels, and is
                // converted back to sp for setTextSize with COMPLEX_UNIT_SP.
                innerPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        DensityUtil.px2sp(context,context.getResources().getDimension(R.dimen.sp_13)));
                innerPagerTitleView.setText(tabTitles.get(index));
                innerPagerTitleView.setOnClickListener(v -> {
                    // Offsets are fixed dp values, not measured from item positions. The vehicle
                    // tab goes to 860dp without a summary section and to 1410dp with one, and
                    // indices 2 and 3 both scroll to the bottom. If section heights change, these
                    // numbers and the thresholds in bindListeners must change together.
                    switch (index) {
                        case 0:
                            scrollView.scrollTo(0, DensityUtil.dp2px(BiddingCarDetailActivity.this.getContext(), 580));
                            break;
                        case 1:
                            if (reportSummaryAdapter == null && describeAdapter == null) {
                                scrollView.scrollTo(0, DensityUtil.dp2px(BiddingCarDetailActivity.this.getContext(), 860));
                            } else {
                                scrollView.scrollTo(0, DensityUtil.dp2px(BiddingCarDetailActivity.this.getContext(), 1410));
                            }
                            break;
                        case 2:
                        case 3:
                            scrollView.fullScroll(View.FOCUS_DOWN);
                            break;
                    }
                    // With no bound pager the strip does not follow the tap, so both the selection
                    // and the scroll offset are set explicitly.
                    magicIndicator.onPageSelected(index);
                    magicIndicator.onPageScrolled(index, 0, 0);
                });
                badgePagerTitleView.setInnerPagerTitleView(innerPagerTitleView);
                return badgePagerTitleView;
            }
        };
        commonNavigator.setAdapter(pagerAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Builds the ownership section from auction_info. Every type branch of bindDetail calls it.
     */
    public final void setupOwnershipAdapter(AuctionInfoBean auction_info) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        ownershipAdapter = new BidCarDetailOwnershipLayoutAdapter(this, linearLayoutConfig, auction_info);
    }

    /**
     * Used for type 6. A null summary returns without touching describeAdapter, so a value left
     * from an earlier load remains in place.
     */
    public final void setupDescribeAdapter(ReportSummaryDescribeBean data) {
        if (data == null) {
            return;
        }
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        describeAdapter = new ReportDescribeAdapter(this, linearLayoutConfig, data);
    }

    /**
     * Builds the model and item sections of the detailed report. Each detection_report entry
     * yields one group from its son list and one from son_old_data, so both lists keep the input's
     * length and order. Only entries whose position is 骨架, 外观 or 内饰 go to the model adapter, in
     * input order. detection_report must be non-null; bindDetail only gets here when it is
     * non-empty.
     */
    public final void setupReportAdapters(CarDetailBeanType5 data) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        ArrayList<ReportDetailGroup> groupData = new ArrayList<>();
        ArrayList<ReportDetailGroup> modelGroupData = new ArrayList<>();
        ArrayList<CarDetailBeanType5.DetectionReport> reportList = new ArrayList<>();
        //新结构
        for (int i = 0; i < data.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = data.getDetection_report().get(i);
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup("", detectionReport.getSon());
            reportDetailGroup.setDetectionReport(detectionReport);
            groupData.add(reportDetailGroup);
            if ("骨架".equals(detectionReport.getPosition())) {
                reportList.add(detectionReport);
            }
            if ("外观".equals(detectionReport.getPosition())) {
                reportList.add(detectionReport);
            }
            if ("内饰".equals(detectionReport.getPosition())) {
                reportList.add(detectionReport);
            }
        }
        //旧结构
        for (int i = 0; i < data.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = data.getDetection_report().get(i);
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup("", detectionReport.getSon_old_data());
            reportDetailGroup.setDetectionReport(detectionReport);
            modelGroupData.add(reportDetailGroup);
        }
        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setReports(reportList);
        // adapterOffset at this point still holds the value from the previous bindDetail, or 0 on
        // the first load. bindDetail overwrites it through setViewType once the adapter list
        // is assembled.
        reportItemAdapter = new ReportItemAdapter(groupData, modelGroupData, adapterOffset, getContext(), linearLayoutConfig);
        reportItemAdapter.setReportKey(carId);
    }

    /**
     * Builds the link row that closes the report sections. The anonymous subclass replaces the
     * bind step to choose the label and to open the full report. The fields it uses, such as
     * reDetectionId, type and carId, are read at bind or tap time, not at construction.
     */
    public final void setupSummaryToAdapter(CarDetailBeanType5 data) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        reportSummaryToAdapter = new ReportSummaryToAdapter(this, linearLayoutConfig, reDetectionId) {
            @Override
            public void onBindViewHolder(@NonNull ReportSummaryToAdapter.ViewHolder holder, int position) {
                // The red re-inspection label needs both a non-empty reDetectionId and
                // isReDetection equal to "1". Any other combination shows the gold full-report
                // label.
                if (StringUtils.isNotEmpty(reDetectionId)
                        && StringUtils.isNotEmpty(isReDetection) && "1".equals(isReDetection)) {
                    holder.summaryText.setText("查看详细复检报告>");
                    holder.summaryText.setTextColor(Color.parseColor("#ff4444"));
                } else {
                    holder.summaryText.setText("查看完整检测报告>");
                    holder.summaryText.setTextColor(Color.parseColor("#D8B54C"));
                }
                holder.itemView.setOnClickListener((v) -> {
                    //跳转到详情
                    Intent intent;
                    // The type field is compared as text: 6 opens the sixth-type report screen and
                    // any other code opens the general one.
                    if ("6".equals(BiddingCarDetailActivity.this.type + "")) {
                        intent = new Intent(BiddingCarDetailActivity.this.getContext(), ReportDetailSixthActivity.class);
                    } else {
                        intent = new Intent(BiddingCarDetailActivity.this.getContext(), ReportDetailNewActivity.class);
                    }
                    intent.putExtra("car_id", carId);
                    // The VIN is only passed for green cars. This line reads car_info and its
                    // basic configuration at tap time.
                    if ("1".equals(data.getCar_info().getCarBasicConig().getIs_green())) {
                        intent.putExtra("vin", data.getCar_info().getVin());
                    }
                    intent.putExtra("detection_id", detectionId);
                    intent.putExtra("re_detection_id", reDetectionId);
                    intent.putExtra("car_order_id", carOrderId);
                    intent.putExtra("type", "2");
                    intent.putExtra("report_name", reportName);
                    // fromPage is copied from getIntent(), which is the launch intent, not from
                    // currentIntent.
                    intent.putExtra("fromPage", BiddingCarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));
                    intent.putExtra("is_re_detection", isReDetection);
                    BiddingCarDetailActivity.this.startActivity(intent);
                });
            }
        };
    }

    /**
     * Used for type 5. It returns without creating an adapter when car_info is null, and gives the
     * card a 10dp bottom margin.
     */
    public final void setupSummaryAdapter(CarDetailBeanType5 data) {
        if (data.getCar_info() == null) {
            return;
        }
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        linearLayoutConfig.setMarginBottom(DensityUtil.dp2px(this, 10));
        reportSummaryAdapter = new ReportSummaryAdapter(this, linearLayoutConfig, reDetectionId, data.getCar_info());
    }

    /**
     * Chooses the summary card from the type text: "5" builds reportSummaryAdapter, "6" builds
     * describeAdapter, and anything else builds neither. The model, item and link sections are
     * built in every case, so bindDetail decides afterwards whether to use them by checking
     * whether either summary adapter exists.
     */
    public final void setupSummaryByType(CarDetailBeanType5 data, String type) {
        if (data == null) {
            return;
        }
        if (StringUtils.isNotEmpty(type)
                && "5".equals(type)) {
            setupSummaryAdapter(data);
        } else if (StringUtils.isNotEmpty(type)
                && "6".equals(type)) {
            setupDescribeAdapter(data.getReport_summary());
        }
        setupReportAdapters(data);
        setupSummaryToAdapter(data);
    }

    /**
     * Builds the whole list for one response. The type code selects the car bean class and the
     * report section. Types 2, 3 and 4 always use the plain report card, while 5 and 6 use the
     * detailed report when detection_report is non-empty and detection_type is not "1". Any
     * exception, including a failed cast or a null switch string inside updateAuctionStatus, ends
     * in the catch with a 数据有误 toast. An exception thrown before setAdapter leaves the previous
     * list in place.
     */
    public final void bindDetail(BidCarDetailBean data) {
        // A null car_info only hides the level label here. The branches below still cast and
        // dereference it, which leads to the catch.
        CarInfoBean carInfo = (CarInfoBean) data.getCar_info();
        if (carInfo != null) {
            detectionLevelView.setText(carInfo.getDetection_level());
        } else {
            detectionLevelView.setVisibility(View.GONE);
        }
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        //如果viewtype一致，views复用
        recycledViewPool.setMaxRecycledViews(0, 10);
        try {
            type = data.getType();
            // Case 2 shares its body with default, so an unknown type code is handled as type 2
            // and cast to that bean class.
            switch (type) {
                case 2:
                default:
                    CarDetailBeanType2.CarInfoBean carInfo2 = (CarDetailBeanType2.CarInfoBean) data.getCar_info();
                    this.carInfo = carInfo2;
                    bindImages(data);
                    setupCarInfoAdapter(carInfo2);
                    setupReportAdapter2(carInfo2);
                    setupOwnershipAdapter(data.getAuction_info());
                    buildConfigAdapter(carInfo2.getCarBasicConig());
                    List<CarInfoBean.PicBean> shareImgPicBeanList2 = carInfo2.getPic();
                    // The first picture, if any, becomes the share image; an empty or null list
                    // gives an empty string.
                    String shareImg2 = shareImgPicBeanList2 != null && shareImgPicBeanList2.size() > 0 ? shareImgPicBeanList2.get(0).getSrc() : "";
                    bindShareButton(shareImg2, carInfo2.getType_name(), carInfo2.getLicense_reg_date(),
                            carInfo2.getKilometre(), carInfo2.getUsage_name(), carInfo2.getLocation(), carInfo2.getPlate_number());
                    break;
                case 3:
                    CarDetailBeanType3.CarInfoBean carInfo3 = (CarDetailBeanType3.CarInfoBean) data.getCar_info();
                    this.carInfo = carInfo3;
                    bindImages(data);
                    setupCarInfoAdapter(carInfo3);
                    setupReportAdapter3(carInfo3);
                    setupOwnershipAdapter(data.getAuction_info());
                    buildConfigAdapter(carInfo3.getCarBasicConig());
                    List<CarInfoBean.PicBean> shareImgPicBeanList3 = carInfo3.getPic();
                    String shareImg3 = shareImgPicBeanList3 != null && shareImgPicBeanList3.size() > 0 ? shareImgPicBeanList3.get(0).getSrc() : "";
                    bindShareButton(shareImg3, carInfo3.getType_name(), carInfo3.getLicense_reg_date(),
                            carInfo3.getKilometre(), carInfo3.getUsage_name(), carInfo3.getLocation(), carInfo3.getPlate_number());
                    break;
                case 4:
                    CarDetailBeanType4.CarInfoBean carInfo4 = (CarDetailBeanType4.CarInfoBean) data.getCar_info();
                    this.carInfo = carInfo4;
                    bindImages(data);
                    setupCarInfoAdapter(carInfo4);
                    setupReportAdapter4(carInfo4);
                    setupOwnershipAdapter(data.getAuction_info());
                    buildConfigAdapter(carInfo4.getCarBasicConig());
                    List<CarInfoBean.PicBean> shareImgPicBeanList4 = carInfo4.getPic();
                    String shareImg4 = shareImgPicBeanList4 != null && shareImgPicBeanList4.size() > 0 ? shareImgPicBeanList4.get(0).getSrc() : "";
                    bindShareButton(shareImg4, carInfo4.getType_name(), carInfo4.getLicense_reg_date(),
                            carInfo4.getKilometre(), carInfo4.getUsage_name(), carInfo4.getLocation(), carInfo4.getPlate_number());
                    break;
                case 5:
                case 6:
                    CarDetailBeanType5.CarInfoBean carInfo5 = (CarDetailBeanType5.CarInfoBean) data.getCar_info();
                    this.carInfo = carInfo5;
                    bindImages(data);
                    setupCarInfoAdapter(carInfo5);
                    // The detailed path needs a non-empty detection_report and a detection_type
                    // other than "1". It copies the needed fields into one CarDetailBeanType5 so
                    // that setupSummaryByType receives a single bean.
                    if (data.getDetection_report() != null && data.getDetection_report().size() > 0) {
                        if (!"1".equals(carInfo5.getDetection_type())) {
                            CarDetailBeanType5 type5 = new CarDetailBeanType5();
                            type5.setCar_info(carInfo5);
                            type5.setReport_summary(data.getReport_summary());
                            type5.setDetection_report(data.getDetection_report());
                            type5.setType(type + "");
                            setupSummaryByType(type5, type + "");
                            // When no summary adapter was built, for example for a type 6 response
                            // whose report_summary is null, the plain report card is built
                            // instead. That way the list always has a report section.
                            if (reportSummaryAdapter == null && describeAdapter == null) {
                                setupReportAdapter5(carInfo5);
                            }
                        } else {
                            setupReportAdapter5(carInfo5);
                        }
                    } else {
                        setupReportAdapter5(carInfo5);
                    }
                    setupOwnershipAdapter(data.getAuction_info());
                    buildConfigAdapter(carInfo5.getCarBasicConig());
                    List<CarInfoBean.PicBean> shareImgPicBeanList5 = carInfo5.getPic();
                    String shareImg5 = shareImgPicBeanList5 != null && shareImgPicBeanList5.size() > 0 ? shareImgPicBeanList5.get(0).getSrc() : "";
                    bindShareButton(shareImg5, carInfo5.getType_name(), carInfo5.getLicense_reg_date(),
                            carInfo5.getKilometre(), carInfo5.getUsage_name(), carInfo5.getLocation(), carInfo5.getPlate_number());
                    break;
            }
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setItemCount(1);
            linearLayoutConfig.setSpanCount(2);
            linearLayoutConfig.setMarginBottom(DensityUtil.dp2px(this, 10));
            CarDetailLinearLayoutAdapter linearLayoutAdapt = new CarDetailLinearLayoutAdapter(this, linearLayoutConfig);

            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            // The offset is reset only after the setup calls above have run. setupReportAdapters
            // therefore passed the previous value to the ReportItemAdapter constructor, and
            // setViewType below sets the value that counts.
            adapterOffset = 0;
            // Without a summary, only the plain report card goes first. With one, the summary or
            // describe card goes first, followed by the report model, the report items and the
            // link row. The later sections follow the tab order: car info and ownership, then
            // highlights, then the configuration header and groups.
            if (reportSummaryAdapter == null && describeAdapter == null) {
                adapters.add(carReportAdapter);
            } else {
                if ("5".equals(type + "")) {
                    adapters.add(reportSummaryAdapter);
                } else if ("6".equals(type + "")) {
                    adapters.add(describeAdapter);
                }
                adapterOffset++;
                adapters.add(reportModelAdapter);
                adapterOffset++;
                adapters.add(reportItemAdapter);
                adapters.add(reportSummaryToAdapter);
                reportItemAdapter.setViewType(adapterOffset);
            }
            adapters.add(carInfoAdapter);
            adapters.add(ownershipAdapter);
            boolean hasLightSpot = false;
            // Highlights exist only when hl_config_arr is non-null and non-empty. The same flag
            // adds both the highlights section and its tab, which keeps the two in step.
            if (((CarInfoBean) data.getCar_info()).getHl_config_arr() != null && ((CarInfoBean) data.getCar_info()).getHl_config_arr().size() > 0) {
                hasLightSpot = true;
            }
            //亮点
            if (hasLightSpot) {
                adapters.add(createLightSpotAdapter(((CarInfoBean) data.getCar_info()).getHl_config_arr()));
            }
            adapters.add(linearLayoutAdapt);
            adapters.add(configAdapter);
            // A new DelegateAdapter is created on each load and replaces the previous one on the
            // recycler view.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
            setupTabNavigator(hasLightSpot);
        } catch (Exception e) {
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }
    }

    /**
     * Starts a reload and resets the header to its top-of-page look at once: light back and share
     * icons, no bar background and hidden section tabs, scrolled to the top. refreshButton stays
     * disabled until showData or showMessage enables it again.
     */
    public final void onRefreshSuccess() {
        loadDetail();
        backButton.setImageResource(R.mipmap.car_detail_back);
        magicIndicator.setVisibility(View.INVISIBLE);
        titleBar.setBackground(null);
        shareButton.setImageResource(R.mipmap.share_white_icon);
        scrollView.scrollTo(0, 0);
        ToastUtils.show(BiddingCarDetailActivity.this, "数据刷新成功");
    }

    @SuppressLint("CheckResult")
    public final void bindListeners() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Past 570dp the title bar turns white, shows grey icons and reveals the section tabs.
            // At or below that line it is transparent with white icons.
            if (scrollY > DensityUtil.dp2px(this, 570)) {
                backButton.setImageResource(R.mipmap.back_left_grey);
                shareButton.setImageResource(R.mipmap.share_grey_icon);
                magicIndicator.setVisibility(View.VISIBLE);
                titleBar.setBackgroundColor(Color.WHITE);
            } else {
                shareButton.setImageResource(R.mipmap.share_white_icon);
                backButton.setImageResource(R.mipmap.car_detail_back);
                magicIndicator.setVisibility(View.INVISIBLE);
                titleBar.setBackground(null);
            }
            // Maps the scroll position back to a tab index using fixed thresholds: 860dp and
            // 1360dp without a summary section, 1460dp and 2010dp with one. For example, without a
            // summary a scrollY of 1000dp selects tab 1. The index stays between 0 and 2.
            int tabIndex = 0;
            if (reportSummaryAdapter == null && describeAdapter == null) {
                if (scrollY >= DensityUtil.dp2px(BiddingCarDetailActivity.this, 860)) {
                    tabIndex = 1;
                    if (scrollY >= DensityUtil.dp2px(BiddingCarDetailActivity.this, 1360)) {
                        tabIndex = 2;
                    }
                }
            } else {
                if (scrollY >= DensityUtil.dp2px(BiddingCarDetailActivity.this, 1460)) {
                    tabIndex = 1;
                    if (scrollY >= DensityUtil.dp2px(BiddingCarDetailActivity.this, 2010)) {
                        tabIndex = 2;
                    }
                }
            }
            magicIndicator.onPageSelected(tabIndex);
            magicIndicator.onPageScrolled(tabIndex, 0, 0);
        });
        detailButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        crowdRecordButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        secondRefreshButton.setOnClickListener(this);
        // The countdown view reports every 900ms. Once a report shows 1000ms or less remaining,
        // the detail is reloaded so the new auction state arrives near the end.
        countdownView.setOnCountdownIntervalListener(900L, (cv, remaining) -> {
            if (remaining <= 1000) {
                loadDetail();
            }
        });
        countdownView.setOnCountdownEndListener(cv -> {
            //倒计时结束后2秒再刷新一次
            Observable.just("again")
                    .delay(2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> loadDetail());
            // Besides the delayed reload above, this reloads right away. The delayed call is
            // delivered on the main thread, so loadDetail and the view updates it causes stay on
            // the UI thread.
            loadDetail();
        });
    }

    /**
     * Shows the share button and binds it to this load's values. The dialog reads shareUrl,
     * auctionId and carId afresh through the static getters when an action is chosen.
     */
    public final void bindShareButton(String shareImg, String typeName, String regDate, String kilometre, String usageName, String location, String plateNumber) {
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(view -> showShareDialog(typeName, shareImg, regDate, kilometre, usageName, location, plateNumber, view));
    }

    @Override
    public void showData(Object data) {
        DialogHelper.dismissLoadingDialog();
        refreshButton.setEnabled(true);
        BidCarDetailBean bean = (BidCarDetailBean) data;
        reportName = bean.getReport_name();
        onDetailLoaded(bean);
    }

    //显示分享对话框
    private void showShareDialog(String typeName, String shareImg, String regDate, String kilometre, String usageName, String location, String plateNumber, View parentView) {
        // Without a share URL the dialog does not open. A new share request is sent, and the user
        // has to tap again after showItem has stored the URL.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.show(this, "无法获取分享连接，请稍后重试");
            String url = "https://www.auto-auction.example/mobile/AuctionAPI/share_auction_detail?uid=" + userId + "&auction_id=" + auctionId;
            presenter.requestShareUrl(url);
            return;
        }
        View view = LayoutInflater.from(BiddingCarDetailActivity.this).inflate(R.layout.activity_bidding_car_detail, null);
        WeChatShare weChatShare = WeChatShare.getInstance(BiddingCarDetailActivity.this);
        // The popup offers four actions: two webpage shares that differ in title, text and a
        // numeric argument (0 and 1), an image share screen, and a mini program share.
        DialogHelper.showOptionsPopup(BiddingCarDetailActivity.this, view, true, new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {
                if (weChatShare.isWeChatInstalled()) {
                    weChatShare.shareWebpage(getShareUrl(BiddingCarDetailActivity.this), "星拍-竞拍车辆", typeName + "，快来看看吧~", shareImg, 0, "jingpaizhuanchang");
                }
            }

            @Override
            public void onActionTwo() {
                // The image share screen needs an auction id. It also receives the auction start
                // time formatted as yyyy-MM-dd HH:mm through AppUtils.formatTimestampSeconds.
                if (StringUtils.isEmpty(auctionId)) {
                    ToastUtils.show(BiddingCarDetailActivity.this, "参数auction_id获取不到");
                    return;
                }
                Intent intent = new Intent(BiddingCarDetailActivity.this, ShareBidImageActivity.class);
                intent.putExtra("car_info", getAuctionInfo(BiddingCarDetailActivity.this));
                intent.putExtra("type_name", typeName);
                intent.putExtra("license_reg_date", regDate);
                intent.putExtra("kilometre", kilometre);
                intent.putExtra("usage_name", usageName);
                intent.putExtra("location", location);
                intent.putExtra("share_url", getShareUrl(BiddingCarDetailActivity.this));
                intent.putExtra("plate_number", plateNumber);
                //主图
                if (StringUtils.isNotEmpty(shareImg)) {
                    intent.putExtra("img_path", shareImg);
                } else {
                    intent.putExtra("img_path", "");
                }
                intent.putExtra("type", "car_detail");
                intent.putExtra("auction_id", auctionId);
                String start_time = AppUtils.formatTimestampSeconds(getAuctionInfo(BiddingCarDetailActivity.this).getStart_time(), "yyyy-MM-dd HH:mm");
                intent.putExtra("start_time", start_time);
                startActivity(intent);
            }

            @Override
            public void onActionThree() {
                if (weChatShare.isWeChatInstalled() && weChatShare.isTimelineSupported()) {
                    // The mini program page path carries car_id and auction_id as query
                    // parameters, read from the current fields.
                    weChatShare.shareMiniProgram(typeName, "详细描述", getShareUrl(BiddingCarDetailActivity.this), "/packageCars/pages/bidCarDetail/bidCarDetail?car_id=" + getCarId(BiddingCarDetailActivity.this) + "&auction_id=" + getAuctionId(BiddingCarDetailActivity.this), "yck_jp_detail", shareImg);
                }
            }

            @Override
            public void onActionFour() {
                if (weChatShare.isWeChatInstalled() && weChatShare.isTimelineSupported()) {
                    weChatShare.shareWebpage(getShareUrl(BiddingCarDetailActivity.this), "星拍竞拍车辆", typeName + "，星拍竞拍中", shareImg, 1, "jingpaizhuanchang");
                }
            }
        });
    }

    /**
     * 结束界面
     */
    public final void exitActivity() {
        // A launch through a VIEW link starts WelcomeActivity before finishing, so leaving this
        // page opens it.
        if (deepLinkFlag == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }


    /**
     * Looks up every view and must run right after setContentView, before anything touches these
     * fields. The bottom bar is hidden only when the isShowBottom extra is false; a missing extra
     * keeps it.
     */
    public final void bindViews() {
        scrollView = findViewById(R.id.mc);
        recyclerView = findViewById(R.id.recycler_view);
        magicIndicator = findViewById(R.id.magic_indicator);
        backButton = findViewById(R.id.back_button);
        titleBar = findViewById(R.id.title_bar);
        detailButton = findViewById(R.id.bidding_detail_button);
        crowdRecordButton = findViewById(R.id.crowd_record_button);
        shareButton = findViewById(R.id.share_button);
        chargeFreeIcon = findViewById(R.id.charge_free_icon);
        detectionLevelView = findViewById(R.id.detection_level_view);
        typeView = findViewById(R.id.type_view);
        typeNameView = findViewById(R.id.type_name_view);
        leftActionLayout = findViewById(R.id.left_action_layout);
        priceLabelView = findViewById(R.id.price_label_view);
        priceView = findViewById(R.id.price_view);
        serviceFeeHintView = findViewById(R.id.service_fee_hint_view);
        serviceFeeView = findViewById(R.id.service_fee_view);
        handPriceLayout = findViewById(R.id.hand_price_layout);
        handPriceView = findViewById(R.id.hand_price_view);
        timeView = findViewById(R.id.time_view);
        countdownView = findViewById(R.id.countdown_view);
        statusView = findViewById(R.id.status_view);
        regDateView = findViewById(R.id.reg_date_view);
        mileageView = findViewById(R.id.mileage_view);
        envStandardView = findViewById(R.id.env_standard_view);
        usageView = findViewById(R.id.usage_view);
        refreshButton = findViewById(R.id.refresh_button);
        secondRefreshButton = findViewById(R.id.second_refresh_button);
        viewPager = findViewById(R.id.viewpager);
        tabIndicator = findViewById(R.id.tab_indicator);
        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        if (!getIntent().getBooleanExtra("isShowBottom", true)) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public final void loadDetail() {
        // The request carries userId, the car_id extra of currentIntent (null becomes empty) and
        // auctionId. The answer comes back through showData or showMessage, and currentIntent must
        // already be set.
        String url = "https://www.auto-auction.example/mobile//AuctionAPI/auction_car_detail?uid=" + userId + "&car_id=" + StringUtils.nullToEmpty(currentIntent.getStringExtra("car_id")) + "&auction_id=" + auctionId;
        presenter.requestDetail(url);
    }

    @Override
    public void onBackPressed() {
        exitActivity();
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The detail and record buttons start their screens with the auction id. The detail screen
        // also takes car_id from currentIntent rather than from the carId field.
        switch (view.getId()) {
            case R.id.back_button:
                exitActivity();
                break;
            case R.id.bidding_detail_button:
                Intent intent = new Intent(this, BiddingDetailActivity.class);
                String carId = currentIntent.getStringExtra("car_id");
                intent.putExtra("car_id", carId);
                intent.putExtra("auction_id", auctionId);
                startActivity(intent);
                break;
            case R.id.crowd_record_button:
                Intent recordIntent = new Intent(this, CrowdRecordActivity.class);
                recordIntent.putExtra("auction_type", "1");
                recordIntent.putExtra("auction_id", auctionId);
                startActivity(recordIntent);
                break;
            // Both refresh buttons share this path. refreshButton is disabled until the response
            // or an error message enables it again, which blocks repeated taps on it in the
            // meantime.
            case R.id.refresh_button:
            case R.id.second_refresh_button:
                ToastUtils.show(BiddingCarDetailActivity.this, "刷新成功");
                refreshButton.setEnabled(false);
                onRefreshSuccess();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_car_detail);
        bindViews();
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this, "似乎与互联网断开了连接");
            return;
        }
        currentIntent = getIntent();
        detectionId = currentIntent.getStringExtra("detection_id");
        reDetectionId = currentIntent.getStringExtra("re_detection_id");
        carOrderId = currentIntent.getStringExtra("car_order_id");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        loadFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the first intent. detectionId and
        // the related fields are not re-read.
        currentIntent = intent;
        // Runs the same resolve-and-load path as onCreate, using the new intent.
        loadFromIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Request code 1 is the call permission. When it is granted and phoneNumber is not empty,
        // the call intent starts; otherwise a toast explains why not.
        switch (requestCode) {
            case 1: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用call_phone
                    if ("".equals(phoneNumber)) {
                        ToastUtils.show(this, "获取不到手机号,无法拨打电话");
                    } else {
                        startActivity(AppUtils.createCallIntent(phoneNumber));
                    }
                } else {
                    ToastUtils.show(this, "拒绝授权，无法拨打电话");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Fills the registration, mileage, emission and usage labels from the carInfo field; the bean
     * argument only has to be non-null. Mileage arrives in kilometres and is shown in
     * ten-thousands: 85000 × 0.0001 = 8.5, formatted as 8.50. A null or non-numeric value fails in
     * BigDecimal and the label shows 0.
     */
    public final void fillCarInfo(AuctionInfoBean bean) {
        if (bean != null) {
            if (carInfo != null) {
                regDateView.setText(carInfo.getLicense_reg_date());
                String kilometreStr = "0";
                String kilometre = carInfo.getKilometre();
                try {
                    DecimalFormat format = new DecimalFormat("#0.00");
                    kilometreStr = format.format(new BigDecimal(kilometre).multiply(new BigDecimal("0.0001")).doubleValue());
                } catch (Exception ignored) {

                }
                mileageView.setText(kilometreStr + "万公里");
                envStandardView.setText(carInfo.getEnvironmental_standards());
                usageView.setText(carInfo.getUsage_name());
            }
        }
    }

    /**
     * Returns itemName preceded by two tabs, plus two more tabs per character of text, which
     * leaves room in front of the model name. For the two-character label 明拍 that is six tabs. An
     * empty or null text is returned as it is, so the model name is then not shown.
     */
    public final String indentText(String text, String itemName) {
        if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("\t\t");
            for (int i = 0; i < text.length(); i++) {
                builder.append("\t\t");
            }
            builder.append(itemName);
            return builder.toString();
        }
    }

    @Override
    public void showMessage(String message) {
        refreshButton.setEnabled(true);
        ToastUtils.show(this, message);
    }

    @SuppressLint("SetTextI18n")
    public final void updateAuctionStatus(boolean debugFalsePositiveNegative) {
        if (auctionInfo != null) {
            // Zero or negative time left forces status 4, which shows the ended layout.
            // onDetailLoaded applies the same rule before binding.
            if (auctionInfo.getShow_time_desc() <= 0) {
                auctionInfo.setStatus("4");
            }
            String status = auctionInfo.getStatus();
            String auctionType = auctionInfo.getType();
            if ("1".equals(auctionInfo.getStatus())) {
                String start_time = auctionInfo.getStart_time();
                String end_time = auctionInfo.getEnd_time();
                try {
                    long start = Long.parseLong(start_time);
                    long end = Long.parseLong(end_time);
                    long total = end - start;
                    //start-end time span
                    auctionInfo.setShow_time_desc(auctionInfo.getShow_time_desc() - total);
                } catch (Exception e) {
                    auctionInfo.setShow_time_desc(0);
                }
            }
            if (auctionInfo != null) {
                long endin = (System.currentTimeMillis()) + auctionInfo.getShow_time_desc() * 1000L;
                auctionInfo.setShow_time_desc(endin);
            }
            String time = auctionInfo.getStart_time();
            // A null status makes this string switch throw, which ends in the catch of bindDetail.
            switch (status) {
                case "1":
                    String str_time = AppUtils.formatTimestampSeconds(time, "MM-dd HH:mm:ss");
                    countdownView.setVisibility(View.GONE);
                    timeView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.VISIBLE);
                    timeView.setText(str_time);
                    statusView.setText("开始");
                    break;
                case "2":
                    //竞拍倒计时
                    countdownView.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("后竞拍结束");
                    long remaining = auctionInfo.getShow_time_desc() - System.currentTimeMillis();
                    if ("2".equals(auctionInfo.getStatus())) {
                        // Whole days left come from integer division: 90,000,000 ms / 86,400,000
                        // gives 1, shown as 1天. Under one day the day text is empty and only the
                        // countdown shows.
                        int day = (int) (remaining / (1000 * 60 * 60 * 24));
                        String dayStr;
                        if (day == 0) {
                            dayStr = "";
                        } else {
                            dayStr = day + "天";
                        }
                        timeView.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            timeView.setText(Html.fromHtml(dayStr, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            timeView.setText(Html.fromHtml(dayStr));
                        }
                    }
                    break;
                case "3":
                case "4":
                    countdownView.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("竞拍已结束");
                    break;
            }
            // Statuses 1 and 2 start the countdown toward the target computed above: the start
            // time for 1, the end time for 2.
            if ("2".equals(status) || "1".equals(status)) {
                long remaining = auctionInfo.getShow_time_desc() - System.currentTimeMillis();
                countdownView.start(remaining);
            }
            String show_type = auctionType;
            // The click handler captures the raw type code, before the label text replaces it
            // below.
            typeView.setOnClickListener(v -> onTypeClick(show_type,v));
            // The raw code chooses the label and which refresh button shows. Codes 1 and 3 show
            // the left actions and refreshButton; code 2 hides them and shows secondRefreshButton.
            // An unknown code keeps its raw text as the label and leaves the buttons as they were.
            switch (auctionType) {
                case "1":
                    auctionType = "明拍";
                    leftActionLayout.setVisibility(View.VISIBLE);
                    secondRefreshButton.setVisibility(View.INVISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    auctionType = "及时拍";
                    leftActionLayout.setVisibility(View.INVISIBLE);
                    secondRefreshButton.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    auctionType = "专场";
                    leftActionLayout.setVisibility(View.VISIBLE);
                    secondRefreshButton.setVisibility(View.INVISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    break;
            }
            typeView.setText(auctionType);
            // Charge-free auctions put three more tabs before the model name and show the
            // charge-free icon; other auctions hide it.
            if (StringUtils.isNotEmpty(auctionInfo.getCharge_free()) && "1".equals(auctionInfo.getCharge_free())) {
                typeNameView.setText(indentText(auctionType, "\t\t\t" + auctionInfo.getType_name()));
                chargeFreeIcon.setVisibility(View.VISIBLE);
            } else {
                typeNameView.setText(indentText(auctionType, auctionInfo.getType_name()));
                chargeFreeIcon.setVisibility(View.GONE);
            }
            //信息填充
            fillCarInfo(auctionInfo);
            String bidPrice = "";
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                // Prices arrive in yuan and are shown in ten-thousands: starting_price before the
                // start, max_price otherwise. For example 123456 × 0.0001 formatted with #0.00
                // gives 12.35. A parse failure leaves the price text empty and the label
                // unchanged.
                if ("1".equals(auctionInfo.getStatus())) {
                    bidPrice = decimalFormat.format(Double.parseDouble(auctionInfo.getStarting_price()) * 0.0001);
                    priceLabelView.setText("起拍价");
                } else {
                    bidPrice = decimalFormat.format(Double.parseDouble(auctionInfo.getMax_price()) * 0.0001);
                    priceLabelView.setText("当前价");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceView.setText(bidPrice);
            String charge = auctionInfo.getService_type();
            StringBuilder builder = new StringBuilder();
            // service_type 2 with charge_type 2 is a fixed amount in yuan. service_type 2 with any
            // other charge_type is a percentage of the deal price with a lower limit, plus an
            // upper limit unless it is empty, 0 or 0.00. Any other service_type is a fixed amount.
            if ("2".equals(charge)) {
                if ("2".equals(auctionInfo.getCharge_type())) {
                    serviceFeeHintView.setVisibility(View.INVISIBLE);
                    builder.append(auctionInfo.getService_fee()).append("元");
                } else {
                    builder.append("成交价的").append(auctionInfo.getService_fee()).append("%");
                    serviceFeeHintView.setVisibility(View.VISIBLE);
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append("(最低为").append(auctionInfo.getLower_limit()).append("元");
                    if (StringUtils.isEmpty(auctionInfo.getUpper_limit())
                            || "0".equals(auctionInfo.getUpper_limit())
                            || "0.00".equals(auctionInfo.getUpper_limit())) {
                        strBuilder.append(")");
                    } else {
                        strBuilder.append("，最高为").append(auctionInfo.getUpper_limit()).append("元)");
                    }
                    serviceFeeHintView.setText(strBuilder.toString());
                }
            } else {
                serviceFeeHintView.setVisibility(View.INVISIBLE);
                //单位为元
                builder.append(auctionInfo.getService_fee()).append("元");
            }
            serviceFeeView.setText(builder.toString());
            String handPrice = auctionInfo.getHand_price();
            // The fixed-price row is shown only when hand_price is set and is not 0 or 0.00.
            if (StringUtils.isEmpty(handPrice) || "0.00".equals(handPrice) || "0".equals(handPrice)) {
                handPriceLayout.setVisibility(View.GONE);
            } else {
                handPriceLayout.setVisibility(View.VISIBLE);
                handPriceView.setText(handPrice + "元");
            }
        }
    }

    @Override
    public void showItem(int requestCode, Object data) {
        DialogHelper.dismissLoadingDialog();
        if (requestCode == 200) {
            String share = data.toString();
            try {
                JSONObject jsonObject = new JSONObject(share);
                shareUrl = jsonObject.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built for every type; each typed car bean is passed in as the common CarInfoBean.
     */
    public final void setupCarInfoAdapter(CarInfoBean carInfo) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        carInfoAdapter = new CarInfoLayoutAdapter(this, linearLayoutConfig, carInfo);
    }

    /**
     * Plain report card for type 2. The summary type is read through a chain that throws when
     * summary is null, and the catch leaves it empty. A summary of 完成检测 or detection_type "1"
     * hands over the full bean; otherwise only the third-party report is set, and only when
     * summary exists.
     */
    public final void setupReportAdapter2(CarDetailBeanType2.CarInfoBean carInfo2) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        String summaryType = "";
        try {
            summaryType = carInfo2.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        carReportAdapter = new CarReportLayoutAdapter(this, linearLayoutConfig, carId, summaryType,reportName);
        if ("完成检测".equals(summaryType) || "1".equals(carInfo2.getDetection_type())) {
            //完成检测后样式
            carReportAdapter.setCarInfoType2(carInfo2);
        } else {
            //检测中样式 报告展示
            if (carInfo2.getSummary() != null) {
                carReportAdapter.setThirdPartyReport(carInfo2.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same steps as setupReportAdapter2, for the type 3 bean.
     */
    public final void setupReportAdapter3(CarDetailBeanType3.CarInfoBean carInfo3) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        String summaryType = "";
        try {
            summaryType = carInfo3.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        carReportAdapter = new CarReportLayoutAdapter(this, linearLayoutConfig, carId, summaryType,reportName);
        if ("完成检测".equals(summaryType) || "1".equals(carInfo3.getDetection_type())) {
            //完成检测后样式
            carReportAdapter.setCarInfoType3(carInfo3);
        } else {
            //检测中样式 报告展示
            if (carInfo3.getSummary() != null) {
                carReportAdapter.setThirdPartyReport(carInfo3.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same steps as setupReportAdapter2, for the type 4 bean.
     */
    public final void setupReportAdapter4(CarDetailBeanType4.CarInfoBean carInfo4) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        String summaryType = "";
        try {
            summaryType = carInfo4.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        carReportAdapter = new CarReportLayoutAdapter(this, linearLayoutConfig, carId, summaryType,reportName);
        if ("完成检测".equals(summaryType) || "1".equals(carInfo4.getDetection_type())) {
            //完成检测后样式
            carReportAdapter.setCarInfoType4(carInfo4);
        } else {
            //检测中样式 报告展示
            if (carInfo4.getSummary() != null) {
                carReportAdapter.setThirdPartyReport(carInfo4.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same steps for types 5 and 6. bindDetail uses it when the detailed report path is not taken
     * or builds no summary adapter.
     */
    public final void setupReportAdapter5(CarDetailBeanType5.CarInfoBean carInfo5) {
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setSpanCount(2);
        String summaryType = "";
        try {
            summaryType = carInfo5.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        carReportAdapter = new CarReportLayoutAdapter(this, linearLayoutConfig, carId, summaryType,reportName);
        if ("完成检测".equals(summaryType) || "1".equals(carInfo5.getDetection_type())) {
            //完成检测后样式
            carReportAdapter.setCarInfoType5(carInfo5);
        } else {
            //检测中样式 报告展示
            if (carInfo5.getSummary() != null) {
                carReportAdapter.setThirdPartyReport(carInfo5.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Builds the media pager for one load: a 图片 page always, a 手续 page when pic_paper is
     * non-empty, and a 视频 page when video is non-empty, so one to three pages. It ends by calling
     * updateAuctionStatus, and the early returns for null data or car_info skip that call too.
     */
    public void bindImages(BidCarDetailBean data) {
        if (data == null) {
            return;
        }
        CarInfoBean carInfo = (CarInfoBean) data.getCar_info();
        if (carInfo == null) {
            return;
        }
        List<CarInfoBean.PicBean> productImg = carInfo.getPic();
        ArrayList<String> imgUrlList = new ArrayList<>();
        ArrayList<String> imgNameList = new ArrayList<>();
        if (productImg != null) {
            // Names and URLs go into parallel lists, so index i of each list refers to the same
            // picture.
            for (CarInfoBean.PicBean picBean : productImg) {
                imgUrlList.add(picBean.getSrc());
                imgNameList.add(picBean.getName());
            }
        }
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        fragments.add(CarDetaiImgFragment.newInstanceWithDetail(0,
                carInfo.getVideo(), carInfo.getType_name(),
                detectionId, reDetectionId, carInfo.getId(), imgNameList, imgUrlList));
        titles.add("图片");
        List<CarInfoBean.PicBean> pic_paper = carInfo.getPic_paper();
        if (pic_paper != null && pic_paper.size() > 0) {
            ArrayList<String> paperUrlList = new ArrayList<>();
            ArrayList<String> paperNameList = new ArrayList<>();
            for (CarInfoBean.PicBean picBean : pic_paper) {
                paperUrlList.add(picBean.getSrc());
                paperNameList.add(picBean.getName());
            }
            fragments.add(CarDetaiImgFragment.newInstanceWithDetail(1, carInfo.getVideo(), carInfo.getType_name(),
                    detectionId, reDetectionId, carInfo.getId(), paperNameList, paperUrlList));
            titles.add("手续");
        }
        if (!TextUtils.isEmpty(carInfo.getVideo())) {
            //添加了视频才展示视频
            fragments.add(CarDetaiImgFragment.newInstanceWithCover(carInfo.getVideo(), carInfo.getId()));
            titles.add("视频");
        }
        // The pager adapter is created once; later loads give it the new fragment list instead of
        // replacing it.
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(tabAdapter);
        } else {
            tabAdapter.setFragments(fragments);
        }
        // With only the picture page the strip is hidden. Otherwise a new navigator is built and
        // bound to the pager, so swipes and title taps stay in step.
        if (titles.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line is drawn; the title background set in onSelected marks the
                    // selection.
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setText(titles.get(index));
                    commonPagerTitleView.setContentView(titleView);
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            commonPagerTitleView.setBackground(null);
                            titleView.setTextSize(12);
                            titleView.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                            //do nothing
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            commonPagerTitleView.setBackgroundResource(R.drawable.car_detail_img_indicator);
                            titleView.setTextSize(12);
                            titleView.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                            //do nothing
                        }
                    });
                    commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                    return commonPagerTitleView;
                }
            };
            commonNavigator.setAdapter(navigatorAdapter);
            tabIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(tabIndicator, viewPager);
        }
        updateAuctionStatus(false);
    }

    public final void loadFromIntent() {
        // VIEW links carry the id as the auctionId query parameter and set deepLinkFlag; other
        // intents use the auction_id extra. An empty id stops here with a toast, before the layout
        // manager and listeners are set and before any request.
        if (Intent.ACTION_VIEW.equals(currentIntent.getAction())) {
            deepLinkFlag = 1;
            Uri data = currentIntent.getData();
            if (data != null) {
                auctionId = data.getQueryParameter("auctionId");
            }
        } else {
            auctionId = currentIntent.getStringExtra("auction_id");
        }
        if (StringUtils.isEmpty(auctionId)) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }
        // A new layout manager is created on each call. bindDetail builds its DelegateAdapter on
        // this instance, so the two must match.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        bindListeners();
        DialogHelper.showLoadingDialog(this);
        loadDetail();
    }

    /**
     * Stores the auction bean and the car id, marks auctions with no time left as status 4, builds
     * the page, and then requests the share URL on every load. A null auction_info leaves carId
     * null, and updateAuctionStatus then draws nothing.
     */
    public final void onDetailLoaded(BidCarDetailBean data) {
        auctionInfo = data.getAuction_info();
        carId = auctionInfo != null ? auctionInfo.getCar_id() : null;
        if (auctionInfo != null && auctionInfo.getShow_time_desc() <= 0) {
            auctionInfo.setStatus("4");
        }
        bindDetail(data);
        String shareUrlApi = "https://www.auto-auction.example/mobile/AuctionAPI/share_auction_detail?uid=" + userId + "&auction_id=" + auctionId;
        presenter.requestShareUrl(shareUrlApi);
    }

    private static void onTypeClick(String auctionType,View view) {
        switch (auctionType) {
            case "2":
                //及时拍
                break;
        }
    }

    /**
     * These static getters read the fields at call time, so the popup actions use the values
     * current when an action is tapped.
     */
    private static String getShareUrl(BiddingCarDetailActivity activity){
        return  activity.shareUrl;
    }

    private static AuctionInfoBean getAuctionInfo(BiddingCarDetailActivity  activity){
        return activity.auctionInfo;
    }

    private static String getAuctionId(BiddingCarDetailActivity activity){
        return  activity.auctionId;
    }

    private static String getCarId(BiddingCarDetailActivity activity){
        return  activity.carId;
    }


}
