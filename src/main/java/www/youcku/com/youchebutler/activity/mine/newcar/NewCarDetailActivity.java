/*
 * Shows a new-car detail screen. onCreate reads the "n_c_id" extra, sets up the tab indicator and
 * scroll listener, shows a loading dialog and asks the presenter for the detail. onDetailResult
 * parses the reply with Gson and stacks a carousel, an info block, a divider and, when base data
 * exists, a grouped parameter table into one DelegateAdapter. While the list scrolls, the listener
 * reads the screen positions of the carousel and divider views, captured when their holders bind,
 * to switch the title bar between transparent and opaque and to pick the highlighted tab. The
 * share button downloads up to nine pictures once, then shows a popup whose WeChat entry copies a
 * text summary and shares the local images.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.UiOptions;
import unnamed.NewCarDetailView;
import unnamed.NewCarDetailPresenter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ImageDownloader;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.WeChatShare;
import unnamed.DownloadCallback;
import unnamed.ClipboardUtil;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.LinkRecyclerAdapter;
import www.youcku.com.youchebutler.adapter.NewCarDetailCycleViewAdapter;
import www.youcku.com.youchebutler.adapter.NewCarInfoAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.NewCarDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;

/**
 * 新车详情界面
 */
public class NewCarDetailActivity extends MVPBaseActivity<NewCarDetailView, NewCarDetailPresenter> implements View.OnClickListener, NewCarDetailView {


    //预约按钮
    public TextView orderButton;

    /**
     * Set only in onDetailResult for a 200 code; the order button refuses to continue while it is
     * null.
     */
    public String responseJson;//服务器返回的数据，包含了所有数据，缓存到这个变量里

    /**
     * Reused buffer for getLocationOnScreen; the scroll listener reads only index 1, the on-screen
     * y coordinate.
     */
    public int[] location = new int[2];
    /**
     * Becomes true when the scroll listener turns the title bar white and shows the indicator;
     * with an unchanged scrollState it lets the listener skip restyling.
     */
    public boolean isTitleOpaque = false;//是否显示不透明的Title
    /**
     * Set only by the download success callback; once true, the share button opens the popup
     * straight away and reuses localPicPaths instead of downloading again.
     */
    public boolean isPicDownladed = false;//是否已经下载了分享图片

    public RecyclerView recyclerView;
    /**
     * Created in onDetailResult, so it stays null until a successful 200 response; onTabClick
     * checks for null before scrolling.
     */
    public VirtualLayoutManager layoutManager;

    /**
     * Captured from the carousel holder when it binds; the scroll listener returns early while it
     * is still null.
     */
    public VideoAndImageCycleView cycleView;//轮播图控件的引用
    public MagicIndicator magicIndicator;//magicIndicator的引用
    /**
     * Also passed to the magic indicator as the tab index, so 0 highlights the first tab and 1 the
     * second.
     */
    public int scrollState;//0表示滑动到第一行，1表示滑动到第二行
    public ImageView backImage;
    public RelativeLayout titleBarLayout;
    /**
     * The divider item's itemView, captured when it binds; its y position decides scrollState.
     */
    public View carInfoView;

    /**
     * Filled by createCycleAdapter from the config picture list; downloadAndShare reads at most
     * its first nine entries.
     */
    public List<String> picUrls;//车辆详情图片地址

    /**
     * The parsed config section; both the order button and showSharePopup bail out while it is
     * null.
     */
    public NewCarDetailBean.ConfigDataBean configData;
    public ImageView shareImage;
    /**
     * Target file paths built by downloadAndShare in picture order, then handed to the WeChat
     * image share.
     */
    public List<String> localPicPaths;

    /**
     * Static accessors let the anonymous listeners and adapters read and write the activity's
     * fields; each setter returns the value it just stored.
     */
    public static VideoAndImageCycleView getCycleView(NewCarDetailActivity activity) {
        return activity.cycleView;
    }

    public static VideoAndImageCycleView setCycleView(NewCarDetailActivity activity, VideoAndImageCycleView cycleView) {
        activity.cycleView = cycleView;
        return activity.cycleView;
    }

    public static boolean isTitleOpaque(NewCarDetailActivity activity) {
        return activity.isTitleOpaque;
    }

    public static void showSharePopupFor(NewCarDetailActivity activity) {
        activity.showSharePopup();
    }

    public static boolean setTitleOpaque(NewCarDetailActivity activity, boolean titleOpaque) {
        activity.isTitleOpaque = titleOpaque;
        return activity.isTitleOpaque;
    }

    public static View getCarInfoView(NewCarDetailActivity activity) {
        return activity.carInfoView;
    }

    public static View setCarInfoView(NewCarDetailActivity activity, View carInfoView) {
        activity.carInfoView = carInfoView;
        return activity.carInfoView;
    }

    public static int getScrollState(NewCarDetailActivity activity) {
        return activity.scrollState;
    }

    public static int setScrollState(NewCarDetailActivity activity, int scrollState) {
        activity.scrollState = scrollState;
        return activity.scrollState;
    }

    public static ImageView getBackImage(NewCarDetailActivity activity) {
        return activity.backImage;
    }

    public static MagicIndicator getMagicIndicator(NewCarDetailActivity activity) {
        return activity.magicIndicator;
    }

    public static RelativeLayout getTitleBarLayout(NewCarDetailActivity activity) {
        return activity.titleBarLayout;
    }

    public static ImageView getShareImage(NewCarDetailActivity activity) {
        return activity.shareImage;
    }

    public static VirtualLayoutManager getLayoutManager(NewCarDetailActivity activity) {
        return activity.layoutManager;
    }

    public static boolean setPicsDownloaded(NewCarDetailActivity activity, boolean isPicDownladed) {
        activity.isPicDownladed = isPicDownladed;
        return activity.isPicDownladed;
    }

    //分享窗口关闭时候，重置透明变量
    private void resetWindowAlpha() {
        // Puts the window opacity back to 1.0 after the 0.6 dim applied by showSharePopup; it is
        // the popup's dismiss listener, so it runs however the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //分享微信
    private void shareAndDismiss(String content, PopupWindow window, View view) {
        //执行复制
        ClipboardUtil.copyText(this, content);

        //关闭窗口
        window.dismiss();

        // The image share runs only when WeChat is installed; otherwise the method ends after
        // copying the summary text and closing the popup.
        WeChatShare weChatShare = WeChatShare.getInstance(this);
        if (weChatShare.isWeChatInstalled()) {
            WeChatShare.shareImageList(this, localPicPaths);
        }
    }


    /**
     * Launch helper; the id goes under the "n_c_id" key, which onCreate requires to be non-empty.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewCarDetailActivity.class);
        intent.putExtra("n_c_id", id);
        context.startActivity(intent);
    }

    /**
     * Looks up the views under the decor view that onCreate passes in, so it must run after
     * setContentView has inflated the layout.
     */
    public final void bindViews(View v) {
        recyclerView = v.findViewById(R.id.rv_new_car_deatil);
        orderButton = v.findViewById(R.id.tv_car_detail_order);
        magicIndicator = v.findViewById(R.id.magic_indicator);
        backImage = v.findViewById(R.id.iv_new_car_detail_back);
        titleBarLayout = v.findViewById(R.id.rl_title_bar);
        shareImage = v.findViewById(R.id.iv_car_detail_share);
    }

    //创建一个轮播图的Adapter
    public final NewCarDetailCycleViewAdapter createCycleAdapter(NewCarDetailBean.ConfigDataBean configData) {
        // A one-item block for the carousel; the anonymous subclass records the bound holder's
        // cycle view so the scroll listener can measure its position.
        LinearLayoutConfig config = new LinearLayoutConfig();
        config.setItemCount(1);
        config.setPadding(0, 0, 0, 0);
        config.setLayoutMode(2);
        NewCarDetailCycleViewAdapter cycleViewAdapter =
                new NewCarDetailCycleViewAdapter(this, config, configData) {
                    @Override
                    public void onBindViewHolder(MainViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        NewCarDetailActivity.setCycleView(NewCarDetailActivity.this, holder.cycleView);
                    }
                };
        //拿出来，用于分享
        picUrls = new ArrayList<>();
        //确保应用目录下的ycgj文件夹存在
        File picDir = new File(YouCeKuApplication.getAppContext().getFilesDir(), "ycgj");
        if (!picDir.exists()) picDir.mkdir();
        // The picture list is added without a null check; addAll on null throws, and inside
        // onDetailResult's try that ends as the "数据解析错误" toast.
        List<String> pic_arr = configData.getPic_arr();//详情图片地址
        picUrls.addAll(pic_arr);

        return cycleViewAdapter;
    }

    //创建一个信息显示的Adapter，车辆参数上面的区域
    public final NewCarInfoAdapter createInfoAdapter(NewCarDetailBean.ConfigDataBean configData) {
        // A one-item block for the car name and summary info shown between the carousel and the
        // divider.
        LinearLayoutConfig config2 = new LinearLayoutConfig();
        config2.setItemCount(1);
        config2.setLayoutMode(2);
        return new NewCarInfoAdapter(this, config2, configData);
    }

    //创建车辆参数显示的RecycleViewAdapter
    public final LinkRecyclerAdapter createParamAdapter(NewCarDetailBean.BaseDataBean baseData) {
        // Builds six titled groups of label/value rows in display order; the resulting list is
        // handed to LinkRecyclerAdapter together with the layout config.
        List<GroupText> list = new ArrayList<>();

        List<ChildText> childList1 = new ArrayList<>();
        childList1.add(new ChildText("厂商", baseData.getFactory_name()));
        childList1.add(new ChildText("产地", baseData.getProduced_place()));
        childList1.add(new ChildText("发动机", baseData.getEngine()));
        childList1.add(new ChildText("变速箱", baseData.getGear_box()));
        childList1.add(new ChildText("车身结构", baseData.getBody_structure()));
        childList1.add(new ChildText("车体结构", baseData.getCar_boty_type()));
        // Dimensions are joined with "*" and a unit suffix, e.g. 4600, 1800 and 1450 give
        // "4600*1800*1450(mm)".
        childList1.add(new ChildText("长*宽*高(mm)", baseData.getLength() + "*" + baseData.getWidth() + "*" + baseData.getHeight() + "(mm)"));
        childList1.add(new ChildText("轴距(mm)", baseData.getWheelbase() + "mm"));
        childList1.add(new ChildText("行李箱容量(L)", baseData.getTrunk_volume() + "L"));
        childList1.add(new ChildText("整备质量(kg)", baseData.getWeight() + "kg"));
        list.add(new GroupText("基本参数", childList1));

        //发动机参数
        List<ChildText> childList2 = new ArrayList<>();
        childList2.add(new ChildText("排量(L)", baseData.getEmission()));
        childList2.add(new ChildText("进气形式", baseData.getIntake()));
        // The cylinder value gets an "L" prefix, so a value of 4 shows as "L4".
        childList2.add(new ChildText("气缸", "L" + baseData.getCylinders()));
        childList2.add(new ChildText("配置机构", baseData.getAdmission_gear()));
        childList2.add(new ChildText("最大马力(ps)", baseData.getMax_ps()));
        childList2.add(new ChildText("最大扭矩(N*m)", baseData.getMax_nm()));
        childList2.add(new ChildText("燃料类型", baseData.getFuel()));
        childList2.add(new ChildText("燃油编号", baseData.getFuel_grade()));
        childList2.add(new ChildText("供油方式", baseData.getFuel_supply_system()));
        childList2.add(new ChildText("排放标准", baseData.getEnvironmental_standards()));
        list.add(new GroupText("发动机参数", childList2));

        //底盘及制动
        List<ChildText> childList3 = new ArrayList<>();
        childList3.add(new ChildText("驱动方式", baseData.getDrive_mode()));
        childList3.add(new ChildText("助力类型", baseData.getPower_type()));
        childList3.add(new ChildText("前悬挂类型", baseData.getFront_suspension_type()));
        childList3.add(new ChildText("后悬挂类型", baseData.getRear_suspension_type()));
        childList3.add(new ChildText("可变悬挂", baseData.getVariable_suspension()));
        childList3.add(new ChildText("前制动类型", baseData.getFront_brake_type()));
        childList3.add(new ChildText("后制动类型", baseData.getRear_brake_type()));
        childList3.add(new ChildText("驻车制动类型", baseData.getParking_brake_type()));
        childList3.add(new ChildText("前轮胎规格", baseData.getFront_tire_specifications()));
        childList3.add(new ChildText("后轮胎规格", baseData.getRear_tire_specifications()));
        list.add(new GroupText("底盘及制动", childList3));

        //安全配置
        List<ChildText> childList4 = new ArrayList<>();
        // Paired rows join two values with "#" and pass true as the third argument, e.g. "有#无";
        // single-value rows pass false, and plain text rows use the two-argument constructor
        // without these flags.
        childList4.add(new ChildText("主副驾驶安全气囊", baseData.getMaster_air_bag() +
                "#" + baseData.getSub_air_bag(), true, true));
        childList4.add(new ChildText("前后排侧气囊",
                baseData.getFront_side_air_bag() + "#" + baseData.getRear_side_air_bag(), true, true));
        childList4.add(new ChildText("前后排头部气囊",
                baseData.getFront_head_air_bag() + "#" + baseData.getRear_head_air_bag()
                        , true, true));
        childList4.add(new ChildText("胎压监测", baseData.getTire_pressure_monitoring(),
                false, true));
        childList4.add(new ChildText("车内中控锁", baseData.getCar_internal_lock(),
                false, true));
        childList4.add(new ChildText("无钥匙启动", baseData.getKeyless_start_system(),
                false, true));
        childList4.add(new ChildText("儿童座椅接口", baseData.getIsofix_child_seat_interfaces(),
                false, true));
        childList4.add(new ChildText("防抱死系统(ABS)", baseData.getAbs(),
                false, true));
        childList4.add(new ChildText("车身稳定控制(ESP)",
                baseData.getStability_control(), false, true));
        childList4.add(new ChildText("制动力辅助系统(BA)", baseData.getBrake_assist(),
                false, true));
        list.add(new GroupText("安全配置", childList4));

        //外部配置
        List<ChildText> childList5 = new ArrayList<>();
        childList5.add(new ChildText("电动天窗", baseData.getElectric_roof(),
                false, true));
        childList5.add(new ChildText("全景天窗", baseData.getPanoramic_roof()
                , false, true));
        childList5.add(new ChildText("氙气大灯", baseData.getLow_beam_lamp_new(),
                false, true));
        childList5.add(new ChildText("LED大灯", baseData.getLow_beam_lamp_new(),
                false, true));
        childList5.add(new ChildText("日间行车灯", baseData.getDaytime_running_light(),
                false, true));
        childList5.add(new ChildText("自动头灯", baseData.getAutomatic_headlights(),
                false, true));
        childList5.add(new ChildText("前雾灯", baseData.getFront_fog_lamp(),
                false, true));
        childList5.add(new ChildText("前/后电动车窗", baseData.getFront_electric_window() + "#"
                + baseData.getRear_electric_window(), true, true));
        childList5.add(new ChildText("后视镜电动调节", baseData.getMirror_electric_adjustment(),
                false, true));
        childList5.add(new ChildText("后视镜加热", baseData.getMirror_heating(),
                false, true));
        list.add(new GroupText("外部配置", childList5));

        //内部配置
        List<ChildText> childList6 = new ArrayList<>();
        childList6.add(new ChildText("真皮座椅", baseData.getSeat_material()));
        childList6.add(new ChildText("前/后座椅加热", baseData.getFront_seat_heating() + "#" + baseData.getRear_seat_heating(), true, true));
        childList6.add(new ChildText("前/后座椅通风", baseData.getFront_seat_ventilation() + "#" + baseData.getRear_seat_ventilation(), true, true));
        childList6.add(new ChildText("记忆座椅", baseData.getElectric_seat_memory(), false, true));
        childList6.add(new ChildText("多功能方向盘", baseData.getMultifunction_steering_wheel(), false, true));
        childList6.add(new ChildText("定速巡航", baseData.getCruise(), false, true));
        childList6.add(new ChildText("GPS导航", baseData.getGps(), false, true));
        childList6.add(new ChildText("前后驻车雷达",
                baseData.getFront_parking_radar() + "#" + baseData.getRear_parking_radar(), true, true));
        childList6.add(new ChildText("倒车影像系统", baseData.getReverse_video_image(), false, true));
        childList6.add(new ChildText("空调控制方式", baseData.getAir_conditioning_control_mode()));
        list.add(new GroupText("内部配置", childList6));

        // The parameter table is one block with a grey background so its groups stand apart from
        // the white items above.
        LinearLayoutConfig config = new LinearLayoutConfig();
        config.setItemCount(1);
        config.setLayoutMode(2);
        config.setBgColor(Color.parseColor("#E5E5E5"));

        return new LinkRecyclerAdapter(this, list, config, 3);
    }

    public final void initTabIndicator() {
        // Tab titles come from UiOptions.optionListF; the title count and the tab-to-position
        // mapping in onTabClick both follow this list.
        List<String> strings = Arrays.asList(UiOptions.optionListF);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return strings.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Each tab shares one line indicator, 2dp high and offset 1dp horizontally, in the
                // same orange used for the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(context, 2.0f));
                indicator.setXOffset(DensityUtil.dp2px(context, 1.0f));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView tab = new ColorTransitionPagerTitleView(context);
                tab.setNormalColor(Color.parseColor("#666666"));
                tab.setSelectedColor(Color.parseColor("#F86B0D"));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.textSize_14)));
                tab.setText(strings.get(index));
                // Each title's click handler captures its own index, so tapping a title scrolls
                // the list to the matching section.
                tab.setOnClickListener(view -> onTabClick(index, view));
                titleView.setInnerPagerTitleView(tab);

                return titleView;
            }

            // Tab index i scrolls to adapter position i + 1, because position 0 is the carousel;
            // tab 0 brings the info item just below the title bar and tab 1 the divider item.
            private void onTabClick(int index, View view) {
                VirtualLayoutManager manager = NewCarDetailActivity.getLayoutManager(NewCarDetailActivity.this);
                if (NewCarDetailActivity.getLayoutManager(NewCarDetailActivity.this) != null)
                    //偏移值要加上顶部标题栏和魔术指示器的高度，因为recycleView是填满整个屏幕的，是超出了界面的上下边界的
                    manager.scrollToPositionWithOffset(index + 1,
                            NewCarDetailActivity.getTitleBarLayout(NewCarDetailActivity.this).getHeight());
                // The indicator has no pager driving it, so selection and scroll offset are set by
                // hand to highlight the tapped tab at once.
                NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).onPageSelected(index);
                NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).onPageScrolled(index, 0.0f, 0);
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout linearLayout = navigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //在中间设置一个分割线，留出空白
        linearLayout.setDividerPadding(DensityUtil.dp2px(this, 15.0));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The share button and the order button both route here; any other view falls through to
        // the empty default.
        switch (v.getId()) {
            case R.id.iv_car_detail_share://分享按钮

                downloadAndShare();

                break;
            case R.id.tv_car_detail_order:
                //生成意向单 跳转到意向单界面，启动界面进行预约车辆

                if (responseJson == null || configData == null) {
                    // Both the raw response and the parsed config must be present, because the
                    // extras below are read from configData.
                    ToastUtils.show(this, "无法获取数据，请退出上一页再重新进入");
                    return;
                }
                Intent intent = new Intent(this, CreateIntentionOrderActivity.class);

                // fromType tells the intention-order screen which page opened it; the id and type
                // name identify the car.
                intent.putExtra("fromType", "fromNewNewCarDeail");
                intent.putExtra("n_c_id", configData.getN_c_id());
                intent.putExtra("type_name", configData.getType_name());
                // Only the first picture is passed, and only when the list exists and is
                // non-empty.
                if (configData.getPic_arr() != null && configData.getPic_arr().size() > 0)
                    intent.putExtra("car_image", configData.getPic_arr().get(0));

                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_details);

        // The decor view is the root for bindViews, so every view in the inflated layout can be
        // found from it.
        View window = getWindow().getDecorView();
        bindViews(window);
        orderButton.setOnClickListener(this);

        String nci = getIntent().getStringExtra("n_c_id");
        // Without an id the screen only shows a toast and stops, leaving the indicator, scroll
        // listener and request unset while the activity stays open.
        if (StringUtils.isEmpty(nci)) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }
        initTabIndicator();

        // Must run after bindViews, since the listener is attached to the bound recyclerView.
        initScrollListener();

        // The loading dialog is closed at the start of onDetailResult, whatever the result code.
        DialogHelper.showLoadingDialog(this);
        //调用模型层获取详情数据
        String address = "https://api.example/Youcarm1/AppointmentAPI/appointment_detail?" +
                "uid=" + userId + "&n_c_id=" + nci;

        // The query carries userId and the car id; the presenter reports back through
        // onDetailResult.
        presenter.requestDetail(address);
    }

    //初始化RecyclerView滚动监听器
    public final void initScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its very top, which is
                // handled in the last branch below.
                boolean canScroll = recyclerView.canScrollVertically(-1);

                //根据列表是否还能向上滚动，判断Title的显示状态
                if (canScroll) {//如果已离开顶部

                    if (NewCarDetailActivity.getCycleView(NewCarDetailActivity.this) == null) return;
                    NewCarDetailActivity.getCycleView(NewCarDetailActivity.this).getLocationOnScreen(location);
                    // The carousel's absolute screen y; while it is strictly between 0 and 250dp
                    // in pixels, the title stays transparent. If 250dp converts to 750px, a
                    // carousel top at -300 gives 300, so the title stays transparent.
                    int topViewDistance = Math.abs(location[1]);
                    if (topViewDistance > 0 && topViewDistance < DensityUtil.dp2px(NewCarDetailActivity.this, 250.0f)) {
                        //轮播图仍在可见范围内，Title保持透明
                        NewCarDetailActivity.setTitleOpaque(NewCarDetailActivity.this, false);
                    } else {
                        //如果第一个元素已经消失，如果第1项还存在，例如到了第1、2项之间，那么让Title不透明，否则，让它透明
                        if (NewCarDetailActivity.getCarInfoView(NewCarDetailActivity.this) != null) {
                            NewCarDetailActivity.getCarInfoView(NewCarDetailActivity.this).getLocationOnScreen(location);
                            // Once the carousel is past that range, the divider's screen y decides
                            // which tab is current.
                            int carInfoViewDistance = Math.abs(location[1]);

                            if (carInfoViewDistance > 0) {//说明车辆信息和顶部的预留可能都存在

                                int oldScrollState = NewCarDetailActivity.getScrollState(NewCarDetailActivity.this);
                                // Within 80dp in pixels of the top, the divider counts as reached,
                                // so scrollState becomes 1; farther away it is 0.
                                int topViewDistance1 = DensityUtil.dp2px(NewCarDetailActivity.this, 80.0f);

                                if (carInfoViewDistance <= topViewDistance1) {
                                    NewCarDetailActivity.setScrollState(NewCarDetailActivity.this, 1);
                                } else {
                                    NewCarDetailActivity.setScrollState(NewCarDetailActivity.this, 0);
                                }
                                //如果滚动状态没有变化，并且Title已经显示了，就不再重复设置，避免出现闪烁的情况
                                if (NewCarDetailActivity.getScrollState(NewCarDetailActivity.this) == oldScrollState && NewCarDetailActivity.isTitleOpaque(NewCarDetailActivity.this)) {
                                    return;
                                }
                            }
                        }
                        NewCarDetailActivity.setTitleOpaque(NewCarDetailActivity.this, true);
                    }

                    // Opaque title: white bar, dark back icon, colored share icon, visible
                    // indicator, with the tab set to scrollState and its scroll offset reset to 0.
                    if (NewCarDetailActivity.isTitleOpaque(NewCarDetailActivity.this)) {//如果Title已经显示，标题栏不透明时
                        //遮了层，后面的图标颜色暗淡
                        NewCarDetailActivity.getShareImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_share_color);
                        //遮了层，后面的图标颜色暗淡
                        NewCarDetailActivity.getBackImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_return_dark);

                        NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).setVisibility(View.VISIBLE);
                        NewCarDetailActivity.getTitleBarLayout(NewCarDetailActivity.this).setBackgroundColor(Color.WHITE);
                        NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).onPageSelected(NewCarDetailActivity.getScrollState(NewCarDetailActivity.this));
                        NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).onPageScrolled(NewCarDetailActivity.getScrollState(NewCarDetailActivity.this), 0.0f, 0);

                    } else {//如果Title是透明的，标题栏是透明时
                        //透明的背景，显示的是白色的图标
                        NewCarDetailActivity.getBackImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_return);
                        NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).setVisibility(View.INVISIBLE);
                        NewCarDetailActivity.getTitleBarLayout(NewCarDetailActivity.this).setBackground(null);
                        NewCarDetailActivity.getShareImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_share);

                    }
                } else {//如果已在顶部，也就是整个页面刚开始显示轮播图的时候
                    // At the top the state is reset to the first tab with a transparent title, so
                    // scrolling down later starts from a known state.
                    NewCarDetailActivity.setScrollState(NewCarDetailActivity.this, 0);
                    NewCarDetailActivity.setTitleOpaque(NewCarDetailActivity.this, false);
                    NewCarDetailActivity.getBackImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_return);
                    NewCarDetailActivity.getMagicIndicator(NewCarDetailActivity.this).setVisibility(View.INVISIBLE);
                    NewCarDetailActivity.getTitleBarLayout(NewCarDetailActivity.this).setBackground(null);
                    NewCarDetailActivity.getShareImage(NewCarDetailActivity.this).setBackgroundResource(R.mipmap.car_detail_share);

                }

            }
        });
    }

    //下载文件，然后调用分享菜单方法显示分享菜单
    public final void downloadAndShare() {
        // Downloads happen only until the first success; after a failure the flag stays false, so
        // the next tap tries again.
        if (!isPicDownladed) {
            if (picUrls == null || picUrls.size() == 0) {
                ToastUtils.show(this, "图片下载失败，没有图片资源");
                return;
            }

            //开始下载文件资源，先带一个Dialog
            DialogHelper.showWaitingDialog(this, "正在下载图片资源");

            // At most nine pictures are handled; with 12 URLs only indices 0 to 8 get local paths.
            int arr_lenth = picUrls.size();//要处理的图片数组的长度

            localPicPaths = new ArrayList<>();//保存到本地的路径
            //最多只处理9张图片
            if (arr_lenth > 9) arr_lenth = 9;

            for (int i = 0; i < arr_lenth; i++) {
                String fileNamePath = "";
                // On Android Q and later files go to the app's own external Pictures directory,
                // otherwise to the root of external storage; index 2 becomes ".../2newCar.png".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android Q及以上使用应用专属目录
                    fileNamePath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            + File.separator + i + "newCar.png";
                } else {
                    fileNamePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + i + "newCar.png";
                }
                localPicPaths.add(fileNamePath);
            }

            // The full URL list is passed along with the path list; success marks the pictures as
            // downloaded and opens the popup, and failure closes the waiting dialog and shows a
            // toast.
            ImageDownloader.download(picUrls, localPicPaths, new DownloadCallback() {
                @Override
                public void onSuccess() {

                    setPicsDownloaded(NewCarDetailActivity.this, true);
                    DialogHelper.dismissWaitingDialog();
                    NewCarDetailActivity.showSharePopupFor(NewCarDetailActivity.this);
                }

                @Override
                public void onFailure() {
                    DialogHelper.dismissWaitingDialog();
                    ToastUtils.show(NewCarDetailActivity.this, "图片下载失败");

                }
            });
        } else {
            showSharePopup();
        }
    }

    //显示分享菜单
    @SuppressLint("SetTextI18n")
    public final void showSharePopup() {
        // Without parsed config there is nothing to show, so the popup is not built.
        if (configData == null) return;

        //不要decorView,要低1层的layout_content
        ViewGroup root = this.findViewById(android.R.id.content);
        // The popup is anchored to the first child of the content frame and centred on it.
        View rootView = root.getChildAt(0);

        View contentView = View.inflate(this, R.layout.dialog_new_car_detail_share, null);

        TextView title = contentView.findViewById(R.id.tv_new_car_detail_dialog_title);

        TextView factory = contentView.findViewById(R.id.tv_new_car_detail_factory);
        TextView source = contentView.findViewById(R.id.tv_new_car_detail_source);
        TextView engine = contentView.findViewById(R.id.tv_new_car_detail_engine);
        TextView environmental = contentView.findViewById(R.id.tv_new_car_detail_environmental);
        TextView contact = contentView.findViewById(R.id.tv_new_car_detail_contact);
        TextView userName = contentView.findViewById(R.id.tv_new_car_detail_user_name);

        String text = "【车辆型号】" + configData.getType_name();
        title.setText(text);
        // Each line's text is read back from its view so the copied summary matches what the popup
        // shows.
        String titleText = title.getText().toString();

        // Factory, origin, engine and user name lines are hidden; only model, emission standard
        // and contact are shown and copied.
        source.setVisibility(View.GONE);
        factory.setVisibility(View.GONE);
        engine.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);

        text = "【排放标准】" + configData.getEnvironmental_standards();
        environmental.setText(text);
        String environmentalText = environmental.getText().toString();

        SharedPreferences preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // The contact number comes from the "USER_INFO" preferences under "tel", with "暂无" when it
        // is not stored.
        String tel = preferences.getString("tel", "暂无");
        text = "【联系方式】" + tel;
        contact.setText(text);
        String contactText = contact.getText().toString();

        RelativeLayout shareLayout = contentView.findViewById(R.id.rl_new_car_detail_share_weixin);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The popup spans the full screen width and wraps its content height.
        final PopupWindow popupWindow = new PopupWindow(contentView, screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimationCarDetailDialog);

        //设置背景透明度
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity window to 0.6 while the popup is open; resetWindowAlpha restores it on
        // dismiss.
        layoutParams.alpha = 0.6f;//设置窗口的透明度
        getWindow().setAttributes(layoutParams);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //弹窗关闭的时候
        final NewCarDetailActivity that = this;
        // The dismiss listener is registered before the popup is shown, so the dim is undone
        // however the popup closes.
        popupWindow.setOnDismissListener(that::resetWindowAlpha);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // Three labelled lines, each ending in a newline, e.g. "【车辆型号】X\n【排放标准】Y\n【联系方式】Z\n", are
        // what gets copied before sharing.
        final String finalContent = titleText + "\n" + environmentalText + "\n" + contactText + "\n";

        shareLayout.setOnClickListener(view -> that.shareAndDismiss(finalContent, popupWindow, view));
    }

    //详情数据回调
    @Override
    public void onDetailResult(int code, Object data) {

        // Closed first so the dialog goes away on success, parse failure and server error alike.
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            try {
                Gson gson = new Gson();
                // The raw text is kept before parsing, so it stays set even if parsing or adapter
                // building throws later.
                responseJson = data.toString();
                NewCarDetailBean newCarDetailBean = gson.fromJson(String.valueOf(data), NewCarDetailBean.class);
                if (newCarDetailBean != null) {
                    //填充数据
                    layoutManager = new VirtualLayoutManager(this);
                    recyclerView.setLayoutManager(layoutManager);

                    //0轮播广告栏
                    configData = newCarDetailBean.getConfig_data();
                    NewCarDetailCycleViewAdapter cycleAdapter = createCycleAdapter(configData);
                    //1信息显示Adapter，包含了车辆名称等信息
                    NewCarInfoAdapter infoAdapter = createInfoAdapter(configData);

                    //2一段横线及空白留空
                    LinearLayoutConfig config3 = new LinearLayoutConfig();
                    config3.setItemCount(1);
                    config3.setLayoutMode(2);
                    config3.setMarginBottom(DensityUtil.dp2px(this, 10.0f));

                    // A one-item divider with a 10dp bottom margin; binding it stores its itemView
                    // as carInfoView for the scroll listener.
                    CarDetailLinearLayoutAdapter linearLayoutAdapter =
                            new CarDetailLinearLayoutAdapter(this, config3) {
                                //拿到车辆详情的View
                                @Override
                                public void onBindViewHolder(LinearViewHolder holder, int position) {
                                    super.onBindViewHolder(holder, position);
                                    NewCarDetailActivity.setCarInfoView(NewCarDetailActivity.this, holder.itemView);
                                }
                            };

                    //用于保存总的Adapter
                    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                    //添加0~2项
                    adapters.add(cycleAdapter);
                    adapters.add(infoAdapter);
                    adapters.add(linearLayoutAdapter);

                    //添加车辆参数表

                    NewCarDetailBean.BaseDataBean baseData = newCarDetailBean.getBase_data();
                    // The parameter table is added only when base data is present; otherwise the
                    // list ends at the divider.
                    if (baseData != null) {
                        LinkRecyclerAdapter paramAdapter = createParamAdapter(baseData);
                        adapters.add(paramAdapter);
                    }
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    delegateAdapter.setAdapters(adapters);

                    recyclerView.setAdapter(delegateAdapter);
                }
            } catch (Exception e) {
                // Any exception while parsing or building adapters ends here with a toast; fields
                // assigned before the failure keep their new values.
                e.printStackTrace();
                ToastUtils.show(this, "数据解析错误");
            }
            //设置事件响应
            shareImage.setOnClickListener(this);
        } else {
            // For any other code the data's text is shown as a toast, and the share button stays
            // unwired.
            ToastUtils.show(this, data.toString());
        }
    }
}
