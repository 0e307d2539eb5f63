/*
 * Shows one car's detail page and lets the user share it, call the warehouse keeper and add or
 * remove the car from the shopping cart. onCreate binds views, reads the intent extras and sends
 * requests through the presenter: basic info, person info when none is cached, car condition
 * details and the cart count. The presenter answers through the CarSourceDetailView callbacks. The
 * car detail response is parsed on the one-thread executor by renderCarDetail, which picks a bean
 * class from the "type" field, builds vlayout adapters into adapterList while counting list
 * positions in itemPosition, and then posts showContent to the UI thread to attach the
 * DelegateAdapter and build the tabs. A scroll listener adds up scrollDistance to pin the title
 * bar and move the tab indicator, while tab clicks overwrite scrollDistance and jump to fixed
 * positions. Cart callbacks update shoppingCount, cartStatus, the stored count and the cart icon.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.CarDetailPresenter;
import unnamed.CarSourceDetailView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.PermissionDialogUtils;
import unnamed.PreferenceUtils;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.WeChatShare;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.adapter.CarConfigurationAdapter;
import www.youcku.com.youchebutler.adapter.CarDetailCycleViewLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarInfoContentLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarInfoLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarLightSpotAdapter;
import www.youcku.com.youchebutler.adapter.CarReportLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarTransferNoticeAdapter;
import www.youcku.com.youchebutler.adapter.ReportDescribeAdapter;
import www.youcku.com.youchebutler.adapter.ReportItemAdapter;
import www.youcku.com.youchebutler.adapter.ReportSummaryAdapter;
import www.youcku.com.youchebutler.bean.CarBasicConigBean;
import www.youcku.com.youchebutler.bean.CarBasicInfo;
import www.youcku.com.youchebutler.bean.CarDetailBeanType2;
import www.youcku.com.youchebutler.bean.CarDetailBeanType3;
import www.youcku.com.youchebutler.bean.CarDetailBeanType4;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.EvConfig;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.ReportDetailGroup;
import www.youcku.com.youchebutler.bean.ReportSummaryDescribeBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarDetailActivity
        extends MVPBaseActivity<CarSourceDetailView, CarDetailPresenter>
        implements CarSourceDetailView {
    /**
     * Read from the intent extras in onCreate. carId goes into every request URL and report
     * intent, and a null carId stops onCreate before the list is set up.
     */
    public String carId;
    public String detectionId;
    public String reDetectionId;
    public String carOrderId;
    public String thumbUrl;
    public String shareUrl;
    public String typeName;
    /**
     * Holds the response's "type" field, set in renderCarDetail. The default branch rewrites it to
     * "2". It is read later by initReportSection, by the adapter list assembly and, at click time,
     * by the summary-to adapter to choose the report screen.
     */
    public String reportType;
    /**
     * Both come from the car detail response. reportName goes to every report adapter and report
     * intent, and shareUrl goes to the share popup.
     */
    public String reportName;
    /**
     * The three top-bar icons swap between dark and light image sets in the scroll listener.
     * cartButton also changes in the cart callbacks.
     */
    public ImageView backIcon,cartButton, shareButton;
    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    /**
     * saleStatusLayout and curatorLayout get their click handlers only after data arrives.
     * inOutRecordLayout and shoppingCartLayout get theirs in setupScrollListener.
     */
    public RelativeLayout titleBar,saleStatusLayout,curatorLayout,inOutRecordLayout ,shoppingCartLayout;
    public LinearLayout bottomBar;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * Rebuilt as a new LinkedList on each renderCarDetail. Its order fixes the list positions that
     * the tab clicks scroll to, so inserting an adapter shifts every hard-coded position after it.
     */
    public List<DelegateAdapter.Adapter> adapterList;
    /**
     * scrollDistance is a running sum of vertical scroll deltas. It is reset to 0 when the list
     * reaches the top and overwritten by tab clicks. scrollState is the band index 0, 1 or 2 that
     * is fed to the tab indicator.
     */
    public int scrollDistance,scrollState;
    /**
     * Becomes true once scrollDistance passes 500dp and false below that or at the top. It decides
     * which icon set the scroll listener and both cart callbacks use.
     */
    public boolean headerPinned = false;
    public TextView salesStatusText,shoppingCountText;
    /**
     * shoppingCount mirrors the SHOPPING_NUM preference. cartStatus is 1 when this car is in the
     * cart and 0 otherwise. It comes from cart_status and is flipped by the cart callbacks;
     * toggleShoppingCart reads it to choose the add or the delete request.
     */
    public int shoppingCount,cartStatus;
    /**
     * itemPosition is the number of list positions counted while adapterList is assembled, and the
     * tab clicks derive scroll targets from it. adapterCount counts only the leading adapters and
     * is passed to the report item adapter as its view type.
     */
    public int itemPosition,adapterCount;
    public String isReDetection;

    /**
     * A single worker thread with no idle keep-alive. Submitted tasks wait in a
     * PriorityBlockingQueue, so they run one at a time in priority order rather than submission
     * order. It is shut down in onDestroy.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    /**
     * These adapters are created by the init methods during renderCarDetail. When both
     * summaryAdapter and reportDescribeAdapter are null, the plain report layout is used, and that
     * test is repeated in the tab clicks and scroll thresholds.
     */
    public CarDetailCycleViewLayoutAdapter cycleAdapter;
    public CarInfoLayoutAdapter infoAdapter;
    public CarReportLayoutAdapter reportAdapter;
    public CarConfigurationAdapter configAdapter;
    public ReportDescribeAdapter reportDescribeAdapter;
    public CarTransferNoticeAdapter transferNoticeAdapter;
    public CarInfoContentLayoutAdapter contentAdapter;
    public ReportModelAdapter reportModelAdapter;
    public ReportItemAdapter reportItemAdapter;
    public ReportSummaryAdapter summaryAdapter;
    public ReportSummaryToAdapter reportSummaryToAdapter;
    /**
     * Taken from car_info's policy_data. Its commission receives is_warranty before the transfer
     * notice adapter is built, and renderCarDetail reads transfer_deposit from it.
     */
    public CarInfoBean.PolicyDataBean policyData;


    /**
     * Formats the keeper's phone number into groups of 3, 3 and the rest before asking to call.
     * For example, "12345678901" becomes "123 456 78901". Numbers of 6 characters or fewer pass
     * through unchanged, and an empty number reaches showCallDialog, which only shows a warning.
     */
    private void callWarehouseCurator(CarBasicInfo basic, View view) {
        String tel = basic.getWarehouse_tel();
        // 按 3位-3位-其余位 分组显示
        if (StringUtils.isNotEmpty(tel) && tel.length() > 6) {
            tel = tel.substring(0, 3) + " " + tel.substring(3, 6) + " " + tel.substring(6);
        }
        showCallDialog("确定呼叫库管:" + basic.getWarehouse_curator(), tel);
    }
    /**
     * Builds the share popup from the popup_share_type layout. Action one shares the page with
     * scene 0, action four shares it with scene 1, and action three shares a mini program path
     * built from carId. Action two does nothing. Each action silently does nothing when the share
     * helper's checks fail. shareUrl, typeName and thumbUrl are set by renderCarDetail, and this
     * dialog is reachable only after showContent binds the button.
     */
    private void showShareDialog(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_share_type,null);
        WeChatShare share = WeChatShare.getInstance(this);
        DialogHelper.PopupActionListener listener = new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {
                if (share.isWeChatInstalled()) {
                    share.shareWebpage(shareUrl,
                            "优车库-专业二手车",
                            typeName+"，快来看看吧",
                            thumbUrl,
                            0, "old_car");
                }
            }

            @Override
            public void onActionTwo() {
            }
            @Override
            public void onActionThree() {
                if (share.isWeChatInstalled() && share.isTimelineSupported()) {
                    share.shareMiniProgram(
                            typeName,
                            "详细描述",
                            shareUrl,
                            "packageCars/pages/secondHandCarDetail/secondHandCarDetail?car_id="+carId,
                            "old_car_detail",
                            thumbUrl
                    );
                }
            }

            @Override
            public void onActionFour() {
                if (share.isWeChatInstalled() && share.isTimelineSupported()) {
                    share.shareWebpage(shareUrl,
                            "优车库-专业二手车",
                            typeName+"，快来看看吧",
                            thumbUrl,
                            1, "old_car");
                }
            }
        };
        DialogHelper.showOptionsPopup(this,popupView,false,listener);
    }

    /**
     * Opens the configuration detail screen at the group the user tapped. The whole group list
     * from configAdapter goes along as a parcelable list. The listener is wired in
     * initConfigAdapter.
     */
    private void openConfigDetail(View view, int position,Object extra) {
        Intent configIntent = new Intent(this, CarConfigDetailActivity.class);
        configIntent.putExtra("position", position);
        configIntent.putParcelableArrayListExtra("CONFIG_DATA", configAdapter.getGroups());
        startActivity(configIntent);
    }

    /**
     * Runs on the UI thread once renderCarDetail has filled adapterList. It sets the cart
     * visibility, attaches the adapters to the list, builds the tabs and enables sharing, in that
     * order.
     */
    private void showContent(CarInfoBean carInfoBean,CarLightSpotAdapter lightSpotAdapter) {
        String infoType = carInfoBean.getBelong_project_name();
        // Cars in "增量项目" always show the cart entry. For others it hides when the sales status
        // label contains "不可售". That label is set by onBasicInfoLoaded, so if that response has not
        // arrived yet, the layout's initial text decides.
        if("增量项目".equals(infoType)){
            shoppingCartLayout.setVisibility(View.VISIBLE);
        }else {
            //非可售状态,无法加入购物车
            if (salesStatusText.getText().toString().contains("不可售")) {
                shoppingCartLayout.setVisibility(View.GONE);
            } else {
                shoppingCartLayout.setVisibility(View.VISIBLE);
            }
        }
        // The cart button shows only when the cart entry is visible and the caller did not turn
        // off the bottom bar. INVISIBLE keeps the button's space in the title bar.
        boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        if(shoppingCartLayout.getVisibility() == View.VISIBLE&&isShowBottom){
            cartButton.setVisibility(View.VISIBLE);
        }else {
            cartButton.setVisibility(View.INVISIBLE);
        }
        // This runs after the visibility choice above, so it can hide the cart button again for
        // "无需销售" or "竞拍". The copy posted earlier by postBottomButtons has already run by this
        // point, because both runnables are posted from the same worker thread in that order.
        updateBottomButtons(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
        // 适配器添加完成后附加到 RecyclerView
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
        boolean hasLightSpot = lightSpotAdapter != null;
        // With light spots the tab bar has four tabs; without them it has three, and onTabClick's
        // indices shift to match.
        initTabs(hasLightSpot);
        bindShareButton();
    }

    /**
     * Posted by renderCarDetail when any step of parsing or adapter building throws. Nothing is
     * attached to the list in that case.
     */
    private void showDataError() {
        ToastUtils.show(this,"数据有误");
    }

    /**
     * Opens the in/out record screen for this car. setupScrollListener binds it to
     * inOutRecordLayout.
     */
    private void openInOutRecord(View view) {
        Intent recordIntent = new Intent(this, InOutRecordInfoActivity.class);
        recordIntent.putExtra("car_id", carId);
        startActivity(recordIntent);
    }

    /**
     * Opens MainActivity and asks it, through the fromPage extra, to show the shopping cart
     * fragment with shopping_type 0.
     */
    private void openShoppingCart(View view) {
        Intent cartIntent = new Intent(this, MainActivity.class);
        cartIntent.putExtra("fromPage", "ShoppingCarFragment");
        cartIntent.putExtra("shopping_type", 0);
        startActivity(cartIntent);
    }

    /**
     * salesStatus here is the sale type name that updateBottomButtons captured. "无需销售" and "竞拍"
     * are refused with a toast. Otherwise cartStatus 0 sends the add request and any other value
     * sends the delete request. userId and token are inherited from the base activity. The results
     * arrive in onCartAdded and onCartRemoved.
     */
    private void toggleShoppingCart(String salesStatus ,View view) {
        if(StringUtils.isNotEmpty(salesStatus) &&"无需销售".equals(salesStatus)){
            ToastUtils.show(this,"该车无需销售，无法加入购物车");
        }else if(StringUtils.isNotEmpty(salesStatus) && "竞拍".equals(salesStatus)){
            ToastUtils.show(this,"该车销售类型为竞拍，无法加入购物车");
        }else{
            HashMap<String,String> params = new HashMap<>();
            params.put("car_id",carId);
            params.put("uid",userId);
            params.put("token",token);
            if(cartStatus ==0){
                params.put("url","https://www.carstore.example/app/WarehouseAPI/add_shopping_cart");
                //请求添加购物车
                presenter.addShoppingCart(params);
            }else {
                params.put("url","https://www.carstore.example/app/WarehouseAPI/del_shopping_cart");
                //请求移除购物车
                presenter.deleteShoppingCart(params);
            }
        }
    }

    private void openSaleStatus(View view) {
        Intent saleIntent = new Intent(this, SaleStatusActivity.class);
        saleIntent.putExtra("car_id", carId);
        startActivity(saleIntent);
    }


    @Override
    public void onPersonInfoLoaded(Object data) {

    }

    /**
     * Can run twice per load, once via postBottomButtons and once from showContent. Each call
     * replaces the cart button's click listener with one that captures the current sale type.
     */
    private void updateBottomButtons(String warehouseName,String salesStatus) {
        String salesType = warehouseName;
        //加入/移除购物车
        cartButton.setOnClickListener(v -> toggleShoppingCart(salesType,v));
        String saleType = salesStatus;

        // For "无需销售" the status label is overwritten and recoloured and the cart button is hidden.
        // The sale status row gets no click listener in this branch. onBasicInfoLoaded may later
        // overwrite the label text again.
        if (StringUtils.isNotEmpty(salesType) &&"无需销售".equals(salesType)) {
            salesStatusText.setText("无需销售");
            saleStatusLayout.setBackgroundColor(Color.parseColor("#F2E381"));
            salesStatusText.setTextColor(Color.parseColor("#BCB05C"));
            cartButton.setVisibility(View.GONE);
        } else {
            // Every other sale type makes the status row open SaleStatusActivity. Only "竞拍" also
            // hides the cart button.
            saleStatusLayout.setOnClickListener(v -> {
                openSaleStatus(v);
            });
            //竞拍不显示购物车
            if (StringUtils.isNotEmpty(saleType) &&"竞拍".equals(saleType)) {
                cartButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * statusCode is the transport result and the JSON "status" is the business result. The
     * broadcast asking MainActivity to refresh the cart goes out on any 200 reply, even when the
     * body reports failure.
     */
    @Override
    public void onCartAdded(int statusCode, Object data) {
        if (statusCode == 200) {
            //推送广播
            if (MainActivity.getLocalBroadcastManager() != null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));
            }
            JSONObject jsonObject = (JSONObject) data;
            try {
                // Only on a body status of 200 does the local state change: the count goes up by
                // one and is stored, the badge is redrawn and cartStatus becomes 1. Result code
                // 126 is set so the caller can see that the cart changed.
                if (jsonObject.getInt("status") == 200) {
                    shoppingCount = shoppingCount + 1;
                    //存储购物车数量
                    PreferenceUtils.putInt(getContext(),"SHOPPING_NUM",shoppingCount);
                    refreshShoppingBadge();
                    cartStatus = 1;
                    setResult(126, new Intent());
                    //更换购物车按钮样式
                    if (headerPinned) {
                        cartButton.setImageResource(R.mipmap.like_icon);
                    } else {
                        cartButton.setImageResource(R.mipmap.tab_cart_selected);
                    }
                    ToastUtils.show(this,"成功添加购物车");
                } else {
                    ToastUtils.show(this,jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this,"数据获取异常，请稍后再试");
            }

        } else {
            ToastUtils.show(this,data.toString());
        }
    }

    /**
     * Mirrors onCartAdded. A 200 reply broadcasts the refresh, and a body status of 200 lowers the
     * count by one, stores it, sets cartStatus to 0 and shows the not-in-cart icon for the current
     * title bar style.
     */
    @Override
    public void onCartRemoved(int statusCode, Object data) {
        if (statusCode == 200) {
            //推送广播
            if (MainActivity.getLocalBroadcastManager() != null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));
            }
            JSONObject jsonObject = (JSONObject) data;
            try {
                if (jsonObject.getInt("status") == 200) {
                    shoppingCount = shoppingCount - 1;
                    //存储购物车数量
                    PreferenceUtils.putInt(getContext(),"SHOPPING_NUM",shoppingCount);
                    refreshShoppingBadge();
                    setResult(126, new Intent());
                    cartStatus = 0;
                    if (headerPinned) {
                        cartButton.setImageResource(R.mipmap.cart_add_dark);
                    } else {
                        cartButton.setImageResource(R.mipmap.tab_cart_normal);
                    }
                    ToastUtils.show(this,"已从购物车移除该车");
                } else {
                    ToastUtils.show(this,jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this,e.getMessage());
            }
        } else {
            ToastUtils.show(this,data.toString());
        }
    }

    /**
     * Order matters here. Views are bound first because every later step touches them. Going
     * offline returns before the extras are read, so no request is sent and the screen stays
     * empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_new);
        bindViews();
        // The share button is made visible now but gets no click listener until bindShareButton
        // runs in showContent.
        shareButton.setVisibility(View.VISIBLE);
        // 检查网络连接状态
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this,"似乎与互联网断开了连接");
            return;
        }
        carId = getIntent().getStringExtra("car_id");
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        // Hiding the bottom bar also skips the basic info request, so onBasicInfoLoaded never runs
        // and the curator row gets no click handler.
        if(!isShowBottom){
            bottomBar.setVisibility(View.GONE);
        }else{
            //基本信息
            String basicInfoUrl = "https://www.carstore.example/app/WarehouseAPI/car_detail?uid="+userId+"&car_id="+carId;
            presenter.loadBasicInfo(basicInfoUrl,token);
        }
        //缓存中没有用户信息的情况
        SharedPreferences userPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        if("".equals(userPreferences.getString("USER_NAME",""))){
            //用户信息
            String personInfoUrl = "https://www.carstore.example/app/WarehouseAPI/get_user_info?uid="+userId;
            presenter.loadPersonInfo(personInfoUrl,token);
        }
        // The basic and person info requests above have already been sent at this point. A null
        // carId skips only the layout manager, the scroll listener and the detail load.
        if(carId == null){
            ToastUtils.show(this,"无法获取车id");
            return;
        }
        // 初始化 VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //监听滚动事件
        setupScrollListener();

        // 加载数据
        loadDetailData();

    }
    /**
     * Builds the transfer notice adapter as a vertical section with z-index 2. Whether it shows
     * its detail part is decided later in renderCarDetail, from transfer_deposit.
     */
    public final void initTransferNotice(CarInfoBean.PolicyDataBean policyData) {
        LinearLayoutConfig tabConfig = new LinearLayoutConfig();
        tabConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        tabConfig.setZIndex(2);
        transferNoticeAdapter = new CarTransferNoticeAdapter(this, tabConfig, policyData);
    }
    /**
     * Creates two adapters from the same car info. contentAdapter sits second in the list, right
     * after the image carousel, and infoAdapter comes after the report section.
     */
    public final void initInfoAdapter(CarInfoBean carInfoBean) {
        // Initialize content adapter
        contentAdapter = createContentAdapter(carInfoBean);

        LinearLayoutConfig tabConfig = new LinearLayoutConfig();
        tabConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        tabConfig.setZIndex(2);
        infoAdapter = new CarInfoLayoutAdapter(this, tabConfig, carInfoBean);
    }

    public final CarInfoContentLayoutAdapter createContentAdapter(CarInfoBean carInfoBean) {
        LinearLayoutConfig tabConfig = new LinearLayoutConfig();
        tabConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        tabConfig.setZIndex(2);
        return new CarInfoContentLayoutAdapter(this, tabConfig, carInfoBean);
    }

    /**
     * Turns the flat configuration bean into titled groups for the configuration section: basic,
     * engine, an optional motor group, chassis, safety, external and internal. That gives 6
     * groups, or 7 when the motor group is added. Entries that pair two fields join them with "#"
     * and pass true, true. For example, master "1" and sub "0" become "1#0". Single equipment
     * items pass false, true, and plain specifications use the two-argument form.
     */
    public final void initConfigAdapter(CarBasicConigBean carBasicConig) {
        // 构造基本参数组
        ArrayList<GroupText> groups = new ArrayList<>();
        ArrayList<ChildText> baseParams = new ArrayList<>();
        baseParams.add(new ChildText("厂商", carBasicConig.getFactory_name()));
        baseParams.add(new ChildText("产地", carBasicConig.getProduced_place()));
        baseParams.add(new ChildText("发动机", carBasicConig.getEngine()));
        baseParams.add(new ChildText("变速箱", carBasicConig.getGear_box()));
        baseParams.add(new ChildText("车身结构", carBasicConig.getBody_structure()));
        baseParams.add(new ChildText("车体结构", carBasicConig.getCar_boty_type()));
        // Joins the three dimensions with "*" and a unit suffix. For example, 4800, 1850 and 1460
        // give "4800*1850*1460(mm)". Null getters would be concatenated as "null".
        baseParams.add(new ChildText("长*宽*高(mm)", carBasicConig.getLength() + "*" + carBasicConig.getWidth() + "*" + carBasicConig.getHeight() + "(mm)"));
        baseParams.add(new ChildText("轴距(mm)", carBasicConig.getWheelbase() + "mm"));
        baseParams.add(new ChildText("行李箱容量(L)", carBasicConig.getTrunk_volume() + "L"));
        baseParams.add(new ChildText("整备质量(kg)", carBasicConig.getWeight() + "kg"));
        groups.add(new GroupText("基本参数", baseParams));

        // 构造发动机参数组
        ArrayList<ChildText> engineParams = new ArrayList<>();
        engineParams.add(new ChildText("排量(L)", carBasicConig.getEmission()));
        engineParams.add(new ChildText("进气形式", carBasicConig.getIntake()));
        engineParams.add(new ChildText("气缸", "L" + carBasicConig.getCylinders()));
        engineParams.add(new ChildText("配置机构", carBasicConig.getAdmission_gear()));
        engineParams.add(new ChildText("最大马力(ps)", carBasicConig.getMax_ps()));
        engineParams.add(new ChildText("最大扭矩(N*m)", carBasicConig.getMax_nm()));
        engineParams.add(new ChildText("燃料类型", carBasicConig.getFuel()));
        engineParams.add(new ChildText("燃油编号", carBasicConig.getFuel_grade()));
        engineParams.add(new ChildText("供油方式", carBasicConig.getFuel_supply_system()));
        engineParams.add(new ChildText("排放标准", carBasicConig.getEnvironmental_standards()));
        groups.add(new GroupText("发动机参数", engineParams));

        // 构造电动机参数组（条件添加）
        ArrayList<ChildText> motorParams = new ArrayList<>();
        EvConfig evConfig = carBasicConig.getConfig_ev();
        // The motor entries are filled whenever config_ev is present. The group is added only when
        // is_green is also "1", so a non-green car's motor data is dropped.
        if (evConfig != null) {
            motorParams.add(new ChildText("电机类型", evConfig.getEe_type()));
            motorParams.add(new ChildText("电机总功率(KW)", evConfig.getEe_total_power()));
            motorParams.add(new ChildText("电机总扭矩(N*m)", "L" + evConfig.getEe_total_torque()));
            motorParams.add(new ChildText("前电动机最大功率(KW)", evConfig.getEe_front_max_kw()));
            motorParams.add(new ChildText("前电动机最大扭矩(N*m)", evConfig.getEe_front_max_nm()));
            motorParams.add(new ChildText("后电动机最大功率(KW)", evConfig.getEe_after_max_kw()));
            motorParams.add(new ChildText("后电动机最大扭矩(N*m)", evConfig.getEe_after_max_nm()));
            motorParams.add(new ChildText("系统综合功率(KW)", evConfig.getEe_system_integrated_kw()));
            motorParams.add(new ChildText("系统综合扭矩(N*m)", evConfig.getEe_system_integrated_nm()));
            motorParams.add(new ChildText("驱动电机数", evConfig.getEe_driving_number()));
            motorParams.add(new ChildText("电机布局", evConfig.getEe_layout()));
            motorParams.add(new ChildText("电池类型", evConfig.getEe_battery_type()));
            motorParams.add(new ChildText("工信部纯电动续航里程(km)", evConfig.getEe_pure_electric_range()));
            motorParams.add(new ChildText("电池能量(kwh)", evConfig.getEe_battery_capacity()));
            motorParams.add(new ChildText("百公里耗电量(kwh/100km)", evConfig.getEe_power_consumption()));
            motorParams.add(new ChildText("电池组质保", evConfig.getEe_battery_quality_assurance()));
            motorParams.add(new ChildText("快充时间(小时)", evConfig.getEe_fast_charging_time()));
            motorParams.add(new ChildText("慢充时间(小时)", evConfig.getEe_slow_charging_time()));
            motorParams.add(new ChildText("快充电量(%)", evConfig.get_$Ee_fast_charge70()));
        }
        if ("1".equals(carBasicConig.getIs_green()) && evConfig != null) {
            groups.add(new GroupText("电动机参数", motorParams));
        }

        // 构造底盘及制动参数组
        ArrayList<ChildText> chassisParams = new ArrayList<>();
        chassisParams.add(new ChildText("驱动方式", carBasicConig.getDrive_mode()));
        chassisParams.add(new ChildText("助力类型", carBasicConig.getPower_type()));
        chassisParams.add(new ChildText("前悬挂类型", carBasicConig.getFront_suspension_type()));
        chassisParams.add(new ChildText("后悬挂类型", carBasicConig.getRear_suspension_type()));
        chassisParams.add(new ChildText("可变悬挂", carBasicConig.getVariable_suspension()));
        chassisParams.add(new ChildText("前制动类型", carBasicConig.getFront_brake_type()));
        chassisParams.add(new ChildText("后制动类型", carBasicConig.getRear_brake_type()));
        chassisParams.add(new ChildText("驻车制动类型", carBasicConig.getParking_brake_type()));
        chassisParams.add(new ChildText("前轮胎规格", carBasicConig.getFront_tire_specifications()));
        chassisParams.add(new ChildText("后轮胎规格", carBasicConig.getRear_tire_specifications()));
        groups.add(new GroupText("底盘及制动", chassisParams));

        // 构造安全配置组
        ArrayList<ChildText> safetyParams = new ArrayList<>();
        safetyParams.add(new ChildText("主副驾驶安全气囊", carBasicConig.getMaster_air_bag() + "#" + carBasicConig.getSub_air_bag(), true, true));
        safetyParams.add(new ChildText("前后排侧气囊", carBasicConig.getFront_side_air_bag() + "#" + carBasicConig.getRear_side_air_bag(), true, true));
        safetyParams.add(new ChildText("前后排头部气囊", carBasicConig.getFront_head_air_bag() + "#" + carBasicConig.getRear_head_air_bag(), true, true));
        safetyParams.add(new ChildText("胎压监测", carBasicConig.getTire_pressure_monitoring(), false, true));
        safetyParams.add(new ChildText("车内中控锁", carBasicConig.getCar_internal_lock(), false, true));
        safetyParams.add(new ChildText("无钥匙启动", carBasicConig.getKeyless_start_system(), false, true));
        safetyParams.add(new ChildText("儿童座椅接口", carBasicConig.getIsofix_child_seat_interfaces(), false, true));
        safetyParams.add(new ChildText("防抱死系统(ABS)", carBasicConig.getAbs(), false, true));
        safetyParams.add(new ChildText("车身稳定控制(ESP)", carBasicConig.getStability_control(), false, true));
        safetyParams.add(new ChildText("制动力辅助系统(BA)", carBasicConig.getBrake_assist(), false, true));
        groups.add(new GroupText("安全配置", safetyParams));

        // 构造外部配置组
        ArrayList<ChildText> externalParams = new ArrayList<>();
        externalParams.add(new ChildText("电动天窗", carBasicConig.getElectric_roof(), false, true));
        externalParams.add(new ChildText("全景天窗", carBasicConig.getPanoramic_roof(), false, true));
        externalParams.add(new ChildText("氙气大灯", carBasicConig.getLow_beam_lamp_new(), false, true));
        externalParams.add(new ChildText("LED大灯", carBasicConig.getLow_beam_lamp_new(), false, true));
        externalParams.add(new ChildText("日间行车灯", carBasicConig.getDaytime_running_light(), false, true));
        externalParams.add(new ChildText("自动头灯", carBasicConig.getAutomatic_headlights(), false, true));
        externalParams.add(new ChildText("前雾灯", carBasicConig.getFront_fog_lamp(), false, true));
        externalParams.add(new ChildText("前/后电动车窗", carBasicConig.getFront_electric_window() + "#" + carBasicConig.getRear_electric_window(), true, true));
        externalParams.add(new ChildText("后视镜电动调节", carBasicConig.getMirror_electric_adjustment(), false, true));
        externalParams.add(new ChildText("后视镜加热", carBasicConig.getMirror_heating(), false, true));
        groups.add(new GroupText("外部配置", externalParams));

        // 构造内部配置组
        ArrayList<ChildText> internalParams = new ArrayList<>();
        internalParams.add(new ChildText("真皮座椅", carBasicConig.getSeat_material()));
        internalParams.add(new ChildText("前/后座椅加热", carBasicConig.getFront_seat_heating() + "#" + carBasicConig.getRear_seat_heating(), true, true));
        internalParams.add(new ChildText("前/后座椅通风", carBasicConig.getFront_seat_ventilation() + "#" + carBasicConig.getRear_seat_ventilation(), true, true));
        internalParams.add(new ChildText("记忆座椅", carBasicConig.getElectric_seat_memory(), false, true));
        internalParams.add(new ChildText("多功能方向盘", carBasicConig.getMultifunction_steering_wheel(), false, true));
        internalParams.add(new ChildText("定速巡航", carBasicConig.getCruise(), false, true));
        internalParams.add(new ChildText("GPS导航", carBasicConig.getGps(), false, true));
        internalParams.add(new ChildText("前后驻车雷达", carBasicConig.getFront_parking_radar() + "#" + carBasicConig.getRear_parking_radar(), true, true));
        internalParams.add(new ChildText("倒车影像系统", carBasicConig.getReverse_video_image(), false, true));
        internalParams.add(new ChildText("空调控制方式", carBasicConig.getAir_conditioning_control_mode()));
        groups.add(new GroupText("内部配置", internalParams));

        LinearLayoutConfig tabConfig = new LinearLayoutConfig();
        tabConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        tabConfig.setZIndex(2);
        // 初始化适配器
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.updateGroups(groups);
        configAdapter.setListener(this::openConfigDetail);
    }

    /**
     * 初始化顶部标签栏
     */
    public final void initTabs(boolean hasLightSpot) {
        // Tab order is 检测, 车辆, optional 亮点, then 配置. With three tabs, 配置 has index 2 and is
        // handled by case 2 of onTabClick.
        List<String> tabList = new ArrayList<>();
        tabList.add("检测");
        tabList.add("车辆");
        if(hasLightSpot){
            tabList.add("亮点");
        }
        tabList.add("配置");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a BadgePagerTitleView. Its text is the tab name at the
                // same index, and a click is routed to onTabClick.
                BadgePagerTitleView strongTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView commonTitleView = new ColorTransitionPagerTitleView(context);
                commonTitleView.setNormalColor(Color.parseColor("#333333"));
                commonTitleView.setSelectedColor(Color.parseColor("#000000"));
                // The text size is defined as a pixel dimension and converted to sp, because
                // setTextSize is given the SP unit.
                commonTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.common_res_dimen_15px)));
                commonTitleView.setText(tabList.get(index));
                commonTitleView.setOnClickListener(v -> onTabClick(index,tabList,v));
                strongTitleView.setInnerPagerTitleView(commonTitleView);
                return strongTitleView;
            }

            // Each case sets scrollDistance to a value inside the matching band of the scroll
            // listener, so the next scroll event highlights the right tab. It then scrolls a list
            // position to sit just below the title bar. The positions assume one item per adapter
            // and three for the report item adapter, the same counting renderCarDetail does.
            private void onTabClick(int index,List<String> tabList,View view) {
                switch (index) {
                    case 0://检测
                        // 520dp is just past the 500dp pin threshold and below the first band, so
                        // the header stays pinned with state 0. Position 2 is the report adapter
                        // in the plain layout, or the summary or describe adapter in the detailed
                        // one.
                        scrollDistance = DensityUtil.dp2px(getContext(), 520.0f);
                        if(layoutManager!=null){
                            layoutManager.scrollToPositionWithOffset(2, titleBar.getHeight());
                        }
                        break;
                    case 1:
                        //车辆
                        if (summaryAdapter == null&& reportDescribeAdapter == null) {
                            scrollDistance = DensityUtil.dp2px(getContext(), 800.0f);
                            layoutManager.scrollToPositionWithOffset(3, titleBar.getHeight());
                        }else{
                            scrollDistance = DensityUtil.dp2px(getContext(), 1350.0f);
                            layoutManager.scrollToPositionWithOffset(8, titleBar.getHeight());
                        }
                        break;
                    case 2://亮点
                        // These distances equal the lower edge of band 2 in the scroll listener
                        // for the matching layout.
                        if (summaryAdapter == null&& reportDescribeAdapter == null) {
                            scrollDistance = DensityUtil.dp2px(getContext(), 1300.0f);
                        }else{
                            scrollDistance = DensityUtil.dp2px(getContext(), 1850.0f);
                        }
                        if(layoutManager!=null){
                            // Both cases count back from the end of the list. For example, the
                            // plain layout with light spots has itemPosition 8 and four tabs, so 8
                            // - 4 = 4, which is the light spot section. With three tabs,
                            // itemPosition is 7 and 7 - 3 = 4, the text module just before the
                            // configuration section.
                            if(tabList.size()==3){
                                layoutManager.scrollToPositionWithOffset(itemPosition-3, titleBar.getHeight());
                            }else {
                                layoutManager.scrollToPositionWithOffset(itemPosition - 4, titleBar.getHeight()); // 携带偏移量
                            }
                        }
                        break;
                    case 3://配置
                        if(layoutManager!=null){
                            // With four tabs, for example in the plain layout, 8 - 3 = 5 is the
                            // text module just above the configuration adapter. scrollDistance is
                            // left unchanged in this case.
                            layoutManager.scrollToPositionWithOffset(itemPosition-3, titleBar.getHeight());
                        }
                        break;
                    default:
                        break;
                }
                // 更新指示器
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0, 0);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 2dp line under the selected tab, offset by 1dp.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(context, 2));
                indicator.setXOffset(DensityUtil.dp2px(context, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * shutdown lets a running render finish but refuses new tasks. That is why onCarInfoLoaded
     * guards its submit with a catch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 dials the "tel" stored in USER_INFO. This path is separate from
        // showCallDialog, which dials through the PermissionDialogUtils callback.
        if (requestCode == 1) {
            // The stored number is read only after the grant arrives, and an empty value shows a
            // toast instead of dialing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // getSharedPreferences创建一个文件名:USER_INFO的存储文件,类型为私有
                SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String tel = sharedPreferences.getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtils.show(this,"获取不到手机号,无法拨打电话");
                } else {
                    Intent callIntent = AppUtils.createCallIntent(tel);
                    startActivity(callIntent);
                }
            } else {
                ToastUtils.show(this,"拒绝授权，无法拨打电话");
            }
        } else {
            // 将收到的权限处理交给系统处理
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTotalCountLoaded(String msg) {

    }

    /**
     * Also closes the loading dialog opened in loadDetailData, so a failed request does not leave
     * it on screen.
     */
    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(this,errorMsg);
        DialogHelper.dismissLoadingDialog();

    }

    @Override
    public void showPersonError(String error) {

    }

    /**
     * Must run right after setContentView. Every other method assumes these fields are set, and a
     * missing id in the layout would leave the field null.
     */
    public final void bindViews() {
        inOutRecordLayout = findViewById(R.id.rl_car_detail_info);
        shoppingCartLayout = findViewById(R.id.rl_car_detail_shop_car);
        cartButton = findViewById(R.id.img_car_detail_top_car);
        recyclerView = findViewById(R.id.activity_car_detail_new_recyclerView);
        magicIndicator = findViewById(R.id.activity_car_detail_new_magicIndicator);
        backIcon = findViewById(R.id.car_detail_back);
        shareButton = findViewById(R.id.img_car_detail_top_left);
        titleBar = findViewById(R.id.carDetailTop);
        bottomBar = findViewById(R.id.bottomBar);
        shoppingCountText = findViewById(R.id.shoppingCountText);
        salesStatusText = findViewById(R.id.salesStatusText);
        curatorLayout = findViewById(R.id.rl_car_detail_repository);
        saleStatusLayout = findViewById(R.id.rl_car_detail_sale_status);
    }

    /**
     * A confirm dialog whose call button asks for CALL_PHONE through PermissionDialogUtils. Only
     * on a grant is a dial intent built from phoneNumber and started.
     */
    public final void showCallDialog(String message, String phoneNumber) {
        // 使用 DialogHelper.showCenteredConfirmDialog 来显示拨号确认弹窗
        // params 依次为 小标题 和 主要提示信息，同时绑定按钮点击事件
        DialogHelper.showCenteredConfirmDialog(
                this,
                "呼叫?",
                message,
                "取消", "呼叫",
                new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {
            }

            // An empty number shows a warning and requests no permission.
            @Override
            public void onConfirm() {
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(CarDetailActivity.this,"电话号码获取失败");
                    return;
                }
                // 请求拨号权限
                PermissionDialogUtils.requestPermission(
                        CarDetailActivity.this,
                        Manifest.permission.CALL_PHONE,
                        new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                // 创建一个拨号意图，发起拨号
                                Intent callIntent = AppUtils.createCallIntent(phoneNumber);
                                CarDetailActivity.this.startActivity(callIntent);
                            }

                            @Override
                            public void onDenied() {
                                // 权限被拒绝的情况下的处理
                                ToastUtils.show(CarDetailActivity.this, "您拒绝了电话权限，无法拨打电话");
                            }
                        }
                );
            }
        }
        );
    }


    /**
     * Moves parsing and adapter building off the UI thread. renderCarDetail posts its own UI work.
     * The loading dialog is dismissed by a runnable posted after renderCarDetail returns, so it
     * runs after showContent. The catch covers submission failures, such as a rejected task after
     * onDestroy has shut the executor down.
     */
    @Override
    public void onCarInfoLoaded(Object data) {
        try {
            executor.execute(new BackgroundTask(1) {
                @Override
                public void run() {
                    // 车辆数据
                    JSONObject jsonObject = (JSONObject) data;
                    renderCarDetail(jsonObject);
                    CarDetailActivity.this.runOnUiThread(DialogHelper::dismissLoadingDialog);
                }
            });
        } catch (Exception e) {
            ToastUtils.show(this,"数据解析出错");
            DialogHelper.dismissLoadingDialog();
        }
    }

    /**
     * Values of the response's "type" field. Types 5 and 6 share CarDetailBeanType5, and any other
     * value is parsed as type 2.
     */
    private static final String TYPE_2 = "2";
    private static final String TYPE_3 = "3";
    private static final String TYPE_4 = "4";
    private static final String TYPE_5 = "5";
    private static final String TYPE_6 = "6";

    /**
     * 渲染车辆详情
     *
     * @param jsonObject 车辆详情数据
     */
    public final void renderCarDetail(JSONObject jsonObject) {
        // The pool is sized to keep at most 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);// 设置回收池最大值
        try {
            Gson gson = new Gson();
            // The whole response is re-parsed into a Gson tree so that it can be bound to
            // whichever bean class the type selects.
            JsonElement reportJson = new JsonParser().parse(jsonObject.toString());
            // getString and getJSONObject throw JSONException when the field is missing. The catch
            // at the end then posts showDataError and nothing is attached.
            reportType = jsonObject.getString("type");
            JSONObject carInfoObj = jsonObject.getJSONObject("car_info");
            reportName = jsonObject.getString("report_name");
            shareUrl = jsonObject.getString("share_url");
            // car_info is also parsed on its own. This copy drives the light spots and
            // showContent, while each case builds its adapters from the car_info inside the
            // type-specific bean.
            CarInfoBean carInfoBean = gson.fromJson(carInfoObj.toString(), CarInfoBean.class);
            cartStatus = jsonObject.getInt("cart_status");
            typeName =  carInfoBean.getType_name();
            if (reportType != null) {
                // Every case follows the same order: carousel, info adapters, policy data with
                // is_warranty copied in, report section, transfer notice, configuration, then
                // bottom buttons posted to the UI thread. A null bean or car_info breaks out with
                // those adapters not built.
                switch (reportType) {
                    case TYPE_5:
                    case TYPE_6:
                    CarDetailBeanType5 carDetailBeanType5 = gson.fromJson(reportJson, CarDetailBeanType5.class);
                    if(carDetailBeanType5 == null)
                        break;
                    CarInfoBean carInfo = carDetailBeanType5.getCar_info();
                    if(carInfo == null)
                        break;
                    initCycleAdapter(carInfo);
                    initInfoAdapter(carInfo);
                        policyData = carInfo.getPolicy_data();
                        policyData.getCommission().setIs_warranty(carInfo.getIs_warranty());
                    // A non-empty detection_report selects the detailed section: summary or
                    // describe, then model, items and summary-to. Without a summary or describe
                    // adapter only the plain report adapter is built.
                    if(carDetailBeanType5.getDetection_report()!=null&&carDetailBeanType5.getDetection_report().size()>0){
                        initReportSection(carDetailBeanType5,reportType);
                    }
                    if(summaryAdapter == null&& reportDescribeAdapter == null){
                        //非细项检测类型,显示检测介绍
                        initReportType5(carDetailBeanType5);
                    }
                    initTransferNotice(policyData);
                    initConfigAdapter(carInfo.getCarBasicConig());
                    postBottomButtons(carInfo.getSale_type_name(),carInfo.getSale_type_name());
                    break;
                    case TYPE_4:
                    CarDetailBeanType4 carDetailBeanType4 = gson.fromJson(reportJson, CarDetailBeanType4.class);
                    if(carDetailBeanType4 == null)
                        break;
                    CarInfoBean carInfo1 = carDetailBeanType4.getCar_info();
                    if(carInfo1 == null)
                        break;
                    initCycleAdapter(carInfo1);
                    initInfoAdapter(carInfo1);
                        policyData = carInfo1.getPolicy_data();
                        policyData.getCommission().setIs_warranty(carInfo1.getIs_warranty());
                    initReportType4(carDetailBeanType4);
                    initTransferNotice(policyData);
                    initConfigAdapter(carInfo1.getCarBasicConig());
                    postBottomButtons(carInfo1.getSale_type_name(),carInfo1.getSale_type_name());
                    break;
                    case TYPE_3:
                    CarDetailBeanType3 carDetailBeanType3 = gson.fromJson(reportJson, CarDetailBeanType3.class);
                    if(carDetailBeanType3 == null)
                        break;
                    CarInfoBean carInfo2 = carDetailBeanType3.getCar_info();
                    if(carInfo2 == null)
                        break;
                    initCycleAdapter(carInfo2);
                    initInfoAdapter(carInfo2);
                        policyData = carInfo2.getPolicy_data();
                        policyData.getCommission().setIs_warranty(carInfo2.getIs_warranty());
                    initReportType3(carDetailBeanType3);
                    initTransferNotice(policyData);
                    initConfigAdapter(carInfo2.getCarBasicConig());
                    postBottomButtons(carInfo2.getSale_type_name(),carInfo2.getSale_type_name());
                    break;
                    case TYPE_2:
                    CarDetailBeanType2 carDetailBeanType2 = gson.fromJson(reportJson, CarDetailBeanType2.class);
                    if(carDetailBeanType2 == null)
                        break;
                    CarInfoBean carInfo3 = carDetailBeanType2.getCar_info();
                    if(carInfo3 == null)
                        break;
                    initCycleAdapter(carInfo3);
                    initInfoAdapter(carInfo3);
                        policyData = carInfo3.getPolicy_data();
                        policyData.getCommission().setIs_warranty(carInfo3.getIs_warranty());
                    initReportType2(carDetailBeanType2);
                    initTransferNotice(policyData);
                    initConfigAdapter(carInfo3.getCarBasicConig());
                    postBottomButtons(carInfo3.getSale_type_name(),carInfo3.getSale_type_name());
                    break;
                    // For unknown types, reportType is rewritten to "2" before the carousel is
                    // built. The carousel, the list assembly and the report screen choice then all
                    // treat the car as type 2.
                    default:
                        //尝试用2的类解析一次
                    CarDetailBeanType2 carDetailBean = gson.fromJson(reportJson, CarDetailBeanType2.class);
                    if(carDetailBean == null)
                        break;
                    reportType = TYPE_2;
                    CarInfoBean carInfo4 = carDetailBean.getCar_info();
                    if(carInfo4 == null)
                        break;
                    initCycleAdapter(carInfo4);
                        policyData = carInfo4.getPolicy_data();
                        policyData.getCommission().setIs_warranty(carInfo4.getIs_warranty());
                    initInfoAdapter(carInfo4);
                    initReportType2(carDetailBean);
                    initTransferNotice(policyData);
                    initConfigAdapter(carInfo4.getCarBasicConig());
                    postBottomButtons(carInfo4.getSale_type_name(),carInfo4.getSale_type_name());
                    break;
                }
            }

            // The text module between the light spots and the configuration section, with 10dp
            // dividers.
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setOrientation(VirtualLayoutManager.VERTICAL);
            linearLayoutConfig.setDividerHeight(DensityUtil.dp2px(this, 10));
            CarDetailLinearLayoutAdapter linearLayoutAdapter = new CarDetailLinearLayoutAdapter(this, linearLayoutConfig);
            adapterList = new LinkedList<>();
            //添加检测具体数据适配器
            itemPosition = 0;
            adapterCount=0;
            adapterList.add(cycleAdapter);
            itemPosition++;
            adapterCount++;

            adapterList.add(contentAdapter);
            itemPosition++;
            adapterCount++;
            //添加厂商检测报告
            if (summaryAdapter == null&& reportDescribeAdapter == null) {
                adapterList.add(reportAdapter);
                itemPosition++;
            } else {
                //添加检测介绍
                if(StringUtils.isNotEmpty(reportType) && TYPE_5.equals(reportType)){
                    adapterList.add(summaryAdapter);
                }else if(StringUtils.isNotEmpty(reportType) && TYPE_6.equals(reportType)){
                    adapterList.add(reportDescribeAdapter);
                }
                adapterCount++;
                itemPosition++;

                adapterList.add(reportModelAdapter);
                adapterCount++;
                itemPosition++;

                // At this point adapterCount is 4: cycle, content, summary or describe, and model.
                // That number becomes the report item adapter's view type.
                reportItemAdapter.setViewType(adapterCount);
                adapterList.add(reportItemAdapter);
                // The report item adapter counts as three positions. The tab offsets and the
                // 1350/1850dp thresholds depend on this count.
                itemPosition++;
                itemPosition++;
                itemPosition++;

                adapterList.add(reportSummaryToAdapter);
                itemPosition++;
            }
            adapterList.add(infoAdapter);
            itemPosition++;

            // Built from the top-level car_info. A null result drops the section here and removes
            // the 亮点 tab in showContent.
            CarLightSpotAdapter lightSpotAdapter = createLightSpotAdapter(carInfoBean);
            if (lightSpotAdapter != null) {
                //添加车辆亮点
                adapterList.add(lightSpotAdapter);
                itemPosition++;
            }
            // 添加文本模块
            adapterList.add(linearLayoutAdapter);
            itemPosition++;
            // 添加配置模块
            adapterList.add(configAdapter);
            itemPosition++;

            // The transfer notice shows its detail part only when the commission's
            // transfer_deposit is non-empty.
            boolean isShowDetail;
            if(StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())
                    && StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())
                    && StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())){
                isShowDetail = false;
            }else {
                isShowDetail = true;
            }
            transferNoticeAdapter.setShowDetail(isShowDetail);

            adapterList.add(transferNoticeAdapter);
            itemPosition++;

            // Views are touched only on the UI thread, so attaching the finished adapter list is
            // posted there.
            runOnUiThread(() -> showContent(carInfoBean,lightSpotAdapter));
        } catch (Exception e) {
            runOnUiThread(this::showDataError);
            e.printStackTrace();
        }

    }

    /**
     * Builds the plain report adapter for type 5 and type 6 cars without detailed items. A missing
     * summary leaves summaryType as "", which takes the third-party branch. "完成检测" loads the full
     * car info; any other value loads only third_party_report. When car_info or summary is null,
     * the adapter is left without report data.
     */
    public final void initReportType5(CarDetailBeanType5 carDetailBean) {
        LinearLayoutConfig configBaseInfo = new LinearLayoutConfig();
        configBaseInfo.setOrientation(VirtualLayoutManager.VERTICAL);
        configBaseInfo.setZIndex(2);
        String summaryType="";
        try {
            summaryType = carDetailBean.getCar_info().getSummary().getSummary_type();
        }catch (Exception e){
            e.printStackTrace();
        }
        reportAdapter = new CarReportLayoutAdapter(this, configBaseInfo, carId,summaryType,reportName);
        if("完成检测".equals(summaryType)){
            reportAdapter.setCarInfoType5(carDetailBean.getCar_info());
        }else {
            if(carDetailBean.getCar_info()==null||carDetailBean.getCar_info().getSummary()==null)return;
            reportAdapter.setThirdPartyReport(carDetailBean.getCar_info().getSummary().getThird_party_report());
        }

    }
    /**
     * Same as the type 5 version, but completed reports go through setCarInfoType4 with the type 4
     * car info.
     */
    public final void initReportType4(CarDetailBeanType4 carDetailBean) {
        LinearLayoutConfig configBaseInfo = new LinearLayoutConfig();
        configBaseInfo.setOrientation(VirtualLayoutManager.VERTICAL);
        configBaseInfo.setZIndex(2);
        String summaryType="";
        try {
            summaryType = carDetailBean.getCar_info().getSummary().getSummary_type();
        }catch (Exception e){
            e.printStackTrace();
        }
        reportAdapter = new CarReportLayoutAdapter(this, configBaseInfo,carId,summaryType,reportName);
        if("完成检测".equals(summaryType)){
            reportAdapter.setCarInfoType4(carDetailBean.getCar_info());
        }else {
            if(carDetailBean.getCar_info()==null||carDetailBean.getCar_info().getSummary()==null)return;
            reportAdapter.setThirdPartyReport(carDetailBean.getCar_info().getSummary().getThird_party_report());
        }
    }

    /**
     * Same as the type 5 version, but completed reports go through setCarInfoType3 with the type 3
     * car info.
     */
    public final void initReportType3(CarDetailBeanType3 carDetailBean) {
        LinearLayoutConfig configBaseInfo = new LinearLayoutConfig();
        configBaseInfo.setOrientation(VirtualLayoutManager.VERTICAL);
        configBaseInfo.setZIndex(2);
        String summaryType="";
        try {
            summaryType = carDetailBean.getCar_info().getSummary().getSummary_type();
        }catch (Exception e){
            e.printStackTrace();
        }
        reportAdapter = new CarReportLayoutAdapter(this,configBaseInfo, carId,summaryType,reportName);
        if("完成检测".equals(summaryType)){
            reportAdapter.setCarInfoType3(carDetailBean.getCar_info());
        }else {
            if(carDetailBean.getCar_info()==null||carDetailBean.getCar_info().getSummary()==null)return;
            reportAdapter.setThirdPartyReport(carDetailBean.getCar_info().getSummary().getThird_party_report());
        }
    }

    /**
     * Used both for type 2 and for unknown types. Completed reports go through setCarInfoType2,
     * and any other summary type falls back to third_party_report.
     */
    public final void initReportType2(CarDetailBeanType2 carDetailBean) {
        LinearLayoutConfig configBaseInfo = new LinearLayoutConfig();
        configBaseInfo.setOrientation(VirtualLayoutManager.VERTICAL);
        configBaseInfo.setZIndex(2);
        String summaryType = "";
        try {
            summaryType = carDetailBean.getCar_info().getSummary().getSummary_type();
        }catch (Exception e){
            e.printStackTrace();
        }
        reportAdapter = new CarReportLayoutAdapter(this,configBaseInfo, carId,summaryType,reportName);
        if("完成检测".equals(summaryType)){
            reportAdapter.setCarInfoType2(carDetailBean.getCar_info());
        }else {
            if(carDetailBean.getCar_info()==null||carDetailBean.getCar_info().getSummary()==null)return;
            reportAdapter.setThirdPartyReport(carDetailBean.getCar_info().getSummary().getThird_party_report());
        }
    }
    /**
     * Splits the picture list into two parallel lists in the same order: the src values for the
     * bottom and the name values for the top. The first picture's thumb becomes thumbUrl for
     * sharing. A null or empty list leaves both lists empty and thumbUrl unchanged.
     */
    public void initCycleAdapter(CarInfoBean carInfo) {
        ArrayList<String> urlBottomList = new ArrayList<>();
        ArrayList<String> urlTopList = new ArrayList<>();
        List<CarInfoBean.PicBean> pic = carInfo.getPic();
        if (pic != null&&pic.size()>0) {
            thumbUrl = pic.get(0).getThumb();
            for (CarInfoBean.PicBean imgUrl : pic) {
                urlBottomList.add(imgUrl.getSrc());
                urlTopList.add(imgUrl.getName());

            }
        }
        LinearLayoutConfig tabCommonConfig = new LinearLayoutConfig();
        tabCommonConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        tabCommonConfig.setMargin(0, 0, 0, 0);
        tabCommonConfig.setZIndex(2);
        cycleAdapter = new CarDetailCycleViewLayoutAdapter(this, tabCommonConfig, reDetectionId, detectionId, reportType,carInfo,urlTopList, urlBottomList) {

            // Every bound item is given full width and a height that wraps its content, replacing
            // whatever layout params the item had.
            @Override
            public void onBindViewHolder(CarDetailCycleViewLayoutAdapter.MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // 宽度铺满，高度自适应内容
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
    }
    /**
     * Returns null for a null or empty hl_config_arr. renderCarDetail and showContent treat null
     * as "no light spot section and no 亮点 tab".
     */
    public final CarLightSpotAdapter createLightSpotAdapter(CarInfoBean carInfoBean) {
        // 创建亮点适配器，无亮点时返回 null
        if (carInfoBean.getHl_config_arr() != null && carInfoBean.getHl_config_arr().size() != 0) {
            CarLightSpotAdapter lightSpotAdapter = new CarLightSpotAdapter(this);
            lightSpotAdapter.replaceSpots(carInfoBean.getHl_config_arr());
            return lightSpotAdapter;
        }
        return null;
    }

    public final void initDescribeAdapter(ReportSummaryDescribeBean describe) {
        // A null describe leaves reportDescribeAdapter null. If summaryAdapter is also null,
        // renderCarDetail falls back to the plain report layout, and the item and summary-to
        // adapters built alongside are not added.
        if(describe==null)return;
        LinearLayoutConfig describeConfig = new LinearLayoutConfig();
        describeConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        describeConfig.setZIndex(2);
        reportDescribeAdapter = new ReportDescribeAdapter(this,describeConfig,describe);

    }
    /**
     * Walks detection_report twice. New groups are built from each report's son list and old
     * groups from son_old_data, so both lists have the same length and order and carry the same
     * report. The head list keeps reports positioned at 骨架, 外观 or 内饰 in response order. For
     * example, positions [外观, 发动机, 骨架] give [外观, 骨架].
     */
    public final void initReportItems(CarDetailBeanType5 bean,String reportType) {
        String carType = reportType;
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        ArrayList<ReportDetailGroup> newGroups = new ArrayList<>();
        ArrayList<ReportDetailGroup> oldGroups = new ArrayList<>();
        ArrayList<CarDetailBeanType5.DetectionReport> headList = new ArrayList<>();
        for (int i = 0; i < bean.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport reportItem = bean.getDetection_report().get(i);
            ReportDetailGroup newGroup = new ReportDetailGroup("",reportItem.getSon());
            newGroup.setDetectionReport(reportItem);
            newGroups.add(newGroup);
            //筛选首部详情
            if("骨架".equals(reportItem.getPosition())){
                headList.add(reportItem);
            }
            if("外观".equals(reportItem.getPosition())){
                headList.add(reportItem);
            }
            if("内饰".equals(reportItem.getPosition())){
                headList.add(reportItem);
            }
        }
        for (int i = 0; i < bean.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport reportItem = bean.getDetection_report().get(i);
            ReportDetailGroup oldGroup = new ReportDetailGroup("",reportItem.getSon_old_data());
            oldGroup.setDetectionReport(reportItem);
            oldGroups.add(oldGroup);
        }
        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setCarType(carType);
        reportModelAdapter.setReports(headList);

        // adapterCount here still holds its value from before renderCarDetail's reset: 0 on the
        // first render. renderCarDetail later overrides it with setViewType.
        reportItemAdapter = new ReportItemAdapter(newGroups,oldGroups,adapterCount,getContext(),layoutConfig);

        reportItemAdapter.setReportKey(carId);
    }

    public final void initSummaryToAdapter(CarDetailBeanType5 carDetailBean) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        layoutConfig.setZIndex(2);
        // The link row that opens the full report. It shows the red re-detection text only when
        // reDetectionId and isReDetection are both non-empty and isReDetection is "1"; every other
        // case shows the gold full-report text.
        reportSummaryToAdapter = new ReportSummaryToAdapter(this, layoutConfig, reDetectionId) {

            @Override
            public void onBindViewHolder(@NonNull ReportSummaryToAdapter.ViewHolder holder, int position) {
                if (StringUtils.isNotEmpty(reDetectionId) && StringUtils.isNotEmpty(isReDetection)) {
                    if ("1".equals(isReDetection)) {
                        holder.summaryText.setText("查看详细复检报告>");
                        holder.summaryText.setTextColor(Color.parseColor("#ff4444"));
                    } else {
                        holder.summaryText.setText("查看完整检测报告>");
                        holder.summaryText.setTextColor(Color.parseColor("#D8B54C"));
                    }
                } else {
                    holder.summaryText.setText("查看完整检测报告>");
                    holder.summaryText.setTextColor(Color.parseColor("#D8B54C"));
                }
                holder.itemView.setOnClickListener(v -> openReportDetail(carDetailBean,v));
            }
            // reportType is read when the user clicks, so a "6" set by renderCarDetail opens the
            // sixth-style screen and anything else opens the new-style one. The VIN is added only
            // for cars whose is_green is "1". The caller's fromPage extra is passed on unchanged.
            private void openReportDetail(CarDetailBeanType5 carDetailBean, View view) {
                Intent reportIntent;
                if (StringUtils.isNotEmpty(reportType) && reportType.equals("6")) {
                    reportIntent = new Intent(CarDetailActivity.this.getContext(), ReportDetailSixthActivity.class);
                } else {
                    reportIntent = new Intent(CarDetailActivity.this.getContext(), ReportDetailNewActivity.class);
                }
                reportIntent.putExtra("car_id", carId);
                if("1".equals(carDetailBean.getCar_info().getCarBasicConig().getIs_green())){
                    reportIntent.putExtra("vin", carDetailBean.getCar_info().getVin_show());
                }
                reportIntent.putExtra("detection_id", detectionId);
                reportIntent.putExtra("re_detection_id", reDetectionId);
                reportIntent.putExtra("car_order_id", carOrderId);
                reportIntent.putExtra("type", "1");
                reportIntent.putExtra("report_name", reportName);
                reportIntent.putExtra("fromPage", CarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));
                reportIntent.putExtra("is_re_detection", isReDetection);
                CarDetailActivity.this.startActivity(reportIntent);
            }
        };
    }
    /**
     * A null car_info leaves summaryAdapter null. For a type 5 car that also lacks a describe
     * adapter, renderCarDetail then uses the plain report layout.
     */
    public final void initSummaryAdapter(CarDetailBeanType5 carDetailBean) {
        if(carDetailBean.getCar_info()==null)return;
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setOrientation(VirtualLayoutManager.VERTICAL);
        layoutConfig.setZIndex(2);
        layoutConfig.setDividerHeight(DensityUtil.dp2px(this, 10));
        summaryAdapter = new ReportSummaryAdapter(this,layoutConfig,reDetectionId,carDetailBean.getCar_info());

    }
    /**
     * Called only for types 5 and 6 with a non-empty detection_report. It builds the summary
     * adapter for type 5 or the describe adapter for type 6, then the item and summary-to adapters
     * for either type.
     */
    public final void initReportSection(CarDetailBeanType5 carDetailBean,String type) {
        if(carDetailBean == null)return;
        if(StringUtils.isNotEmpty(type) && TYPE_5.equals(type)){
            initSummaryAdapter(carDetailBean);
        }else if(StringUtils.isNotEmpty(type) && TYPE_6.equals(type)){
            initDescribeAdapter(carDetailBean.getReport_summary());
        }
        initReportItems(carDetailBean,type);
        initSummaryToAdapter(carDetailBean);
    }

    //顶部基本信息返回
    @Override
    public void onBasicInfoLoaded(Object data) {
        // Converts the response to CarBasicInfo through a Gson tree. The label becomes "销售状态(…)"
        // around the sales status. showContent checks that text for "不可售", so the order in which
        // the two responses arrive changes the cart visibility.
        JSONObject obj = (JSONObject) data;
        Gson gson = new Gson();
        JsonElement basicJson = new JsonParser().parse(String.valueOf(obj));
        CarBasicInfo basic = gson.fromJson(basicJson.getAsJsonObject().toString(),CarBasicInfo.class);

        salesStatusText.setText("销售状态(" + basic.getSales_status() + ")");
        // The curator row is clickable only after this response. When the bottom bar is hidden
        // this request is never sent, so the row stays inert.
        curatorLayout.setOnClickListener(v -> callWarehouseCurator(basic,v));
    }

    // 监听 RecyclerView 的滚动事件
    public final void setupScrollListener() {
        // The offset is accumulated from scroll deltas rather than measured. Tab jumps therefore
        // overwrite it, and reaching the top resets it so the drift does not build up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // Below 500dp the header is unpinned. On the first crossing, headerPinned is still
                // false, so no band is computed and scrollState keeps its old value; the bands
                // start on the next event.
                if (scrollDistance > DensityUtil.dp2px(getContext(), 500.0f)) {
                    int oldState = scrollState;
                    if (headerPinned) {
                        float  reportThreshold ;
                        float  configThreshold ;
                        if (summaryAdapter == null&& reportDescribeAdapter == null) {
                            reportThreshold = DensityUtil.dp2px(getContext(), 800.0f);
                            configThreshold = DensityUtil.dp2px(getContext(), 1300.0f);
                        } else {
                            reportThreshold = DensityUtil.dp2px(getContext(), 1350.0f);
                            configThreshold = DensityUtil.dp2px(getContext(), 1850.0f);
                        }
                        // For example, in the plain layout a distance equal to 900dp falls between
                        // 800 and 1300dp and gives band 1 (车辆). 1300dp or more gives band 2, and
                        // anything less gives band 0.
                        if (scrollDistance >= reportThreshold && scrollDistance < configThreshold) {
                            scrollState = 1;
                        } else if (scrollDistance >= configThreshold) {
                            scrollState = 2;
                        } else {
                            scrollState = 0;
                        }
                        // 如果状态没有改变，则避免重复更新
                        if (scrollState == oldState) {
                            return;
                        }
                    }
                    headerPinned = true;
                } else {
                    headerPinned = false;
                }
                // At the very top, the header is unpinned and the distance reset whatever the
                // accumulated sum says. This check runs after the band logic, so it wins.
                if (!recyclerView.canScrollVertically(-1)) {
                    headerPinned = false;
                    scrollDistance = 0;
                }
                // 根据滚动状态控制顶部显示
                if (headerPinned) {
                    // The cart icon has four variants: in or out of the cart, crossed with the
                    // pinned or unpinned title bar. onCartAdded and onCartRemoved pick
                    // from the same set.
                    if (cartStatus == 1) {
                        cartButton.setImageResource(R.mipmap.like_icon);
                    } else {
                        cartButton.setImageResource(R.mipmap.cart_add_dark);
                    }
                    backIcon.setImageResource(R.mipmap.back_black_icon);
                    shareButton.setImageResource(R.mipmap.share_black_icon);
                    magicIndicator.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundColor(Color.WHITE);
                    // Band 0, 1 or 2 is pushed to the indicator as the selected tab. With three
                    // tabs, band 2 selects 配置.
                    magicIndicator.onPageSelected(scrollState);
                    magicIndicator.onPageScrolled(scrollState, 0, 0);
                } else {
                    if (cartStatus == 1) {
                        cartButton.setImageResource(R.mipmap.tab_cart_selected);
                    } else {
                        cartButton.setImageResource(R.mipmap.tab_cart_normal);
                    }
                    backIcon.setImageResource(R.mipmap.back_white_icon);
                    shareButton.setImageResource(R.mipmap.share_white_arrow_up);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }

            }
        });
        // These two row clicks do not depend on scrolling; they are bound here so that they are
        // set at the same point in onCreate.
        inOutRecordLayout.setOnClickListener(this::openInOutRecord);
        shoppingCartLayout.setOnClickListener(this::openShoppingCart);

    }


    /**
     * A count of 0 hides the badge and clears its text. Any other value is shown as a number.
     */
    public final void refreshShoppingBadge() {
        if (shoppingCount == 0) {
            shoppingCountText.setText("");
            shoppingCountText.setVisibility(View.INVISIBLE);
        } else {
            shoppingCountText.setVisibility(View.VISIBLE);
            shoppingCountText.setText(String.valueOf(shoppingCount));
        }
    }

    /**
     * renderCarDetail calls this from the executor thread, so the view changes are posted to the
     * UI thread.
     */
    public final void postBottomButtons(String saleTypeName, String saleType) {
        runOnUiThread(() -> updateBottomButtons(saleTypeName, saleType));
    }

    public final void loadDetailData() {
        // This dialog is closed either by showError or by the runnable that onCarInfoLoaded posts
        // after rendering.
        DialogHelper.showLoadingDialog(this);
        String carInfoUrl = "https://www.carstore.example/app/WarehouseAPI/car_condition_details?uid=" + userId + "&car_id=" + carId;
        // For a re-detection, the type and is_re_detection extras and the detection and order ids
        // are appended to the query, so the server returns that detection's report.
        if (StringUtils.isNotEmpty(reDetectionId)) {
            //复检数据
            String newType = getIntent().getStringExtra("type");
            String reDetection = getIntent().getStringExtra("is_re_detection");
            carInfoUrl = carInfoUrl + "&re_detection_id=" + reDetectionId + "&detection_id=" + detectionId + "&car_order_id=" + carOrderId + "&type=" + newType + "&is_re_detection=" + reDetection;
        }
        presenter.loadCarInfo(carInfoUrl,token);
        // 获取本地存储的购物车数量
        shoppingCount = PreferenceUtils.getInt(getContext(),"SHOPPING_NUM",0);
        // 刷新购物车显示
        refreshShoppingBadge();

        String totalCountUrl = "https://www.carstore.example/app/WarehouseAPI/shopping_cart_index?uid=" + userId;
        presenter.loadTotalCount(totalCountUrl,token);
        // 再次从缓存读取购物车数量
        shoppingCount = PreferenceUtils.getInt(getContext(),"SHOPPING_NUM",0);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindShareButton(){
        shareButton.setOnClickListener(v -> {
            showShareDialog(v);
        });
    }
}
