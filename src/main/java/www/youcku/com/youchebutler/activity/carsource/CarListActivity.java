/*
 * Shows a paged list of vehicles, lets the user change sale status, sort order and filters, and
 * adds or removes cars from the shopping cart. Filter state is held in two parallel forms.
 * allSelect is a JSON string sent to the server as all_select. selectedFilters maps display labels
 * to tagged values such as 'brand#…', and the apply and remove helpers keep it in step with
 * allSelect. requestCarList sends requests through the presenter, and replies come back through
 * onDataReady, onError, onItemReady, onItemFailed and onStatisticsReady. Pull-to-refresh resets
 * pageIndex to 1 and load-more raises it first; the bar buttons are detached during a load and
 * reattached when data or an error arrives.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.CarListPresenter;
import unnamed.CarListView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.adapter.CarSoureceAdapter;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 所有车辆界面
 */
public class CarListActivity extends MVPBaseActivity<CarListView, CarListPresenter> implements View.OnClickListener, CarListView {
    public XRecyclerView carListView;
    public LinearLayout sortButton;
    public LinearLayout filterButton;
    public LinearLayout screenButton;
    public TextView shareButton;
    public TextView titleText;
    public View emptyView;
    public CarSoureceAdapter carAdapter;
    /**
     * Server-side filter set as a JSON object string, sent unchanged as all_select. The status,
     * brand and address handlers parse it, change keys such as sales_status or province_id, and
     * write it back with String.valueOf.
     */
    public String allSelect;
    /**
     * Sort key sent as order. It is set only from UiOptions.sortFieldKeys: index 0 for smart sort,
     * 1 for shortest age and 2 for least mileage.
     */
    public String sortOrder;
    public PopupWindow sortPopup;
    public PopupWindow filterPopup;
    public TextView carCountBadge;
    public View sortMask;
    /**
     * Taken from the last list reply's total_count field and shown in the toast only when page 1
     * arrives.
     */
    public int totalCount;
    public View filterAnchorView;   //筛选popupWindow显示依附的view
    public LinearLayout progressLayout;  //加载进度框
    public View overlayView;  //覆盖层
    public TextView sortCurrentText;
    public TextView salesStatusText;
    public TextView sortSmartText;    // 智能排序
    public ImageView sortIconSmart;
    public TextView sortAgeText;
    public ImageView sortIconAge;
    public TextView sortMileageText;
    public ImageView sortIconMileage;
    /**
     * Set when a result for code 108 or 109 arrives before the sales-status label is bound. The
     * background task in handleResult waits on this flag before applying that result.
     */
    public boolean isWaiting = false;
    public LinearLayout errorLayout;
    public Button networkErrorButton;
    /**
     * Comes from the carAddressSelect extra. Its keys are joined into one string that decides
     * between province and city lookup in applyAddressFilter, and its values are the ids sent.
     */
    public HashMap<String, String> addressSelect;  //存放地址的集合
    /**
     * The helpers find their own entries by tag prefix ('brand#', 'config_id#', 'plate_number#',
     * 'warehouse_id#', 'car_age#', 'province_id#', 'city_id#'), so each kind must keep its own
     * prefix. The map is passed to the filter and statistics screens as allSelectMap.
     */
    public HashMap<String, String> selectedFilters; //选中项的集合
    /**
     * Intent whose extras hold the current filter choices. The filter screen's result replaces it,
     * and it is reused, with its class changed, to open that screen again.
     */
    public Intent requestIntent;  //请求数据需要的intent
    public boolean isPaused;  //是否停止，true---就不弹Toast了
    public RelativeLayout statusOnSaleLayout;//可售
    public RelativeLayout statusUnsaleLayout;//不可售
    public RelativeLayout statusPreSaleLayout;//预售
    public RelativeLayout statusAllLayout;//全部
    public TextView statusOnSaleText;//可售
    public TextView statusUnsaleText;//不可售
    public TextView statusPreSaleText;//预售
    public TextView statusAllText;//全部
    public FrameLayout statisticsButton;//数据统计
    /**
     * Car whose cart state was last toggled. The cart callbacks update this car, so a second tap
     * before a reply changes which car they touch.
     */
    public CarSourceBean currentCar;//要操作的车

    /**
     * These static accessors let the anonymous loading listener and background task below reach
     * the activity's fields and helpers through an explicit instance.
     */
    public static void setClicksEnabledOf(CarListActivity activity, boolean enabled) {
        activity.setClickListenersEnabled(enabled);
    }

    public static String readAllSelect(CarListActivity activity) {
        return activity.allSelect;
    }

    public static void removeCarAgeFilterOf(CarListActivity activity) {
        activity.removeCarAgeFilter();
    }

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression.
     */
    public static String writeAllSelect(CarListActivity activity, String allSelect) {
        activity.allSelect = allSelect;
        return allSelect;
    }

    public static void applyWarehouseFilterOf(CarListActivity activity) {
        activity.applyWarehouseFilter();
    }

    public static void applyAddressFilterOf(CarListActivity activity, Intent data) {
        activity.applyAddressFilter(data);
    }

    public static TextView getCarCountBadge(CarListActivity activity) {
        return activity.carCountBadge;
    }

    /**
     * Page number sent as page, starting at 1. Pull-to-refresh resets it to 1, and load-more
     * raises it before requesting.
     */
    public int pageIndex = 1;

    public static int setPageIndex(CarListActivity activity, int i) {
        activity.pageIndex = i;
        return i;
    }

    /**
     * Post-increment: returns the page used so far and moves the field on. From 2 it returns 2 and
     * leaves 3, which the next requestCarList sends.
     */
    public static int nextPageIndex(CarListActivity activity) {
        int current = activity.pageIndex;
        activity.pageIndex++;
        return current;
    }

    public static void requestCarListOf(CarListActivity activity) {
        activity.requestCarList();
    }

    public static XRecyclerView getCarListView(CarListActivity activity) {
        return activity.carListView;
    }

    public static Intent getRequestIntent(CarListActivity activity) {
        return activity.requestIntent;
    }

    public static Intent setRequestIntent(CarListActivity activity, Intent intent) {
        activity.requestIntent = intent;
        return intent;
    }

    public static TextView getSalesStatusText(CarListActivity activity) {
        return activity.salesStatusText;
    }

    public static void applyBrandFilterOf(CarListActivity activity, Intent requestIntent) {
        activity.applyBrandFilter(requestIntent);
    }

    public static void applyPlateFilterOf(CarListActivity activity) {
        activity.applyPlateFilter();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        // Must run after setContentView, because initFromIntent, initRecyclerView and
        // bindListeners all read these views.
        carListView = findViewById(R.id.carlist_view);
        sortButton = findViewById(R.id.btn_filter_sort);
        filterButton = findViewById(R.id.btn_filter_city);
        screenButton = findViewById(R.id.btn_filter_screen);
        shareButton = findViewById(R.id.txt_title_share);
        statisticsButton = findViewById(R.id.fl_statistics);
        titleText = findViewById(R.id.txt_title_text);
        emptyView = findViewById(R.id.activity_carlist_empty);
        sortMask = findViewById(R.id.popup_mask_2);
        carCountBadge = findViewById(R.id.carcount_badge);
        filterAnchorView = findViewById(R.id.filter_anchor_view);
        progressLayout = findViewById(R.id.popup_filter_progress_layout);
        overlayView = findViewById(R.id.popup_mask_1);
        sortCurrentText = findViewById(R.id.carlist_situ_3);
        salesStatusText = findViewById(R.id.carlist_situ_1);
        errorLayout = findViewById(R.id.activity_carlist_error);
        networkErrorButton = findViewById(R.id.home_not_network_bt);
        // The title-bar text slot is reused as a scan button: its text is cleared and an icon is
        // drawn at its start.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setText("");
        shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.scan_scan, 0, 0, 0);
        titleText.setText("车辆列表");
    }

    /**
     * 绑定标题视图
     */
    public final void bindTitleView() {
        titleText = findViewById(R.id.txt_title_text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initFromIntent writes the badge and overlay
        // colour, and initRecyclerView sends the first request using the allSelect that
        // initFromIntent built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        bindTitleView();
        bindViews();
        initFromIntent();
        initRecyclerView();
        bindListeners();
    }

    /**
     * 从请求此界面的intent中取出对应的参数
     */
    @SuppressLint("SetTextI18n")
    public final void initFromIntent() {
        // Falls back to an empty Intent, so the brand and car-age steps below have an object to
        // read and write.
        requestIntent = getIntent();
        if (requestIntent == null) {
            requestIntent = new Intent();
        }
        // The caller's allSelectMap seeds the label map; without it an empty map is used.
        selectedFilters = (HashMap<String, String>) getIntent().getSerializableExtra("allSelectMap");
        if (selectedFilters == null) {
            selectedFilters = new HashMap<>();
        }
        applyBrandFilter(requestIntent);
        // Car age defaults to the whole range. This entry's value has no 'car_age#' tag, so
        // removeCarAgeFilter does not match it.
        selectedFilters.put("car_age", "0-all");
        requestIntent.putExtra("carAge", "0-all");
        // The caller's all_select JSON is the base filter; the block below adds config_id,
        // up_7_day and brand to it.
        allSelect = getIntent().getStringExtra("all_select");
        // This local reads the launch Intent directly rather than the field assigned above, so the
        // carAge extra just added to the field is not involved here.
        Intent requestIntent = getIntent();
        String configId = requestIntent.getStringExtra("config_id");
        String brand = requestIntent.getStringExtra("brand");
        // A missing or empty model id means no model filter and is sent as 'all'.
        if (configId == null || "".equals(configId)) {
            configId = "all";
        }
        // Brand counts as unset when it is missing, empty, '全部' or '不限', and is then sent as
        // 'all'.
        if (brand == null || "".equals(brand) || "全部".equals(brand) | "不限".equals(brand)) {
            brand = "all";
        }
        // up_7_day also defaults to 'all' and is stored in both the label map and the JSON.
        String up7Day = requestIntent.getStringExtra("up_7_day");
        if (TextUtils.isEmpty(up7Day)) {
            up7Day = "all";
        }
        selectedFilters.put("up_7_day", up7Day);
        // If all_select is not valid JSON, the exception is only printed and allSelect keeps the
        // caller's text without the three keys.
        try {
            JSONObject json = new JSONObject(allSelect);
            json.put("config_id", configId);
            json.put("up_7_day", up7Day);
            json.put("brand", brand);
            allSelect = String.valueOf(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The badge shows how many filters allSelect holds. A count of 0 shows the no-filter icon
        // with no text; otherwise the highlight icon shows the number, for example '3'. onRefresh
        // repeats this logic.
        int num = AppUtils.countSelectedFilters(allSelect);
        if (num == 0) {  //没有添加任何筛选项
            carCountBadge.setBackgroundResource(R.mipmap.not_filter_information_icon);
            carCountBadge.setText("");
        } else {
            carCountBadge.setBackgroundResource(R.drawable.filter_information_icon);
            carCountBadge.setText(num + "");
        }
        // Tint for the overlay behind the popups. The top byte is the alpha channel, so the list
        // stays partly visible beneath it.
        overlayView.setBackgroundColor(0x60434444);
        // The sort order starts at index 0, the smart-sort key.
        sortOrder = UiOptions.sortFieldKeys[0];
    }

    /**
     * 初始化车辆列表的RecyclerView
     */
    public final void initRecyclerView() {
        RecyclerViewDivider rvDivider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(this, R.color.list_vs_bg_color));
        carListView.addItemDecoration(rvDivider);
        carListView.setPullRefreshEnabled(true);  //设置下拉刷新
        carListView.setLoadingMoreEnabled(true); //设置上拉加载
        View footerView = View.inflate(this, R.layout.wave_loading_view, null);
        footerView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        // Custom footer. The callback swaps the wave animation for a finished message when the
        // list reports no more pages, and shows or hides the whole footer around each load-more.
        carListView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.wave_loading_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_loading_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_loading_text).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.wave_loading_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.wave_loading_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_loading_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_loading_text).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.wave_loading_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        carListView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {  //下拉刷新
                // Buttons are detached while the refresh is pending. onDataReady and onError
                // reattach them, so a filter or sort change cannot start while a page is loading.
                CarListActivity.this.setClicksEnabledOf(CarListActivity.this, false);
                // Recounts the filters and redraws the badge the same way initFromIntent does.
                String sit = CarListActivity.this.readAllSelect(CarListActivity.this);
                int num = AppUtils.countSelectedFilters(sit);
                if (num == 0) {  //没有添加任何筛选项
                    CarListActivity.this.getCarCountBadge(CarListActivity.this).setBackgroundResource(R.mipmap.not_filter_information_icon);
                    CarListActivity.this.getCarCountBadge(CarListActivity.this).setText("");
                } else {
                    CarListActivity.this.getCarCountBadge(CarListActivity.this).setBackgroundResource(R.drawable.filter_information_icon);
                    CarListActivity.this.getCarCountBadge(CarListActivity.this).setText(num + "");
                }
                // The request is posted 500 ms later through delayedRefresh rather than sent at
                // once.
                new Handler().postDelayed(this::delayedRefresh, 500);
            }

            @Override
            public void onLoadMore() {  //上拉加载
                // Load-more advances pageIndex before the request. If that request fails, onError
                // steps the index back, unless the error code is 144.
                CarListActivity.this.setClicksEnabledOf(CarListActivity.this, false);
                CarListActivity.this.nextPageIndex(CarListActivity.this);
                CarListActivity.this.requestCarListOf(CarListActivity.this);
            }

            /**
             * 延迟刷新的代码逻辑
             */
            private void delayedRefresh() {
                // After an empty or failed result the list may be hidden, so it is made visible
                // again before page 1 is requested.
                if (CarListActivity.this.getCarListView(CarListActivity.this).getVisibility() == View.GONE) {
                    CarListActivity.this.getCarListView(CarListActivity.this).setVisibility(View.VISIBLE);
                }
                CarListActivity.this.setPageIndex(CarListActivity.this, 1);
                CarListActivity.this.requestCarListOf(CarListActivity.this);
            }
        });
        // The first page is requested as soon as the list is set up, with pageIndex still at 1.
        this.requestCarList();
        carListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        sortButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        networkErrorButton.setOnClickListener(this);
        // The statistics button is shown and wired only when the stored USER_INFO preference
        // is_show_statistics is true. Otherwise it stays hidden with no listener.
        boolean isShowStatistics = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("is_show_statistics", false);
        if (isShowStatistics) {
            statisticsButton.setVisibility(View.VISIBLE);
            statisticsButton.setOnClickListener(this);
        } else {
            statisticsButton.setVisibility(View.GONE);
        }
    }

    /**
     * 把车辆加入购物车或从购物车移除
     */
    private void toggleCart(View view, CarSourceBean carSourceBean) {
        // Remembered so that onItemReady and onItemFailed can update its cart_status after the
        // server replies.
        currentCar = carSourceBean;
        HashMap<String, String> hashMap = new HashMap<>();
        String carId = carSourceBean.getCar_id();
        hashMap.put("car_id", carId);//车辆的ID
        hashMap.put("uid", userId);
        hashMap.put("token", token);
        // cart_status 0 selects the add endpoint through loadCarDetail; any other value selects
        // the remove endpoint through loadCarInfo.
        if (carSourceBean.getCart_status() == 0) {  //没有添加到购物车
            hashMap.put("url", "https://api.dealer.example/app/WarehouseAPI/add_shopping_cart");
            presenter.loadCarDetail(hashMap);
        } else {  //已经添加到购物车里了
            hashMap.put("url", "https://api.dealer.example/app/WarehouseAPI/del_shopping_cart");
            presenter.loadCarInfo(hashMap);
        }
    }

    /**
     * 初始化销售状态的PopupWindow
     */
    public final void initStatusPopup() {
        // Built lazily the first time the status button is tapped. The four status rows share this
        // activity as their listener, and onClick tells them apart by id.
        View popupView = getLayoutInflater().inflate(R.layout.status_pop_wind, null, false);
        statusOnSaleLayout = popupView.findViewById(R.id.status_on_sale);
        statusPreSaleLayout = popupView.findViewById(R.id.status_pre_sale);
        statusUnsaleLayout = popupView.findViewById(R.id.status_unsale);
        statusAllLayout = popupView.findViewById(R.id.status_all);
        statusAllText = popupView.findViewById(R.id.status_all_txt);
        statusOnSaleText = popupView.findViewById(R.id.status_on_sale_txt);
        statusPreSaleText = popupView.findViewById(R.id.status_pre_sale_txt);
        statusUnsaleText = popupView.findViewById(R.id.status_unsale_txt);
        // Full screen width and a fixed dimension resource for the height; the sort popup uses the
        // same size.
        int width = DensityUtil.getScreenWidth(this);
        int heightPopupWindow = (int) getResources().getDimension(R.dimen.popup_filter_height);
        filterPopup = new PopupWindow(popupView, width, heightPopupWindow);
        filterPopup.setAnimationStyle(R.style.filter_popwindow_anim_style);
        //设置各按钮的监听器
        statusAllLayout.setOnClickListener(this);
        statusOnSaleLayout.setOnClickListener(this);
        statusPreSaleLayout.setOnClickListener(this);
        statusUnsaleLayout.setOnClickListener(this);
    }

    /**
     * 初始化排序的PopupWindow
     */
    public final void initSortPopup() {
        // Built lazily like the status popup. The hook icons and texts are kept in fields so
        // onClick can highlight the current sort each time the popup opens.
        View popupView = getLayoutInflater().inflate(R.layout.popup_vehicle_sort, null, false);
        RelativeLayout sortDistanceButton = popupView.findViewById(R.id.sort_car_miles);
        RelativeLayout sortAgeButton = popupView.findViewById(R.id.sort_car_year);
        RelativeLayout sortSmartButton = popupView.findViewById(R.id.sort_smart);
        sortIconSmart = popupView.findViewById(R.id.carlist_situ_1_hook);
        sortIconAge = popupView.findViewById(R.id.carlist_situ_2_hook);
        sortIconMileage = popupView.findViewById(R.id.carlist_situ_3_hook);
        sortSmartText = popupView.findViewById(R.id.sort_smart_txt);
        sortAgeText = popupView.findViewById(R.id.carlist_situ_2);
        sortMileageText = popupView.findViewById(R.id.sort_car_miles_txt);
        int width = DensityUtil.getScreenWidth(this);
        int heightPopupWindow = (int) getResources().getDimension(R.dimen.popup_filter_height);
        sortPopup = new PopupWindow(popupView, width, heightPopupWindow);
        sortPopup.setAnimationStyle(R.style.filter_popwindow_anim_style);
        //设置各按钮的监听器
        sortDistanceButton.setOnClickListener(this);
        sortAgeButton.setOnClickListener(this);
        sortSmartButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is keyed on the result code the returning screen set, not on the request code
        // used to start it.
        switch (resultCode) {

            case 106:  //筛选
            case 109:
                handleResult(resultCode, data);
                break;

            // Codes 126 and 135 lead to a list refresh in handleResult and are forwarded only when
            // data is present.
            case 126:
                if (data != null) {
                    handleResult(resultCode, data);
                    handleResult(resultCode, data);
                }
                break;

            case 135:
                if (data != null) {
                    handleResult(resultCode, data);
                }
                break;

            case 114:  // 数据统计界面返回筛选条件
            case 115:
                handleResult(resultCode, data);
                break;

        }
    }


    /**
     * 根据返回码处理返回的数据
     *
     * @param resultCode 返回码
     * @param data       返回的数据
     */
    public void handleResult(int resultCode, Intent data) {
        // Without result data nothing changes for any code.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 106://筛选
                // The filter screen's Intent becomes the new filter source, and its allSelectMap
                // replaces the label map.
                requestIntent = data;
                selectedFilters = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");
                String status = requestIntent.getStringExtra("sales_status");
                // Maps the returned sales_status to the bar label: 'all' gives the default label,
                // '0' unsale, '1' on sale and '2' pre-sale. Any other value leaves the label as it
                // was.
                if ("all".equals(status)) {
                    salesStatusText.setText("销售状态");
                } else if ("0".equals(status)) {
                    salesStatusText.setText("不可售");
                } else if ("1".equals(status)) {
                    salesStatusText.setText("可售");
                } else if ("2".equals(status)) {
                    salesStatusText.setText("预售");
                }
                allSelect = data.getStringExtra("all_select");
                // Address is applied last because applyAddressFilter writes the province and city
                // ids into allSelect and then refreshes the list.
                applyAddressFilter(data);
                break;


            case 108:
            case 109:
                if (salesStatusText == null) {
                    // 视图还未初始化时，在后台等待后再到主线程应用筛选项
                    isWaiting = true;
                    BackgroundExecutor.getInstance().execute(new BackgroundTask(1) {
                        @Override
                        public void run() {
                            CarListActivity activity;
                            do {
                                activity = CarListActivity.this;
                            } while (activity.isWaiting);
                            activity.runOnUiThread(() -> applyResult(data));
                        }

                        // Makes the same updates as the bound-view branch below, run on the UI
                        // thread through the static accessors.
                        private void applyResult(Intent intent) {
                            CarListActivity.setRequestIntent(CarListActivity.this, intent);
                            CarListActivity.writeAllSelect(CarListActivity.this, intent.getStringExtra("all_select"));
                            CarListActivity.getSalesStatusText(CarListActivity.this).setText("销售状态");
                            CarListActivity activity = CarListActivity.this;
                            CarListActivity.applyBrandFilterOf(activity, CarListActivity.getRequestIntent(activity));
                            CarListActivity.applyPlateFilterOf(CarListActivity.this);
                            CarListActivity.removeCarAgeFilterOf(CarListActivity.this);
                            CarListActivity.applyWarehouseFilterOf(CarListActivity.this);
                            CarListActivity.applyAddressFilterOf(CarListActivity.this, intent);
                        }
                    });
                } else {
                    // Resets the status label and rebuilds the brand, plate, warehouse and address
                    // labels from the returned Intent, dropping any car-age label. The address
                    // step runs last because it triggers the refresh.
                    requestIntent = data;
                    allSelect = data.getStringExtra("all_select");
                    salesStatusText.setText("销售状态");
                    applyBrandFilter(requestIntent);
                    removeCarAgeFilter();
                    applyPlateFilter();
                    applyWarehouseFilter();
                    applyAddressFilter(requestIntent);
                }
                break;


            case 126:
            case 135:
                if (carListView != null) {
                    // The null check covers a result that arrives before the list is bound.
                    carListView.refresh();
                }
                break;

            case 114:  // 数据统计界面返回筛选条件
                // Only the label map changes; allSelect and the list stay as they were.
                selectedFilters = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");
                break;

            case 115:
                refreshAfterLogin();
                break;
        }
    }

    /**
     * 显示加载框并重新请求车辆列表
     */
    public void refreshAfterLogin() {
        // Returns silently, before any dialog is shown, when the base class has no application
        // reference.
        if (application == null) {
            return;
        }
        DialogHelper.showLoadingDialog(CarListActivity.this);
        requestCarList();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        switch (id) {
            case R.id.btn_filter_city:  //销售状态
                // The two popups are exclusive: opening the status popup first closes the sort
                // popup, and a second tap on the status button only closes its own popup.
                if (sortPopup != null && sortPopup.isShowing()) {  //如果排序的PopupWindow显示着，就关闭它
                    sortPopup.dismiss();
                    sortMask.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                }
                //如果销售状态的PopupWindow显示出来，就关闭
                if (filterPopup != null && filterPopup.isShowing()) {
                    carListView.setFocusable(true);
                    filterPopup.dismiss();
                    filterAnchorView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                    break;
                }
                //否则显示这个销售状态的PopupWindow
                if (filterPopup == null) {
                    initStatusPopup();
                }
                //检测SalesStatusText的状态来决定高亮哪个销售状态的button
                String statusName = salesStatusText.getText().toString().trim();
                if ("可售".equals(statusName)) {
                    resetStatusColors();
                    statusOnSaleText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    statusOnSaleLayout.setBackgroundResource(R.drawable.brand_btn_bg_1);
                } else if ("预售".equals(statusName)) {
                    resetStatusColors();
                    statusPreSaleText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    statusPreSaleLayout.setBackgroundResource(R.drawable.brand_btn_bg_1);
                } else if ("不可售".equals(statusName)) {
                    resetStatusColors();
                    statusUnsaleText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    statusUnsaleLayout.setBackgroundResource(R.drawable.brand_btn_bg_1);
                } else {
                    resetStatusColors();
                    statusAllText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    statusAllLayout.setBackgroundResource(R.drawable.brand_btn_bg_1);
                }
                sortMask.setVisibility(View.GONE);
                filterAnchorView.setVisibility(View.VISIBLE);
                //设置filterPopupWindow显示在filterAnchorView下面
                if (!isFinishing()) {
                    filterPopup.showAsDropDown(filterAnchorView, 0, 0);
                }
                overlayView.setVisibility(View.VISIBLE);
                AppUtils.animateAlpha(overlayView, 0f, 1f);
                break;

            case R.id.btn_filter_screen://筛选
                //点击筛选，到筛选界面携带当前的筛选条件
                try {
                    // Reuses requestIntent so every extra from the last result travels back to the
                    // filter screen, which is started with request code 106.
                    requestIntent.setClass(this, ScreenActivity.class);
                    JSONObject json = new JSONObject(allSelect);
                    requestIntent.putExtra("all_select", allSelect);
                    // car_age and kilometre must exist in allSelect. If either is missing,
                    // getString throws, the exception is printed and the screen does not open.
                    requestIntent.putExtra("carAge", json.getString("car_age"));
                    requestIntent.putExtra("carMileage", json.getString("kilometre"));
                    requestIntent.putExtra("allSelectMap", selectedFilters);
                    startActivityForResult(requestIntent, 106);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_filter_sort:  //智能排序
                if (filterPopup != null && filterPopup.isShowing()) {  //如果销售状态的PopupWindow显示着，就关闭它
                    filterPopup.dismiss();
                    filterAnchorView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                }
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    carListView.setFocusable(true);
                    sortMask.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                    break;
                }
                if (sortPopup == null) {
                    initSortPopup();
                }
                //检测当前排序方式来决定高亮哪个排序的板块
                String sortMethod = this.sortCurrentText.getText().toString().trim();
                if ("智能排序".equals(sortMethod)) {
                    sortSmartText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    sortIconSmart.setVisibility(View.VISIBLE);
                    sortAgeText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconAge.setVisibility(View.GONE);
                    sortMileageText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconMileage.setVisibility(View.GONE);
                } else if ("车龄最短".equals(sortMethod)) {
                    sortSmartText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconSmart.setVisibility(View.GONE);
                    sortAgeText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    sortIconAge.setVisibility(View.VISIBLE);
                    sortMileageText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconMileage.setVisibility(View.GONE);
                } else {
                    sortSmartText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconSmart.setVisibility(View.GONE);
                    sortAgeText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
                    sortIconAge.setVisibility(View.GONE);
                    sortMileageText.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                    sortIconMileage.setVisibility(View.VISIBLE);
                }
                sortMask.setVisibility(View.VISIBLE);
                filterAnchorView.setVisibility(View.GONE);
                //设置sortPopupWindow显示位置在智能排序下面
                sortPopup.showAsDropDown(sortButton, 0, 0);
                overlayView.setVisibility(View.VISIBLE);
                AppUtils.animateAlpha(overlayView, 0f, 1f);
                break;

            case R.id.activity_carlist_error: //加载失败界面，点击重新请求
                requestCarList();
                break;

            case R.id.txt_title_share://分享

                // Sharing needs a visible list; otherwise the click returns without opening the
                // share screen.
                if (carListView.getVisibility() != View.VISIBLE) {
                    return;
                }
                intent = new Intent(this, ShareActivity.class);
                intent.putExtra("all_select", allSelect);
                intent.putExtra("order", sortOrder);
                startActivity(intent);
                break;

            case R.id.fl_statistics://数据统计
                // Statistics are requested for the current allSelect. onStatisticsReady handles
                // the reply and opens the statistics screen.
                String allSelectMap = getAllSelect();
                if (allSelectMap != null) {
                    DialogHelper.showWaitingDialog(CarListActivity.this, "正在加载...");
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("url", "https://api.dealer.example/app/WarehouseAPI/car_data_statistics");
                    paramsMap.put("all_select", allSelectMap);
                    paramsMap.put("token", token);
                    paramsMap.put("uid", userId);
                    presenter.updateSelectAll(paramsMap);
                } else {
                    ToastUtils.show(CarListActivity.this, "数据有误");
                }
                break;

            case R.id.home_not_network_bt: //无网络提示里的按钮
                intent = new Intent(CarListActivity.this, NotNetWorkActivity.class);
                startActivity(intent);
                break;

            // Tapping the overlay closes whichever popup is open.
            case R.id.popup_mask_1:
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    sortMask.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    filterAnchorView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    AppUtils.animateAlpha(overlayView, 1f, 0f);
                }
                break;

            // Each sort option closes the popup, updates the label that later drives the
            // highlight, picks the matching sortFieldKeys entry, scrolls to the top and refreshes
            // the list.
            case R.id.sort_car_miles://里程最少
                sortPopup.dismiss();
                sortMask.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                sortCurrentText.setText("里程最少");
                sortOrder = UiOptions.sortFieldKeys[2];
                carListView.smoothScrollToPosition(0);
                carListView.refresh();
                break;

            case R.id.sort_smart://智能排序
                sortPopup.dismiss();
                sortMask.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                sortCurrentText.setText("智能排序");
                sortOrder = UiOptions.sortFieldKeys[0];
                carListView.smoothScrollToPosition(0);
                carListView.refresh();
                break;

            case R.id.sort_car_year://车龄最短
                sortPopup.dismiss();
                sortMask.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                sortCurrentText.setText("车龄最短");
                sortOrder = UiOptions.sortFieldKeys[1];
                carListView.smoothScrollToPosition(0);
                carListView.refresh();
                break;
            // Each status option shows the list, which may be hidden after an empty result, sets
            // the label, drops the car-age label, closes the popup and writes sales_status into
            // allSelect before refreshing. 'all' writes the value only into allSelect; the other
            // options also write it into the label map.
            case R.id.status_all: //选择销售状态-不限
                carListView.setVisibility(View.VISIBLE);
                salesStatusText.setText("销售状态");
                removeCarAgeFilter();
                filterPopup.dismiss();
                filterAnchorView.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                // If allSelect cannot be parsed, the refresh is skipped and only the label and
                // popup change.
                try {
                    JSONObject jsonAll = new JSONObject(allSelect);
                    jsonAll.put("sales_status", "all");
                    allSelect = String.valueOf(jsonAll);
                    carListView.smoothScrollToPosition(0);
                    carListView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.status_on_sale: //选择销售状态-可售
                carListView.setVisibility(View.VISIBLE);
                salesStatusText.setText("可售");
                filterPopup.dismiss();
                filterAnchorView.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                removeCarAgeFilter();
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                try {
                    JSONObject json = new JSONObject(allSelect);
                    selectedFilters.put("sales_status", "1");
                    json.put("sales_status", "1");
                    allSelect = String.valueOf(json);
                    carListView.smoothScrollToPosition(0);
                    carListView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.status_pre_sale:  //选择销售状态-预售
                carListView.setVisibility(View.VISIBLE);
                salesStatusText.setText("预售");
                filterPopup.dismiss();
                removeCarAgeFilter();
                filterAnchorView.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                try {
                    JSONObject json = new JSONObject(allSelect);
                    json.put("sales_status", "2");
                    selectedFilters.put("sales_status", "2");
                    allSelect = String.valueOf(json);
                    carListView.smoothScrollToPosition(0);
                    carListView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.status_unsale: //选择销售状态-不可售
                carListView.setVisibility(View.VISIBLE);
                salesStatusText.setText("不可售");
                filterPopup.dismiss();
                removeCarAgeFilter();
                filterAnchorView.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                AppUtils.animateAlpha(overlayView, 1f, 0f);
                try {
                    JSONObject json = new JSONObject(allSelect);
                    json.put("sales_status", "0");
                    selectedFilters.put("sales_status", "0");
                    carListView.smoothScrollToPosition(0);
                    allSelect = String.valueOf(json);
                    carListView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置所有销售状态按钮的颜色
     */
    public final void resetStatusColors() {
        statusAllText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
        statusAllLayout.setBackgroundResource(R.drawable.status_btn_bg);
        statusOnSaleText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
        statusOnSaleLayout.setBackgroundResource(R.drawable.status_btn_bg);
        statusPreSaleText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
        statusPreSaleLayout.setBackgroundResource(R.drawable.status_btn_bg);
        statusUnsaleText.setTextColor(ContextCompat.getColor(this, R.color.dark_font_color));
        statusUnsaleLayout.setBackgroundResource(R.drawable.status_btn_bg);
    }

    /**
     * 设置按钮的点击状态
     *
     * @param clickable 是否可点击
     */
    public final void setClickListenersEnabled(boolean clickable) {
        // Only the four bar buttons are toggled; the overlay, error view and statistics listeners
        // stay attached.
        if (clickable) {
            shareButton.setOnClickListener(this);
            screenButton.setOnClickListener(this);
            sortButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
        } else {
            shareButton.setOnClickListener(null);
            screenButton.setOnClickListener(null);
            sortButton.setOnClickListener(null);
            filterButton.setOnClickListener(null);
        }
    }

    /**
     * 请求车辆列表的功能
     */
    public final void requestCarList() {
        // Returns silently until the base class has supplied both application and presenter.
        if (application == null || presenter == null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", userId);
        paramsMap.put("all_select", allSelect);
        paramsMap.put("order", sortOrder);
        paramsMap.put("token", token);
        paramsMap.put("page", pageIndex + "");
        paramsMap.put("url", "https://api.dealer.example/app/WarehouseAPI/cars_list");
        // The reply arrives in onDataReady or onError.
        presenter.requestCarList(paramsMap);
    }

    @Override
    public void onDataReady(Object data) {
        // Clears any earlier no-more state, so load-more works again after new data arrives.
        carListView.setNoMore(false);
        carListView.refreshComplete();
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        if (carListView.getVisibility() != View.VISIBLE) {
            carListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        JSONObject json = (JSONObject) data;
        List<CarSourceBean> list = new ArrayList<>();
        try {
            // The reply is expected to hold a car_list array and an integer total_count. A missing
            // field throws, which skips the list update but still reattaches the buttons at the
            // end.
            JSONArray jarray = json.getJSONArray("car_list");
            totalCount = json.getInt("total_count");//得到车辆总数
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // The org.json array is re-parsed into a Gson tree so each element can be mapped to a
            // CarSourceBean.
            JsonArray arr = parser.parse(jarray.toString()).getAsJsonArray();
            for (JsonElement car : arr) {
                CarSourceBean bean = gson.fromJson(car, CarSourceBean.class);
                list.add(bean);
            }
            // Page 1 replaces the list contents, creating the adapter the first time; later pages
            // append.
            if (pageIndex == 1) {
                // The count toast is suppressed while the activity is paused.
                if (!isPaused) {
                    ToastUtils.show(CarListActivity.this, "为您找到了" + totalCount + "辆车");
                }
                if (carAdapter == null) {
                    carAdapter = new CarSoureceAdapter(CarListActivity.this, list);
                    carListView.setAdapter(carAdapter);
                } else {
                    carAdapter.setData(list);
                }
            } else {
                carAdapter.addData(list);
            }
            // If the list's pixel height divided by 105 exceeds the row count, load-more is marked
            // complete. For example, a height of 1200 gives 11, so 8 rows mark it complete and 12
            // rows do not.
            int carListItemNums = carAdapter.getItemCount();
            int xListViewHeight = carListView.getHeight();
            int heightEveryItem = 100 + 5;
            if (xListViewHeight / heightEveryItem > carListItemNums) {
                carListView.loadMoreComplete();
            }
            // The item listener is reattached on every page and routes each item tap to
            // toggleCart.
            carAdapter.setOnItemClickListener((view, car) -> toggleCart(view, car));//添加删除车辆
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setClickListenersEnabled(true);
    }

    @Override
    public void onItemReady(int type, Object data) {
        // Type 200 is the cart reply. A refresh broadcast is sent first; then status 200 in the
        // body sets currentCar's cart_status to 0, shows the removed toast and redraws. Any other
        // status shows the server's msg.
        if (type == 200) {
            if (MainActivity.getLocalBroadcastManager() != null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));//更新购物车
            }
            JSONObject json = (JSONObject) data;
            try {
                int jsonStatus = json.getInt("status");
                if (jsonStatus == 200) {
                    currentCar.setCart_status(0);
                    ToastUtils.show(this, "已从购物车移除该车");
                    carAdapter.notifyDataSetChanged();
                } else {
                    String msg = json.getString("msg");
                    ToastUtils.show(this, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            String errorMsg = data.toString();
            ToastUtils.show(this, errorMsg);
        }
    }

    @Override
    public void onItemFailed(int type, Object data) {
        // For type 200 the same broadcast is sent. Status 200 sets currentCar's cart_status to 1
        // and redraws without a toast; any other status shows msg.
        if (type == 200) {
            if (MainActivity.getLocalBroadcastManager() != null) {
                MainActivity.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR"));
            }
            JSONObject json = (JSONObject) data;
            try {
                int jsonStatus = json.getInt("status");
                if (jsonStatus == 200) {
                    currentCar.setCart_status(1);
                    carAdapter.notifyDataSetChanged();
                } else {
                    String msg = json.getString("msg");
                    ToastUtils.show(this, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            String errorMsg = data.toString();
            ToastUtils.show(this, errorMsg);
        }
    }

    @Override
    public void onStatisticsReady(Object data) {
        // Closes the waiting dialog opened by the statistics click before parsing.
        DialogHelper.dismissWaitingDialog();
        JSONObject json = (JSONObject) data;
        try {
            // A missing data object shows a no-data toast instead of opening the screen.
            JSONObject jsonData = json.getJSONObject("data");
            Intent intent = new Intent(CarListActivity.this, DataStatisticsActivity.class);
            intent.putExtra("all_select", getAllSelect());
            intent.putExtra("allSelectMap", getSelectedFilters());
            intent.putExtra("data", jsonData.toString());
            // Started with request code 114; handleResult uses that result code to replace the
            // label map.
            startActivityForResult(intent, 114);
        } catch (JSONException e) {
            ToastUtils.show(CarListActivity.this, "没有数据");
            e.printStackTrace();
        }
    }

    /**
     * 应用车牌筛选项
     */
    public final void applyPlateFilter() {
        // Every plate label is removed, not just the first, because several plates can be selected
        // at once.
        List<String> removeKeys = new ArrayList<>();
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            if (value != null && value.contains("plate_number#")) {
                removeKeys.add(key);
            }
        }
        for (String key : removeKeys) {
            selectedFilters.remove(key);
        }
        String carNum = requestIntent.getStringExtra("carNum");
        if (carNum != null && !"all".equals(carNum)) {
            // Plates arrive slash-separated, so 'X1/Y2' yields two labels: X1 maps to
            // 'plate_number#X1' and Y2 to 'plate_number#Y2'. 'all' or a missing extra adds none.
            String[] carNums = carNum.split("/");
            for (String num : carNums) {
                selectedFilters.put(num, "plate_number#" + num);
            }
        }
    }

    /**
     * 应用仓库所在地筛选项
     */
    public final void applyWarehouseFilter() {
        // Only the first warehouse label is removed, since at most one is added below.
        String removeKey = "";
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            if (value != null && value.contains("warehouse_id#")) {
                removeKey = key;
                break;
            }
        }
        if (!"".equals(removeKey)) {
            selectedFilters.remove(removeKey);
        }
        String wareHouseSelect = requestIntent.getStringExtra("wareHouseSelect");
        String warehouseId = requestIntent.getStringExtra("warehouse_id");
        // '不限' or a missing selection means no warehouse label; otherwise the selection text maps
        // to the tagged warehouse id.
        if (wareHouseSelect != null && !"不限".equals(wareHouseSelect)) {
            selectedFilters.put(wareHouseSelect, "warehouse_id#" + warehouseId);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Closes the waiting dialog that the statistics request may have opened, then shows the
        // message.
        DialogHelper.dismissWaitingDialog();
        ToastUtils.show(CarListActivity.this, msg);
    }

    @Override
    public void onError(int type, String msg) {
        // Buttons are reattached on every error, undoing the detach done when the load started.
        setClickListenersEnabled(true);
        // A failed page is given back so the next load-more retries it: a failed request for page
        // 3 leaves pageIndex at 2. Code 144 keeps the index.
        if (type != 144 && pageIndex > 1) {
            pageIndex--;
        }
        switch (type) {
            case 404:
                carListView.reset();
                ToastUtils.show(this, msg);
                break;
            // An empty result clears the adapter and swaps the list for the empty view.
            case 125://无数据
                carListView.reset();
                if (carAdapter != null) {
                    carAdapter.setData(null);
                }
                emptyView.setVisibility(View.VISIBLE);
                carListView.setVisibility(View.GONE);
                break;
            // Ends the refresh and switches the footer to its finished message.
            case 144://没有更多数据了
                carListView.refreshComplete();
                carListView.setNoMore(true);
                break;
            default:
                carListView.reset();
                // Messages containing 'Unable', 'time' or 'connect' show the retry layout and hide
                // the list; for example, 'Unable to resolve host' does this. Other messages become
                // a toast.
                if (msg.contains("Unable") || msg.contains("time") || msg.contains("connect")) {
                    errorLayout.setVisibility(View.VISIBLE);
                    carListView.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(this, msg);
                }
                break;
        }
    }

    /**
     * 删除车龄筛选项
     */
    public final void removeCarAgeFilter() {
        // Removes only the first entry tagged 'car_age#'; the untagged 'car_age' default from
        // initFromIntent is not matched.
        String keyRemove = "";
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            if (value != null && value.contains("car_age#")) {
                keyRemove = key;
                break;
            }
        }
        if (!"".equals(keyRemove)) {
            selectedFilters.remove(keyRemove);
        }
    }

    /**
     * 应用品牌车型筛选项
     *
     * @param data 携带车型信息的intent
     */
    public final void applyBrandFilter(Intent data) {
        if (data == null) {
            return;
        }
        // carType is space-separated and only its first word becomes the label. '不限' becomes '车型',
        // which means no brand label is added.
        String carTypeFromData = data.getStringExtra("carType");
        if (carTypeFromData == null) {
            return;
        }
        String[] carTypes = carTypeFromData.split(" ");
        if (carTypes.length == 0) {
            return;
        }
        String selectedCarType = carTypes[0];
        if ("不限".equals(selectedCarType)) {
            selectedCarType = "车型";
        }
        String removeKey = "";
        // Removes the first existing brand or model label before the new one is added.
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            if (value != null && (value.contains("brand#") || value.contains("config_id#"))) {
                removeKey = key;
                break;
            }
        }
        if (!"".equals(removeKey)) {
            selectedFilters.remove(removeKey);
        }
        String configId = data.getStringExtra("config_id");
        String brand = data.getStringExtra("brand");
        String[] carType = selectedCarType.split(" ");
        if (carType.length > 0) {
            selectedCarType = carType[0];
        }
        // A model id takes precedence: with config_id present the label maps to 'config_id#…',
        // otherwise to 'brand#…' built from the brand extra.
        if (configId != null) {
            if (!"车型".equals(selectedCarType)) {
                selectedFilters.put(selectedCarType, "config_id#" + configId);
            }
        } else {
            if (!"车型".equals(selectedCarType)) {
                selectedFilters.put(selectedCarType, "brand#" + brand);
            }
        }
    }

    /**
     * 应用地址筛选项
     *
     * @param data 携带地址信息的intent
     */
    public final void applyAddressFilter(Intent data) {
        // The selected areas are joined into one string, for example '/杭州市/宁波市', or '全国' when none
        // are chosen. The branches below test this string for place-name fragments.
        StringBuilder builder = new StringBuilder();
        addressSelect = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        if (addressSelect == null || addressSelect.size() == 0) {
            builder.append("全国");
        } else {
            for (String key : addressSelect.keySet()) {
                builder.append("/").append(key);
            }
        }
        List<String> keyList = new ArrayList<>();
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            // All province and city labels are cleared before the new ones are added.
            if (value != null && (value.contains("province_id") || value.contains("city_id"))) {
                keyList.add(key);
            }
        }
        for (String key : keyList) {
            selectedFilters.remove(key);
        }
        String carAddress = builder.toString();
        JSONArray provinceIdArray = new JSONArray();
        JSONArray cityIdArray = new JSONArray();
        //只选了直辖市（不含省、新疆、内蒙古）时按省查询
        boolean isHaveSelect = !carAddress.contains("省") && !carAddress.contains("新疆") && !carAddress.contains("内蒙古")
                && (carAddress.contains("北京市") || carAddress.contains("天津市") || carAddress.contains("上海市") || carAddress.contains("重庆市"));
        // '全国' sends 'all' for both lists, and it is the only branch reached with no area
        // selected. The municipality branch applies when one of the four named cities appears
        // without any '省', 新疆 or 内蒙古 fragment. For example, '/杭州市' matches no fragment and reaches
        // the city branch, while '/浙江省' reaches the final province branch.
        if (carAddress.contains("全国")) {
            provinceIdArray.put("all");
            cityIdArray.put("all");
        } else if (isHaveSelect) {
            for (String key : addressSelect.keySet()) {
                selectedFilters.put(key, "province_id#" + addressSelect.get(key));
                provinceIdArray.put(addressSelect.get(key));
            }
            int cityIdArraySize = addressSelect.size();
            cityIdArray.put("all");
        } else if ((!carAddress.contains("省") && !carAddress.contains("西藏") && !carAddress.contains("广西") && !carAddress.contains("香港") && !carAddress.contains("澳门") && !carAddress.contains("新疆") && !carAddress.contains("内蒙古"))
                || carAddress.contains("北京市") || carAddress.contains("天津市") || carAddress.contains("上海市") || carAddress.contains("宁夏") || carAddress.contains("重庆市")) {
            // Within this branch, ids go to city_id only when no province-level fragment appears,
            // including 宁夏 and the four municipalities. Otherwise, for example with '/宁夏' or
            // '/北京市/浙江省', they go into province_id.
            if (!carAddress.contains("省") && !carAddress.contains("西藏") && !carAddress.contains("广西") && !carAddress.contains("香港") && !carAddress.contains("澳门") && !carAddress.contains("宁夏") && !carAddress.contains("新疆") && !carAddress.contains("内蒙古")
                    && !carAddress.contains("北京市") && !carAddress.contains("天津市") && !carAddress.contains("上海市") && !carAddress.contains("重庆市")) {
                //按市区分
                for (String key : addressSelect.keySet()) {
                    cityIdArray.put(addressSelect.get(key));
                    selectedFilters.put(key, "city_id#" + addressSelect.get(key));
                }
                int cityIdArraySize = addressSelect.size();
                provinceIdArray.put("all");
            } else {
                for (String key : addressSelect.keySet()) {
                    provinceIdArray.put(addressSelect.get(key));
                    selectedFilters.put(key, "province_id#" + addressSelect.get(key));
                }
                int cityIdArraySize = addressSelect.size();
                cityIdArray.put("all");
            }
        } else {  //按省区分
            // Fallback for inputs such as '/浙江省' or '/西藏': ids go into province_id and city_id is
            // 'all'.
            for (String key : addressSelect.keySet()) {
                provinceIdArray.put(addressSelect.get(key));
                selectedFilters.put(key, "province_id#" + addressSelect.get(key));
            }
            int cityIdArraySize = addressSelect.size();
            cityIdArray.put("all");
        }
        // Both arrays replace the previous province_id and city_id in allSelect; then the list is
        // shown, scrolled to the top and refreshed. A parse failure skips the refresh.
        try {
            JSONObject json = new JSONObject(allSelect);
            json.put("province_id", provinceIdArray);
            json.put("city_id", cityIdArray);
            allSelect = String.valueOf(json);
            emptyView.setVisibility(View.GONE);
            carListView.setVisibility(View.VISIBLE);
            carListView.smoothScrollToPosition(0);
            carListView.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag suppresses the found-count toast for replies that arrive while paused.
        isPaused = true;
        // Only the sort popup is dismissed here; the status popup is left as it is.
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
        // MobclickAgent page tracking ends here and restarts in onResume.
        MobclickAgent.onPageEnd("CarListActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarListActivity");
        isPaused = false;
    }

    /**
     * Supplies the JSON filter string to the statistics request and to the statistics screen.
     */
    public String getAllSelect() {
        return allSelect;
    }

    public HashMap<String, String> getSelectedFilters() {
        return selectedFilters;
    }
}
