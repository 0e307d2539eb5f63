/*
 * Shows one car's detail page as a single vertical list made of vlayout sub-adapters. onCreate
 * reads the car and inspection ids from the Intent and asks the presenter for basic info, user
 * info and the condition details. onCarInfoLoaded parses the details on a one-thread executor:
 * parseCarDetail builds one adapter per section according to the report type and collects them in
 * `adapters` in display order. It then posts setupContent to the UI thread, which attaches the
 * DelegateAdapter and the tab navigator. The scroll listener and the tab clicks share
 * scrollOffset, scrollState and itemCount to keep the title tabs in step with the list, and the
 * cart callbacks keep cartStatus, shoppingCount and the badge current.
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
import androidx.annotation.Nullable;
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

/**
 * Acts as its own CarSourceDetailView, so the presenter's network results come back through the
 * on...Loaded, onCart... and show...Error methods below.
 */
public class PackingCarDetailActivity extends MVPBaseActivity<CarSourceDetailView, CarDetailPresenter> implements CarSourceDetailView {

    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    public ImageView backIcon;
    public ImageView shareButton;
    public ImageView cartButton;
    public RelativeLayout titleLayout;
    public RelativeLayout recordLayout;
    public RelativeLayout cartLayout;
    public LinearLayout bottomLayout;
    public TextView cartBadge;
    public RelativeLayout callLayout;
    public RelativeLayout saleStatusLayout;

    /**
     * Cached number of cars in the cart. It is read from the SHOPPING_NUM preference and written
     * back after each successful add or remove.
     */
    public int shoppingCount;
    /**
     * Set once the list has scrolled past 500dp and cleared again at the top. It chooses between
     * the dark icons on a white bar and the light icons on a transparent bar, including the cart
     * icon set in the cart callbacks.
     */
    public boolean titleVisible = false;
    /**
     * Thumbnail of the first car picture, filled in by setupCycleView. It is used as the share
     * image in every share action.
     */
    public String thumbUrl;
    public String typeName;
    /**
     * Number of list rows built by parseCarDetail. The report item adapter counts as three rows
     * and every other adapter as one. Tab clicks count back from this total to find the light-spot
     * and configuration rows.
     */
    public int itemCount;
    public String shareUrl;
    public String reportName;

    public String carId;
    public String detectionId;
    public String reDetectionId;
    public String carOrderId;
    public String isReDetection;

    /**
     * Report type from the JSON "type" field. The default branch of parseCarDetail rewrites any
     * unrecognised value to "2", so later checks see "2" for those responses.
     */
    public String reportType;
    /**
     * Position of the report item adapter among the adapters added before it. It is handed to
     * ReportItemAdapter as its view type.
     */
    public int adapterIndex;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;

    public CarInfoContentLayoutAdapter infoContentAdapter;
    public CarInfoLayoutAdapter infoLayoutAdapter;
    public CarDetailCycleViewLayoutAdapter cycleViewAdapter;
    public CarReportLayoutAdapter reportLayoutAdapter;
    public CarConfigurationAdapter configurationAdapter;
    public ReportItemAdapter reportItemAdapter;
    public ReportModelAdapter reportModelAdapter;
    public ReportSummaryToAdapter reportSummaryToAdapter;
    public ReportSummaryAdapter reportSummaryAdapter;
    public ReportDescribeAdapter reportDescribeAdapter;
    public CarTransferNoticeAdapter transferNoticeAdapter;
    public CarInfoBean.PolicyDataBean policyData;
    /**
     * Order in this list is the order of rows on screen. The scroll thresholds and the tab scroll
     * positions assume this order.
     */
    public List<DelegateAdapter.Adapter> adapters;
    /**
     * Running sum of vertical scroll deltas in pixels. It is reset to 0 when the list reaches its
     * top, and a tab click sets it to that tab's threshold.
     */
    public int scrollOffset;
    /**
     * Tab index (0, 1 or 2) derived from scrollOffset. The listener compares it with the previous
     * value to skip redundant title updates.
     */
    public int scrollState;
    /**
     * 1 when the car is already in the cart, otherwise 0. It picks the add or the delete endpoint
     * in toggleShoppingCart and the cart icon variant.
     */
    public int cartStatus;
    /**
     * One worker thread parses detail responses one at a time, so two parses never build adapters
     * at the same moment. Pending tasks wait in an unbounded PriorityBlockingQueue, which without
     * a comparator orders its elements by their natural ordering.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(
            1, 1, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>()
    );
    public TextView salesStatusText;

    /**
     * Must run right after setContentView. Every other method uses these view fields without null
     * checks.
     */
    public final void bindViews() {
        recordLayout = findViewById(R.id.layout_record);
        cartLayout = findViewById(R.id.layout_shopping_car);
        cartButton = findViewById(R.id.btn_shopping_car);
        recyclerView = findViewById(R.id.car_info_list);
        magicIndicator = findViewById(R.id.magic_indicator);
        backIcon = findViewById(R.id.car_info_back);
        shareButton = findViewById(R.id.car_info_share);
        titleLayout = findViewById(R.id.car_source_title_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        cartBadge = findViewById(R.id.tv_shopping_num);
        salesStatusText = findViewById(R.id.tv_sales_status);
        callLayout = findViewById(R.id.layout_call);
        saleStatusLayout = findViewById(R.id.layout_sale_status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packing_car_detail);

        bindViews();
        // Share starts hidden. bindShareButton later only attaches its click handler and does not
        // change its visibility.
        shareButton.setVisibility(View.GONE);

        // When offline the method returns before reading any ids or sending any request, so the
        // page stays empty apart from the toast.
        boolean connected = NetworkUtil.isNetworkAvailable();
        if(!connected) {
            ToastUtils.show(this,"似乎与互联网断开了连接");
            return;
        }

        // The ids are strings from the caller's extras. A non-empty re_detection_id makes
        // loadDetailData add the inspection parameters to the details request.
        carId = getIntent().getStringExtra("car_id");
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        isReDetection = getIntent().getStringExtra("is_re_detection");

        // isShowBottom defaults to true. When it is false the bottom bar is hidden and basic info
        // is never requested, so the sales status text and the call button's click handler are
        // never set.
        if(!getIntent().getBooleanExtra("isShowBottom",true)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // userId and token are inherited from the base activity. The response arrives in
            // onBasicInfoLoaded.
            String url = "https://www.usedcarhub.example/Carm1/WarehouseAPI/car_detail?uid=" + userId + "&car_id=" + carId;
            presenter.loadBasicInfo(url, token);
        }

        // The user info request is sent only when no user name is cached. Its callback,
        // onPersonInfoLoaded, has an empty body.
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String userName = preferences.getString("USER_NAME", "");
        if ("".equals(userName)) {
            String reqUrl = "https://www.usedcarhub.example/Carm1/WarehouseAPI/get_user_info?uid=" + userId;
            presenter.loadPersonInfo(reqUrl, token);
        }

        // Without a car id there is no layout manager, no listeners and no details request, so
        // nothing below runs.
        if (carId == null) {
            ToastUtils.show(this, "无法获取车id");
            return;
        }

        // Must be set before setupContent, because the DelegateAdapter built there is constructed
        // from this same layout manager.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        setupListeners();
        loadDetailData();
    }

    /**
     * Shows the loading dialog. It is closed by the background parse task after parseCarDetail
     * finishes, or by showError when a request fails.
     */
    public final void loadDetailData() {
        DialogHelper.showLoadingDialog(this);

        String url = "https://www.usedcarhub.example/Carm1/WarehouseAPI/car_condition_details?uid=" + userId + "&car_id=" + carId;
        // The inspection, order and type parameters are appended only for a re-inspection.
        // Otherwise the request carries just uid and car_id.
        if (StringUtils.isNotEmpty(reDetectionId)) {
            String type = getIntent().getStringExtra("type");
            String isReDetection = getIntent().getStringExtra("is_re_detection");
            url = url + "&re_detection_id=" + reDetectionId
                    + "&detection_id=" + detectionId
                    + "&car_order_id=" + carOrderId
                    + "&type=" + type
                    + "&is_re_detection=" + isReDetection;
        }

        presenter.loadCarInfo(url, token);
        // The badge shows the cached count at once. onTotalCountLoaded has an empty body, so the
        // cart index request does not change the count here.
        shoppingCount = PreferenceUtils.getInt(getContext(), "SHOPPING_NUM", 0);
        updateShoppingBadge();

        String reqUrl = "https://www.usedcarhub.example/Carm1/WarehouseAPI/shopping_cart_index?uid=" + userId;
        presenter.loadTotalCount(reqUrl, token);
        shoppingCount = PreferenceUtils.getInt(getContext(), "SHOPPING_NUM", 0);
    }

    public final void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is in pixels, so scrollOffset only estimates the distance from the top. That
                // is why it is forced back to 0 when the list cannot scroll up any further.
                scrollOffset += dy;
                // The title bar switches at 500dp. On a screen with density 3 that is 1500px.
                if (scrollOffset > DensityUtil.dp2px(getContext(), 500)) {
                    int lastState = scrollState;

                    // The tab index is worked out only once the title is already showing. The
                    // first crossing of 500dp just turns the bar on, and later scrolls pick the
                    // tab.
                    if (titleVisible) {
                        // 根据滚动距离确定当前选中的标签
                        float range1, range2;
                        // When a type 5 or 6 summary section sits above the vehicle section, both
                        // thresholds move down by 550dp. At 900dp, for example, the list selects
                        // tab 1 without a summary but still tab 0 with one.
                        if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                            range1 = DensityUtil.dp2px(getContext(), 800);
                            range2 = DensityUtil.dp2px(getContext(), 1300);
                        } else {
                            range1 = DensityUtil.dp2px(getContext(), 1350);
                            range2 = DensityUtil.dp2px(getContext(), 1850);
                        }

                        if (scrollOffset >= range1 && scrollOffset < range2) {
                            scrollState = 1;
                        } else if (scrollOffset >= range2) {
                            scrollState = 2;
                        } else {
                            scrollState = 0;
                        }

                        // Leaving here when the tab has not changed skips re-setting icons and the
                        // indicator on every scroll event inside the same section.
                        if (scrollState == lastState) {
                            return;
                        }
                    }

                    titleVisible = true;
                } else {
                    titleVisible = false;
                }

                // At the top the accumulated offset is zeroed, so drift in the summed deltas
                // cannot keep the title showing.
                if (!recyclerView.canScrollVertically(-1)) {
                    titleVisible = false;
                    scrollOffset = 0;
                }

                if (titleVisible) {
                    if (cartStatus == 1) {
                        cartButton.setImageResource(R.drawable.shopping_car_title_selected);
                    } else {
                        cartButton.setImageResource(R.drawable.fenxiang_title);
                    }
                    backIcon.setImageResource(R.drawable.back_b);
                    shareButton.setImageResource(R.drawable.share_h);
                    magicIndicator.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundColor(Color.WHITE);
                    // There is no ViewPager behind the indicator, so the selected tab is pushed to
                    // it by hand: select the page, then scroll it with a zero fraction to move the
                    // underline.
                    magicIndicator.onPageSelected(scrollState);
                    magicIndicator.onPageScrolled(scrollState, 0.0F, 0);

                } else {
                    if (cartStatus == 1) {
                        cartButton.setImageResource(R.drawable.shopping_car_selected);
                    } else {
                        cartButton.setImageResource(R.drawable.fenxiang);
                    }
                    backIcon.setImageResource(R.drawable.back);
                    shareButton.setImageResource(R.drawable.share_w);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleLayout.setBackground(null);
                }
            }
        });

        recordLayout.setOnClickListener(this::openInOutRecord);
        cartLayout.setOnClickListener(this::openShoppingCart);
    }

    private void openInOutRecord(View v) {
        Intent intent = new Intent(this, InOutRecordInfoActivity.class);
        intent.putExtra("car_id", carId);
        startActivity(intent);
    }

    private void openShoppingCart(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromPage", "ShoppingCarFragment");
        intent.putExtra("shopping_type", 0);
        startActivity(intent);
    }

    /**
     * A count of 0 clears and hides the badge. Any other value, such as 3, is shown as its text.
     */
    public final void updateShoppingBadge() {
        if (shoppingCount == 0) {
            cartBadge.setText("");
            cartBadge.setVisibility(View.INVISIBLE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(String.valueOf(shoppingCount));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful parse, hence the null check.
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }

    // 1. 基本信息回调
    @Override
    public void onBasicInfoLoaded(Object basicInfo) {
        // The JSONObject is turned into a string, parsed with JsonParser and serialised again
        // before Gson maps it onto CarBasicInfo.
        JSONObject response = (JSONObject) basicInfo;
        Gson gson = new Gson();
        CarBasicInfo parsed = gson.fromJson(
                new JsonParser().parse(String.valueOf(response)).getAsJsonObject().toString(),
                CarBasicInfo.class
        );
        String saleStatus = parsed.getSales_status();
        // setupContent reads this text to decide whether to hide the cart when it looks for "不可售".
        // If the details are shown before this callback runs, that check sees the layout's initial
        // text instead.
        salesStatusText.setText("销售状态(" + saleStatus + ")");
        // The click handler captures this parsed bean, so the dialog always uses the curator and
        // phone from this response.
        callLayout.setOnClickListener(v -> callWarehouse(parsed, v));
    }

    @Override
    public void onTotalCountLoaded(String message) {

    }

    @Override
    public void onPersonInfoLoaded(Object carInfo) {

    }

    // 2. 车辆详情回调
    @Override
    public void onCarInfoLoaded(Object data) {
        // Parsing runs on the executor, away from the UI thread. The catch only covers a rejected
        // submission, because parseCarDetail catches its own errors and the loading dialog is
        // closed after the parse either way.
        try {
            executor.execute(new BackgroundTask(1) {
                @Override
                public void run() {
                    parseCarDetail((JSONObject) data);
                    // 切换回主线程关闭加载框
                    runOnUiThread(DialogHelper::dismissLoadingDialog);
                }
            });
        } catch (Exception e) {
            ToastUtils.show(this, "数据解析出错");
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void showPersonError(String message) {

    }

    /**
     * Runs on the executor thread. It fills the adapter fields and `adapters`, and touches views
     * only through runOnUiThread, via runSalesStatus and setupContent.
     */
    public final void parseCarDetail(JSONObject data) {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        try {
            Gson gson = new Gson();
            JsonElement root = new JsonParser().parse(data.toString());
            // type, car_info, report_name, share_url and cart_status are all required. If any is
            // missing, getString or getInt throws JSONException, the catch below shows the
            // data-error toast, and no list is attached.
            reportType = data.getString("type");
            JSONObject carInfo = data.getJSONObject("car_info");
            reportName = data.getString("report_name");
            shareUrl = data.getString("share_url");
            CarInfoBean basicInfo = gson.fromJson(carInfo.toString(), CarInfoBean.class);
            cartStatus = data.getInt("cart_status");
            typeName = basicInfo.getType_name();
            // A null type skips every builder below.
            if (reportType != null) {
                switch (reportType) {
                    // Types "5" and "6" share one path. They differ only in which summary adapter
                    // setupReports builds.
                    case "6":
                    case "5": {
                        CarDetailBeanType5 type5 = gson.fromJson(root, CarDetailBeanType5.class);
                        if (type5 != null) {
                            CarInfoBean carInfoBean = type5.getCar_info();
                            if (carInfoBean != null) {
                                setupCycleView(carInfoBean);
                                setupInfoLayout(carInfoBean);
                                policyData = carInfoBean.getPolicy_data();
                                // policy_data and its commission must be present. A null here
                                // throws, which the outer catch turns into the data-error toast.
                                policyData.getCommission().setIs_warranty(carInfoBean.getIs_warranty());
                                // The detailed report sections are built only when
                                // detection_report is non-empty.
                                if (type5.getDetection_report() != null && type5.getDetection_report().size() > 0) {
                                    setupReports(type5, reportType);
                                }
                                // When neither a summary nor a describe adapter was built, the
                                // plain report card is used instead. The same null test later
                                // decides the adapter order and the scroll thresholds.
                                if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                                    setupReportType5(type5);
                                }
                                setupTransferNotice(policyData);
                                setupConfiguration(carInfoBean.getCarBasicConig());
                                // Posts the sales-status work to the UI thread ahead of
                                // setupContent, which is posted later in this same parse.
                                runSalesStatus(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
                            }
                        }
                        break;
                    }
                    case "4": {
                        CarDetailBeanType4 type4 = gson.fromJson(root, CarDetailBeanType4.class);
                        if (type4 != null) {
                            CarInfoBean carInfoBean = type4.getCar_info();
                            if (carInfoBean != null) {
                                setupCycleView(carInfoBean);
                                setupInfoLayout(carInfoBean);
                                policyData = carInfoBean.getPolicy_data();
                                policyData.getCommission().setIs_warranty(carInfoBean.getIs_warranty());
                                setupReportType4(type4);
                                setupTransferNotice(policyData);
                                setupConfiguration(carInfoBean.getCarBasicConig());
                                runSalesStatus(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
                            }
                        }
                        break;
                    }
                    case "3": {
                        CarDetailBeanType3 type3 = gson.fromJson(root, CarDetailBeanType3.class);
                        if (type3 != null) {
                            CarInfoBean carInfoBean = type3.getCar_info();
                            if (carInfoBean != null) {
                                setupCycleView(carInfoBean);
                                setupInfoLayout(carInfoBean);
                                policyData = carInfoBean.getPolicy_data();
                                policyData.getCommission().setIs_warranty(carInfoBean.getIs_warranty());
                                setupReportType3(type3);
                                setupTransferNotice(policyData);
                                setupConfiguration(carInfoBean.getCarBasicConig());
                                runSalesStatus(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
                            }
                        }
                        break;
                    }
                    case "2": {
                        CarDetailBeanType2 type2 = gson.fromJson(root, CarDetailBeanType2.class);
                        if (type2 != null) {
                            CarInfoBean carInfoBean = type2.getCar_info();
                            if (carInfoBean != null) {
                                setupCycleView(carInfoBean);
                                setupInfoLayout(carInfoBean);
                                policyData = carInfoBean.getPolicy_data();
                                policyData.getCommission().setIs_warranty(carInfoBean.getIs_warranty());
                                setupReportType2(type2);
                                setupTransferNotice(policyData);
                                setupConfiguration(carInfoBean.getCarBasicConig());
                                runSalesStatus(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
                            }
                        }
                        break;
                    }
                    // Any other type is parsed as type 2, and reportType becomes "2" before
                    // setupCycleView, so the cycle view and all later checks see "2".
                    default: {
                        CarDetailBeanType2 type2 = gson.fromJson(root, CarDetailBeanType2.class);
                        if (type2 != null) {
                            reportType = "2";
                            CarInfoBean carInfoBean = type2.getCar_info();
                            if (carInfoBean != null) {
                                setupCycleView(carInfoBean);
                                policyData = carInfoBean.getPolicy_data();
                                policyData.getCommission().setIs_warranty(carInfoBean.getIs_warranty());
                                setupInfoLayout(carInfoBean);
                                setupReportType2(type2);
                                setupTransferNotice(policyData);
                                setupConfiguration(carInfoBean.getCarBasicConig());
                                runSalesStatus(carInfoBean.getSale_type_name(), carInfoBean.getSale_type_name());
                            }
                        }
                    }
                }
            }

            // One spacer row with a 10dp bottom margin. It sits just above the configuration
            // section, and the configuration tab scrolls to it.
            LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
            layoutConfig.setItemCount(1);
            layoutConfig.setMarginBottom(DensityUtil.dp2px(this,10));
            CarDetailLinearLayoutAdapter linearLayoutAdapter = new CarDetailLinearLayoutAdapter(this,layoutConfig);

            // The list is rebuilt on each parse. Without light spots the plain path yields 7 rows:
            // cycle, content, report, info, spacer, configuration, transfer. The summary path
            // yields 11: cycle, content, summary, model, three item rows, link, info, spacer,
            // configuration, transfer.
            adapters = new LinkedList<>();
            adapterIndex = 0;
            itemCount = 0;
            adapters.add(cycleViewAdapter);
            itemCount++;
            adapterIndex++;
            adapters.add(infoContentAdapter);
            itemCount++;
            adapterIndex++;

            if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                adapters.add(reportLayoutAdapter);
                itemCount++;
            } else {
                // Type "5" shows the summary adapter and type "6" the describe adapter. Both count
                // as one row in the same slot.
                if(StringUtils.isNotEmpty(reportType) && "5".equals(reportType)) {
                    adapters.add(reportSummaryAdapter);
                } else if(StringUtils.isNotEmpty(reportType) && "6".equals(reportType)) {
                    adapters.add(reportDescribeAdapter);
                }
                adapterIndex++;
                itemCount++;

                adapters.add(reportModelAdapter);
                adapterIndex++;
                itemCount++;

                // Here adapterIndex is 4, after the cycle, content, summary or describe, and model
                // adapters. It replaces the value given to the constructor in setupReportItems.
                reportItemAdapter.setViewType(adapterIndex);
                adapters.add(reportItemAdapter);
                // The report item adapter counts as three rows, which is why the vehicle tab jumps
                // to row 8 on this path.
                itemCount += 3;

                adapters.add(reportSummaryToAdapter);
                itemCount++;
            }

            adapters.add(infoLayoutAdapter);
            itemCount++;
            // With light spots present there is one more row, and setupNavigator adds a fourth
            // tab.
            CarLightSpotAdapter lightSpotAdapter = createLightSpotAdapter(basicInfo);
            if (lightSpotAdapter != null) {
                adapters.add(lightSpotAdapter);
                itemCount++;
            }

            adapters.add(linearLayoutAdapter);
            itemCount++;

            adapters.add(configurationAdapter);
            itemCount++;

            // The notice shows its detail part only when the commission carries a transfer
            // deposit.
            boolean showTransferDetail = !(StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())
                                            && StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())
                                            && StringUtils.isEmpty(policyData.getCommission().getTransfer_deposit())
            );
            transferNoticeAdapter.setShowDetail(showTransferDetail);

            adapters.add(transferNoticeAdapter);
            itemCount++;

            // RecyclerView and view work must happen on the main thread. The light-spot adapter is
            // copied into an effectively final local so the lambda can capture it.
            PackingCarDetailActivity activity = PackingCarDetailActivity.this;
            CarLightSpotAdapter finalLightSpotAdapter = lightSpotAdapter;
            activity.runOnUiThread(() -> setupContent(basicInfo, finalLightSpotAdapter));
        } catch (Exception ex) {
            PackingCarDetailActivity activity = PackingCarDetailActivity.this;
            activity.runOnUiThread(() -> activity.showDataError());
            ex.printStackTrace();
        }
    }

    // 3. 购物车添加回调
    @Override
    public void onCartAdded(int status, Object response) {
        if (status == 200) {
            // The local broadcast lets other screens reload the cart. It is sent for every request
            // that returns 200, even when the JSON status then reports a failure.
            if (MainActivity.getLocalBroadcastManager()!=null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));
            }
            JSONObject obj = (JSONObject) response;
            try {
                if (obj.getInt("status") == 200) {
                    shoppingCount++;
                    PreferenceUtils.putInt(getContext(), "SHOPPING_NUM", shoppingCount);
                    cartBadge.setText("" + shoppingCount);
                    cartStatus = 1;
                    // Result code 126 tells the calling screen that the cart changed.
                    setResult(126, new Intent());
                    // Picks the icon that matches the current title bar state, the same pair the
                    // scroll listener uses.
                    if (titleVisible) {
                        cartButton.setImageResource(R.drawable.shopping_car_title_selected);
                    } else {
                        cartButton.setImageResource(R.drawable.shopping_car_selected);
                    }
                    ToastUtils.show(this, "成功添加购物车");
                } else {
                    ToastUtils.show(this, obj.getString("msg"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                ToastUtils.show(this, "数据获取异常，请稍后再试");
            }
        } else {
            ToastUtils.show(this, response.toString());
        }
    }

    // 4. 购物车删除回调
    @Override
    public void onCartRemoved(int status, Object response) {
        if (status == 200) {
            if (MainActivity.getLocalBroadcastManager()!=null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));
            }
            JSONObject obj = (JSONObject) response;
            try {
                if (obj.getInt("status") == 200) {
                    shoppingCount--;
                    PreferenceUtils.putInt(getContext(), "SHOPPING_NUM", shoppingCount);
                    cartBadge.setText("" + shoppingCount);
                    setResult(126, new Intent());
                    cartStatus = 0;
                    if (titleVisible) {
                        cartButton.setImageResource(R.drawable.fenxiang_title);
                    } else {
                        cartButton.setImageResource(R.drawable.fenxiang);
                    }
                    ToastUtils.show(this, "已从购物车移除该车");
                } else {
                    ToastUtils.show(this, obj.getString("msg"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                ToastUtils.show(this, ex.getMessage());
            }
        } else {
            ToastUtils.show(this, response.toString());
        }
    }

    /**
     * Numbers longer than 6 characters are split into groups of 3, 3 and the rest, so an 11-digit
     * number becomes 3, 3 and 5 digits. Shorter ones are kept as they are, and the spaced form is
     * what is dialled.
     */
    private void callWarehouse(CarBasicInfo car, View v) {
        String tel = car.getWarehouse_tel();
        String boxTel = tel;
        if (StringUtils.isNotEmpty(boxTel) && boxTel.length() > 6) {
            boxTel = boxTel.substring(0, 3) + " " + boxTel.substring(3, 6) + " " + boxTel.substring(6);
        }

        showCallDialog("确定呼叫库管:" + car.getWarehouse_curator(), boxTel);
    }

    /**
     * Called from the executor thread during parsing, so the view changes are posted to the UI
     * thread.
     */
    public final void runSalesStatus(String saleType, String saleTypeName) {
        PackingCarDetailActivity activity = PackingCarDetailActivity.this;
        activity.runOnUiThread(() -> {
            activity.applySalesStatus(saleType, saleTypeName);
        });
    }

    /**
     * The cart button gets its click handler only here, so tapping it before a detail parse has
     * finished does nothing.
     */
    private void applySalesStatus(String saleType, String saleTypeName) {
        cartButton.setOnClickListener(v ->
                toggleShoppingCart(saleType, v)
        );
        // "无需销售" gets a yellow tag and no cart button. In that case no handler is attached to the
        // sale-status row.
        if (StringUtils.isNotEmpty(saleType) && "无需销售".equals(saleType)) {
            salesStatusText.setText("无需销售");
            saleStatusLayout.setBackgroundColor(Color.parseColor("#F2E381"));
            salesStatusText.setTextColor(Color.parseColor("#BCB05C"));
            cartButton.setVisibility(View.GONE);
        } else {
            saleStatusLayout.setOnClickListener(this::openSaleStatus);
            // For "竞拍" the cart button is hidden but the sale-status row still opens
            // SaleStatusActivity.
            if (StringUtils.isNotEmpty(saleTypeName) && "竞拍".equals(saleTypeName)) {
                cartButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Repeats the sale-type checks as toasts. For any other type it sends add when cartStatus is 0
     * and delete otherwise, and the presenter receives the target under the "url" key along with
     * the ids.
     */
    private void toggleShoppingCart(String saleType, View v) {
        if (StringUtils.isNotEmpty(saleType) && "无需销售".equals(saleType)) {
            ToastUtils.show(this, "该车无需销售，无法加入购物车");
        } else if (StringUtils.isNotEmpty(saleType) && "竞拍".equals(saleType)) {
            ToastUtils.show(this, "该车销售类型为竞拍，无法加入购物车");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("car_id", carId);
            params.put("uid", userId);
            params.put("token", token);
            if (cartStatus == 0) {
                params.put("url", "https://www.usedcarhub.example/Carm1/WarehouseAPI/add_shopping_cart");
                presenter.addShoppingCart(params);
            } else {
                params.put("url", "https://www.usedcarhub.example/Carm1/WarehouseAPI/del_shopping_cart");
                presenter.deleteShoppingCart(params);
            }
        }
    }

    private void openSaleStatus(View v) {
        Intent intent = new Intent(this, SaleStatusActivity.class);
        intent.putExtra("car_id", carId);
        startActivity(intent);
    }

    private void showDataError() {
        ToastUtils.show(this, "数据有误");
    }

    /**
     * Built during parsing from the policy data. The detail flag is set later in parseCarDetail.
     */
    public final void setupTransferNotice(CarInfoBean.PolicyDataBean data) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        transferNoticeAdapter = new CarTransferNoticeAdapter(this, layoutConfig, data);
    }

    /**
     * Runs on the UI thread after applySalesStatus, since both are posted from the same parse in
     * that order, so the cart visibility set here is the one that stands. Cars whose project name
     * is "增量项目" always show the cart layout.
     */
    private void setupContent(CarInfoBean info, CarLightSpotAdapter lightSpotAdapter) {
        if ("增量项目".equals(info.getBelong_project_name())){
            cartLayout.setVisibility(View.VISIBLE);
        } else {
            if (salesStatusText.getText().toString().contains("不可售")){
                cartLayout.setVisibility(View.GONE);
            } else {
                cartLayout.setVisibility(View.VISIBLE);
            }
        }
        // The cart button shows only when the cart layout is visible and the caller did not ask to
        // hide the bottom bar.
        boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        if (cartLayout.getVisibility() == View.VISIBLE && isShowBottom) {
            cartButton.setVisibility(View.VISIBLE);
        } else {
            cartButton.setVisibility(View.INVISIBLE);
        }
        // Uses the layout manager set in onCreate. setAdapters lays the sections out in the order
        // of `adapters`.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        setupNavigator(lightSpotAdapter != null);
        bindShareButton();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindShareButton() {
        shareButton.setOnClickListener(this::showShareDialog);
    }

    /**
     * Builds three tabs, or four when light spots exist. Adjust mode spreads them across the bar's
     * width.
     */
    public final void setupNavigator(boolean hasLightSpot) {
        final List<String> titles = new ArrayList<>();
        titles.add("检测");
        titles.add("车辆");
        if (hasLightSpot) {
            titles.add("亮点");
        }
        titles.add("配置");

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(context, 2));
                indicator.setXOffset(DensityUtil.dp2px(context, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                // The dp_16 dimension is turned into px and then into sp so the text size scales
                // with the font setting.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.dp_16)));
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> onTabClicked(i,titles,v));

                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            // Each tab sets scrollOffset to its section's threshold, so the scroll listener
            // derives the same tab after the jump, and offsets the target row by the title bar
            // height. Tab 0 uses 520dp, just past the 500dp title threshold.
            private void onTabClicked(int i,List<String> titles,View v) {
                switch (i) {
                    case 0: {
                        scrollOffset = DensityUtil.dp2px(getContext(), 520);
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(2, titleLayout.getHeight());
                        }
                        break;
                    }
                    case 1: {
                        if (reportSummaryAdapter == null && reportDescribeAdapter==null) {
                            scrollOffset = DensityUtil.dp2px(getContext(), 800);
                            // On the plain path row 3 is the vehicle info: cycle 0, content 1,
                            // report 2, info 3.
                            layoutManager.scrollToPositionWithOffset(3, titleLayout.getHeight());
                        } else {
                            scrollOffset = DensityUtil.dp2px(getContext(), 1350);
                            // On the summary path the info row is 8: cycle, content, summary,
                            // model, three item rows and the link come first.
                            layoutManager.scrollToPositionWithOffset(8, titleLayout.getHeight());
                        }
                        break;
                    }
                    case 2: {
                        if (reportSummaryAdapter == null && reportDescribeAdapter==null) {
                            scrollOffset = DensityUtil.dp2px(getContext(), 1300);
                        } else {
                            scrollOffset = DensityUtil.dp2px(getContext(), 1850);
                        }
                        if (layoutManager != null) {
                            // Three titles means tab 2 is configuration, so itemCount - 3 lands on
                            // the spacer, row 4 of 7. With four titles tab 2 is light spots:
                            // itemCount - 4 gives 8 - 4 = 4, the light-spot row.
                            if (titles.size() == 3) {
                                layoutManager.scrollToPositionWithOffset(itemCount - 3, titleLayout.getHeight());
                            } else {
                                layoutManager.scrollToPositionWithOffset(itemCount - 4, titleLayout.getHeight());
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (layoutManager != null) {
                            // Only reached with four tabs, where itemCount - 3 is the spacer just
                            // above the configuration, row 5 of 8.
                            layoutManager.scrollToPositionWithOffset(itemCount - 3, titleLayout.getHeight());
                        }
                        break;
                    }
                }
                magicIndicator.onPageSelected(i);
                magicIndicator.onPageScrolled(i, 0.0F, 0);
            }
        });

        magicIndicator.setNavigator(navigator);
    }

    /**
     * Both the content adapter and the info adapter read from the same bean. The content row goes
     * near the top of the list and the info row after the report section.
     */
    public final void setupInfoLayout(CarInfoBean bean) {
        infoContentAdapter = createInfoContentAdapter(bean);
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        infoLayoutAdapter = new CarInfoLayoutAdapter(this, layoutConfig, bean);
    }

    /**
     * Picture sources and names are collected as two parallel lists. An empty or null picture list
     * leaves thumbUrl as it was and gives the cycle view empty lists.
     */
    public void setupCycleView(CarInfoBean basicInfo) {
        ArrayList<String> carImageNames = new ArrayList<>();
        ArrayList<String> carImageUrls = new ArrayList<>();

        List<CarInfoBean.PicBean> imageList = basicInfo.getPic();
        if (imageList != null && imageList.size() > 0) {
            thumbUrl = imageList.get(0).getThumb();
            for (CarInfoBean.PicBean image : imageList) {
                carImageUrls.add(image.getSrc());
                carImageNames.add(image.getName());
            }
        }
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setPadding(0, 0, 0, 0);
        layoutConfig.setZIndex(2);

        // Receives reportType as it stands when called, which in the default branch is already
        // "2".
        cycleViewAdapter = new CarDetailCycleViewLayoutAdapter(this, layoutConfig, reDetectionId, detectionId, reportType, basicInfo, carImageNames, carImageUrls) {
            @Override
            public void onBindViewHolder(MainViewHolder mainHolder, int position) {
                super.onBindViewHolder(mainHolder, position);
                // 设置 ViewHolder 中的 itemView 宽度和高度
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // New full-width, wrap-height layout params on every bind make the row fill the
                // list's width.
                mainHolder.itemView.setLayoutParams(layoutParams);
            }
        };
    }

    /**
     * If any link in the summary chain is null, the exception is caught and summaryType stays "".
     * With "完成检测" the adapter gets the whole car info, otherwise only the third-party report when
     * a summary exists.
     */
    public final void setupReportType2(CarDetailBeanType2 type2) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        String summaryType = "";
        try {
            summaryType = type2.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, layoutConfig, carId, summaryType, reportName);
        if ("完成检测".equals(summaryType)) {
            reportLayoutAdapter.setCarInfoType2(type2.getCar_info());
        } else {
            if (type2.getCar_info() != null && type2.getCar_info().getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(type2.getCar_info().getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same flow as setupReportType2 for the type 3 bean.
     */
    public final void setupReportType3(CarDetailBeanType3 type3) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        String summaryType = "";
        try {
            summaryType = type3.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, layoutConfig, carId, summaryType, reportName);
        if ("完成检测".equals(summaryType)) {
            reportLayoutAdapter.setCarInfoType3(type3.getCar_info());
        } else {
            if (type3.getCar_info() != null && type3.getCar_info().getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(type3.getCar_info().getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same flow as setupReportType2 for the type 4 bean.
     */
    public final void setupReportType4(CarDetailBeanType4 type4) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        String summaryType = "";
        try {
            summaryType = type4.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, layoutConfig, carId, summaryType, reportName);
        if ("完成检测".equals(summaryType)) {
            reportLayoutAdapter.setCarInfoType4(type4.getCar_info());
        } else {
            if (type4.getCar_info() != null && type4.getCar_info().getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(type4.getCar_info().getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same flow for type 5 and 6 data. It is used only when no summary or describe adapter was
     * built.
     */
    public final void setupReportType5(CarDetailBeanType5 type5) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        String summaryType = "";
        try {
            summaryType = type5.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, layoutConfig, carId, summaryType, reportName);
        if ("完成检测".equals(summaryType)) {
            reportLayoutAdapter.setCarInfoType5(type5.getCar_info());
        } else {
            if (type5.getCar_info() != null && type5.getCar_info().getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(type5.getCar_info().getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Type "5" builds the summary adapter from car_info and type "6" the describe adapter from
     * report_summary. Every non-null call then builds the report items and the full-report link.
     */
    public final void setupReports(CarDetailBeanType5 type5,String type) {
        if (type5 == null) {
            return;
        }
        if(StringUtils.isNotEmpty(type) && "5".equals(type)) {
            setupReportSummary(type5);
        } else if(StringUtils.isNotEmpty(type) && "6".equals(type)) {
            setupReportDescribe(type5.getReport_summary());
        }
        setupReportItems(type5,type);
        setupReportSummaryTo(type5);
    }

    /**
     * Leaves reportDescribeAdapter unset when report_summary is null.
     */
    public final void setupReportDescribe(ReportSummaryDescribeBean bean) {
        if(bean==null) {
            return;
        }
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        reportDescribeAdapter = new ReportDescribeAdapter(this, layoutConfig, bean);
    }

    /**
     * Leaves reportSummaryAdapter unset when car_info is null.
     */
    public final void setupReportSummary(CarDetailBeanType5 type5) {
        if (type5.getCar_info() == null) {
            return;
        }
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        layoutConfig.setMarginBottom(DensityUtil.dp2px(this,10));
        reportSummaryAdapter = new ReportSummaryAdapter(this, layoutConfig, reDetectionId, type5.getCar_info());
    }

    /**
     * groups and oldGroups hold one entry per detection report in the same order, built from the
     * current and the old child data. reps keeps only the reports whose position is "骨架", "外观" or
     * "内饰".
     */
    public final void setupReportItems(CarDetailBeanType5 type5,String type) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);

        List<ReportDetailGroup> groups = new ArrayList<>();
        List<ReportDetailGroup> oldGroups = new ArrayList<>();

        ArrayList<CarDetailBeanType5.DetectionReport> reps = new ArrayList<>();
        for (int i = 0; i < type5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport childReport = type5.getDetection_report().get(i);
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup("", childReport.getSon());
            reportDetailGroup.setDetectionReport(childReport);
            groups.add(reportDetailGroup);

            if ("骨架".equals(childReport.getPosition())) {
                reps.add(childReport);
            }
            if ("外观".equals(childReport.getPosition())) {
                reps.add(childReport);
            }
            if ("内饰".equals(childReport.getPosition())) {
                reps.add(childReport);
            }
        }

        for (int i = 0; i < type5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport childReport = type5.getDetection_report().get(i);
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup("", childReport.getSon_old_data());
            reportDetailGroup.setDetectionReport(childReport);
            oldGroups.add(reportDetailGroup);
        }

        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setCarType(type);
        reportModelAdapter.setReports(reps);

        // Gets the current adapterIndex, which parseCarDetail later overwrites through setViewType
        // once the list order is known.
        reportItemAdapter = new ReportItemAdapter(
                groups,
                oldGroups,
                adapterIndex,
                getContext(),
                layoutConfig
        );
        reportItemAdapter.setReportKey(carId);
    }

    public final void setupReportSummaryTo(CarDetailBeanType5 type5) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        reportSummaryToAdapter = new ReportSummaryToAdapter(this, layoutConfig, reDetectionId) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The red re-inspection wording appears only when there is a re-detection id and
                // is_re_detection is "1".
                if (StringUtils.isNotEmpty(reDetectionId) && StringUtils.isNotEmpty(isReDetection) && "1".equals(isReDetection)) {
                    holder.summaryText.setText("查看详细复检报告>");
                    holder.summaryText.setTextColor(Color.parseColor("#ff4444"));
                } else {
                    holder.summaryText.setText("查看完整检测报告>");
                    holder.summaryText.setTextColor(Color.parseColor("#D8B54C"));
                }
                holder.itemView.setOnClickListener(this::openReportDetail);
            }

            private void openReportDetail(View v) {
                Intent intent;
                // Type "6" opens ReportDetailSixthActivity and any other type opens
                // ReportDetailNewActivity, both with the same extras.
                if(StringUtils.isNotEmpty(reportType) && reportType.equals("6")) {
                    intent = new Intent(PackingCarDetailActivity.this.getContext(), ReportDetailSixthActivity.class);
                } else {
                    intent = new Intent(PackingCarDetailActivity.this.getContext(), ReportDetailNewActivity.class);
                }
                intent.putExtra("car_id", carId);
                // The VIN is passed only when is_green is "1".
                if("1".equals(type5.getCar_info().getCarBasicConig().getIs_green())) {
                    intent.putExtra("vin",type5.getCar_info().getVin_show());
                }
                intent.putExtra("detection_id", detectionId);
                intent.putExtra("re_detection_id", reDetectionId);
                intent.putExtra("car_order_id", carOrderId);
                intent.putExtra("type", "1");
                intent.putExtra("report_name", reportName);
                intent.putExtra("fromPage", PackingCarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));
                intent.putExtra("is_re_detection", isReDetection);
                PackingCarDetailActivity.this.startActivity(intent);
            }
        };
    }

    /**
     * Builds the configuration groups in a fixed order: basic, engine, optional electric motor,
     * chassis, safety, exterior, interior. Rows that pair two values join them with "#" and pass
     * true as the first flag.
     */
    public final void setupConfiguration(CarBasicConigBean carBasic) {
        ArrayList<GroupText> groupTextList = new ArrayList<>();

        List<ChildText> basicParams = new ArrayList<>();
        basicParams.add(new ChildText("厂商", carBasic.getFactory_name()));
        basicParams.add(new ChildText("产地", carBasic.getProduced_place()));
        basicParams.add(new ChildText("发动机", carBasic.getEngine()));
        basicParams.add(new ChildText("变速箱", carBasic.getGear_box()));
        basicParams.add(new ChildText("车身结构", carBasic.getBody_structure()));
        basicParams.add(new ChildText("车体结构", carBasic.getCar_boty_type()));
        basicParams.add(new ChildText("长*宽*高(mm)", carBasic.getLength() + "*" + carBasic.getWidth() + "*" + carBasic.getHeight() + "(mm)"));
        basicParams.add(new ChildText("轴距(mm)", carBasic.getWheelbase() + "mm"));
        basicParams.add(new ChildText("行李箱容量(L)", carBasic.getTrunk_volume() + "L"));
        basicParams.add(new ChildText("整备质量(kg)", carBasic.getWeight() + "kg"));
        groupTextList.add(new GroupText("基本参数", basicParams));

        List<ChildText> engineParams = new ArrayList<>();
        engineParams.add(new ChildText("排量(L)", carBasic.getEmission()));
        engineParams.add(new ChildText("进气形式", carBasic.getIntake()));
        engineParams.add(new ChildText("气缸", "L" + carBasic.getCylinders()));
        engineParams.add(new ChildText("配置机构", carBasic.getAdmission_gear()));
        engineParams.add(new ChildText("最大马力(ps)",carBasic.getMax_ps()));
        engineParams.add(new ChildText("最大扭矩(N*m)",carBasic.getMax_nm()));
        engineParams.add(new ChildText("燃料类型", carBasic.getFuel()));
        engineParams.add(new ChildText("燃油编号", carBasic.getFuel_grade()));
        engineParams.add(new ChildText("供油方式", carBasic.getFuel_supply_system()));
        engineParams.add(new ChildText("排放标准", carBasic.getEnvironmental_standards()));
        groupTextList.add(new GroupText("发动机参数", engineParams));

        // The motor group appears only when is_green is "1" and config_ev is present, which shifts
        // the index of every later group by one.
        if("1".equals(carBasic.getIs_green())) {
            EvConfig evConfig = carBasic.getConfig_ev();
            if(evConfig!=null) {
                List<ChildText> motorParams = new ArrayList<>();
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
                groupTextList.add(new GroupText("电动机参数", motorParams));
            }
        }

        List<ChildText> chassisParams = new ArrayList<>();
        chassisParams.add(new ChildText("驱动方式", carBasic.getDrive_mode()));
        chassisParams.add(new ChildText("助力类型", carBasic.getPower_type()));
        chassisParams.add(new ChildText("前悬挂类型", carBasic.getFront_suspension_type()));
        chassisParams.add(new ChildText("后悬挂类型", carBasic.getRear_suspension_type()));
        chassisParams.add(new ChildText("可变悬挂", carBasic.getVariable_suspension()));
        chassisParams.add(new ChildText("前制动类型", carBasic.getFront_brake_type()));
        chassisParams.add(new ChildText("后制动类型", carBasic.getRear_brake_type()));
        chassisParams.add(new ChildText("驻车制动类型", carBasic.getParking_brake_type()));
        chassisParams.add(new ChildText("前轮胎规格", carBasic.getFront_tire_specifications()));
        chassisParams.add(new ChildText("后轮胎规格", carBasic.getRear_tire_specifications()));
        groupTextList.add(new GroupText("底盘及制动", chassisParams));

        List<ChildText> safetyConfig = new ArrayList<>();
        safetyConfig.add(new ChildText("主副驾驶安全气囊", carBasic.getMaster_air_bag() + "#" + carBasic.getSub_air_bag(),true,true));
        safetyConfig.add(new ChildText("前后排侧气囊", carBasic.getFront_side_air_bag() + "#" + carBasic.getRear_side_air_bag(),true,true));
        safetyConfig.add(new ChildText("前后排头部气囊", carBasic.getFront_head_air_bag() + "#" + carBasic.getRear_head_air_bag(),true,true));
        safetyConfig.add(new ChildText("胎压监测", carBasic.getTire_pressure_monitoring(),false,true));
        safetyConfig.add(new ChildText("车内中控锁", carBasic.getCar_internal_lock(),false,true));
        safetyConfig.add(new ChildText("无钥匙启动", carBasic.getKeyless_start_system(),false,true));
        safetyConfig.add(new ChildText("儿童座椅接口", carBasic.getIsofix_child_seat_interfaces(),false,true));
        safetyConfig.add(new ChildText("防报死系统(ABS)", carBasic.getAbs(),false,true));
        safetyConfig.add(new ChildText("车身稳定控制(ESP)", carBasic.getStability_control(),false,true));
        safetyConfig.add(new ChildText("制动力辅助系统(BA)", carBasic.getBrake_assist(),false,true));
        groupTextList.add(new GroupText("安全配置", safetyConfig));

        List<ChildText> exteriorConfig = new ArrayList<>();
        exteriorConfig.add(new ChildText("电动天窗", carBasic.getElectric_roof(),false,true));
        exteriorConfig.add(new ChildText("全景天窗", carBasic.getPanoramic_roof(),false,true));
        exteriorConfig.add(new ChildText("氙气大灯", carBasic.getLow_beam_lamp_new(),false,true));
        exteriorConfig.add(new ChildText("LED大灯", carBasic.getLow_beam_lamp_new(),false,true));
        exteriorConfig.add(new ChildText("日间行车灯", carBasic.getDaytime_running_light(),false,true));
        exteriorConfig.add(new ChildText("自动头灯", carBasic.getAutomatic_headlights(),false,true));
        exteriorConfig.add(new ChildText("前雾灯", carBasic.getFront_fog_lamp(),false,true));
        exteriorConfig.add(new ChildText("前/后电动车窗", carBasic.getFront_electric_window() + "#" + carBasic.getRear_electric_window(),true,true));
        exteriorConfig.add(new ChildText("后视镜电动调节", carBasic.getMirror_electric_adjustment(),false,true));
        exteriorConfig.add(new ChildText("后视镜加热", carBasic.getMirror_heating(),false,true));
        groupTextList.add(new GroupText("外部配置", exteriorConfig));

        List<ChildText> interiorConfig = new ArrayList<>();
        interiorConfig.add(new ChildText("真皮座椅", carBasic.getSeat_material()));
        interiorConfig.add(new ChildText("前/后座椅加热", carBasic.getFront_seat_heating() + "#" + carBasic.getRear_seat_heating(),true,true));
        interiorConfig.add(new ChildText("前/后座椅通风", carBasic.getFront_seat_ventilation() + "#" + carBasic.getRear_seat_ventilation(),true,true));
        interiorConfig.add(new ChildText("记忆座椅", carBasic.getElectric_seat_memory(),false,true));
        interiorConfig.add(new ChildText("多功能方向盘", carBasic.getMultifunction_steering_wheel(),false,true));
        interiorConfig.add(new ChildText("定速巡航", carBasic.getCruise(),false,true));
        interiorConfig.add(new ChildText("GPS导航", carBasic.getGps(),false,true));
        interiorConfig.add(new ChildText("前后驻车雷达", carBasic.getFront_parking_radar() + "#" + carBasic.getRear_parking_radar(),true,true));
        interiorConfig.add(new ChildText("倒车影像系统", carBasic.getReverse_video_image(),false,true));
        interiorConfig.add(new ChildText("空调控制方式", carBasic.getAir_conditioning_control_mode()));
        groupTextList.add(new GroupText("内部配置", interiorConfig));

        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        configurationAdapter = new CarConfigurationAdapter(this);
        configurationAdapter.updateGroups(groupTextList);
        // A tap passes its position and the full group list to CarConfigDetailActivity.
        configurationAdapter.setListener(this::openConfigDetail);
    }

    /**
     * The whole group list goes along as a parcelable list, so the detail screen can show the
     * group at `position`.
     */
    private void openConfigDetail(View v, int position, Object item) {
        Intent intent = new Intent(this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", configurationAdapter.getGroups());
        startActivity(intent);
    }

    /**
     * Returns null when there are no highlight entries. That drops both the light-spot row and the
     * light-spot tab.
     */
    @Nullable
    public final CarLightSpotAdapter createLightSpotAdapter(CarInfoBean bean) {
        CarLightSpotAdapter adapter = null;
        if(bean.getHl_config_arr() != null && bean.getHl_config_arr().size() != 0) {
            adapter = new CarLightSpotAdapter(this);
            adapter.replaceSpots(bean.getHl_config_arr());
        }
        return adapter;
    }

    /**
     * Always returns a new adapter. setupInfoLayout stores it in infoContentAdapter.
     */
    @NonNull
    public final CarInfoContentLayoutAdapter createInfoContentAdapter(CarInfoBean bean) {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        layoutConfig.setItemCount(1);
        layoutConfig.setZIndex(2);
        return new CarInfoContentLayoutAdapter(
                this,
                layoutConfig,
                bean
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 1 a granted permission dials the number saved under "tel" in USER_INFO.
        // An empty value only shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences settings = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String tel = settings.getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtils.show(this, "获取不到手机号,无法拨打电话");
                    return;
                }
                Intent intent = AppUtils.createCallIntent(tel);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Any presenter error shows its message and closes the loading dialog opened by
     * loadDetailData.
     */
    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * On confirm an empty number only shows a toast. Otherwise CALL_PHONE is requested through the
     * helper, and the call starts only when it is granted.
     */
    public final void showCallDialog(String title, final String tel) {
        DialogHelper.showCenteredConfirmDialog(
                this,
                "呼叫?",
                title,
                "取消",
                "呼叫",
                new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onConfirm() {
                        if(StringUtils.isEmpty(tel)) {
                            ToastUtils.show(PackingCarDetailActivity.this,"电话号码获取失败");
                            return;
                        }

                        PermissionDialogUtils.requestPermission(PackingCarDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                Intent intent = AppUtils.createCallIntent(tel);
                                PackingCarDetailActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(PackingCarDetailActivity.this, "您拒绝了电话权限，无法拨打电话");
                            }
                        });
                    }
                }
        );
    }

    /**
     * Actions one and two send the same web page share and differ only in scene, 0 or 1. The
     * second also needs isTimelineSupported. Action three shares a mini program page that carries
     * car_id and the caller's auction_id, and action four does nothing.
     */
    private void showShareDialog(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_options, null);
        WeChatShare weChatShare = WeChatShare.getInstance(this);

        DialogHelper.showOptionsPopup(this, view, false, new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {
                if (weChatShare.isWeChatInstalled()) {
                    String title = "鑫达汽贸-专业二手车";
                    String description = typeName + "，快来看看吧~";
                    String link = shareUrl;
                    String thumb = thumbUrl;
                    int scene = 0;
                    String from = "old_car";
                    weChatShare.shareWebpage(link, title, description, thumb, scene, from);
                }
            }

            @Override
            public void onActionTwo() {
                if (weChatShare.isWeChatInstalled() && weChatShare.isTimelineSupported()) {
                    String title = "鑫达汽贸-专业二手车";
                    String description = typeName + "，快来看看吧~";
                    String link = shareUrl;
                    String thumb = thumbUrl;
                    int scene = 1;
                    String from = "old_car";
                    weChatShare.shareWebpage(link, title, description, thumb, scene, from);
                }
            }

            @Override
            public void onActionThree() {
                if (weChatShare.isWeChatInstalled() && weChatShare.isTimelineSupported()) {
                    String title = typeName;
                    String description = "详细描述";
                    String link = shareUrl;
                    String from = "old_car_detail";
                    String thumb = thumbUrl;

                    String auctionId = getIntent().getStringExtra("auction_id");
                    String pagePath = "packageCars/pages/packageCarDetail/packageCarDetail?car_id=" + carId + "&auction_id=" + auctionId;
                    weChatShare.shareMiniProgram(title, description, link, pagePath, from, thumb);
                }
            }

            @Override
            public void onActionFour() {
            }
        });
    }
}
