/*
 * Shows an inventory-check task, taking the task id, a status code and the warehouse data from the
 * launching intent, with one or two pages depending on status. Building the pages waits for a
 * one-shot AMap location result, because the basic-info fragment is created with the device's
 * latitude and longitude. onCreate starts the location request, and the location callback then
 * calls setupTabs. Status also sets the action button's label and visibility; tapping the button
 * hands the task's stored coordinates to InventoryOperationActivity and closes this screen.
 * Without a network connection the screen shows only its title.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.Logger;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.AmountUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.InventoryBasicInfoFragment;
import www.youcku.com.youchebutler.fragment.mine.InventoryCheckingDetailFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class InventoryCheckingDetailActivity extends MVPBaseActivity {

    /**
     * Its label and visibility follow status; for status values other than 1, 2 and 4 its text
     * stays as laid out.
     */
    public TextView actionButton;

    public TextView titleView;

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonNavigatorAdapter navigatorAdapter;
    public InventoryBasicInfoFragment basicInfoFragment;
    public InventoryCheckingDetailFragment detailFragment;

    /**
     * Filled in onCreate before location starts, so it is ready when initMagicIndicator reads it;
     * getCount then returns 2.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * Set by the location callback: the real fix on success, 0.0 on any failure. setupTabs reads
     * it when it creates the basic-info fragment.
     */
    public double latitude;
    public double longitude;
    /**
     * Null when onCreate returned early for lack of network, or when construction threw in
     * startLocation; onDestroy checks for this.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.title_name);
        magicIndicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.vp_inventory_info);
        actionButton = view.findViewById(R.id.btn_start_inventory);
    }

    /**
     * A string code: setupTabs distinguishes "3"/"5", any other non-empty value besides "0" and
     * the text "null", and an empty or missing value.
     */
    public String status;
    public String taskId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);
        initViews(getWindow().getDecorView());

        titleView.setText("详情页");

        // Returning here leaves titles empty, location never started and the button without a
        // listener, so no pages are ever built.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        titles.add("基础信息");
        titles.add("盘库详情");
        status = getIntent().getStringExtra("status");
        taskId = getIntent().getStringExtra("id");

        // Only these codes relabel the button; its visibility is decided later in setupTabs.
        if ("1".equals(status) || "4".equals(status)) {
            actionButton.setText("开始盘库");
        } else if ("2".equals(status)) {
            actionButton.setText("继续盘点");
        }


        // Tabs are not built here: setupTabs runs from the location callback, so page content
        // appears only after the first fix or failure report.
        startLocation();
        setClickListeners();
    }

    /**
     * Null until the first location callback has created the basic-info fragment.
     */
    public List<String> getBasicInfoItems() {
        return basicInfoFragment != null ? basicInfoFragment.getSitePics() : null;
    }


    public void startLocation() {
        try {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //获取地址信息
            locationOption.setNeedAddress(true);
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // A successful or failed fix stops updates and unregisters this listener,
                    // making the request one-shot; a null location leaves updates running, so the
                    // callback may fire again at the 2000 ms interval, which the null check in
                    // setupTabs turns into a no-op.
                    if (null != location) {
                        //errCode等于0代表定位成功，其他的为定位失败
                        if (location.getErrorCode() == 0) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            location.getAccuracy();
                        } else {
                            // After a failed fix, the fragment receives zero coordinates.
                            latitude = 0.0;
                            longitude = 0.0;
                            Logger.error("AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                            ToastUtils.show(InventoryCheckingDetailActivity.this, "定位失败");
                        }
                        locationClient.stopLocation();
                        locationClient.unRegisterLocationListener(this);
                    } else {
                        latitude = 0.0;
                        longitude = 0.0;
                        ToastUtils.show(InventoryCheckingDetailActivity.this, "定位失败");
                    }
                    Logger.debug("InventoryCheckingDetailActivity", "" + latitude + ">>>>" + longitude);
                    // Runs on every outcome, so the pages appear even without a usable location.
                    setupTabs();
                }
            });
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Interval between updates in milliseconds; it only matters while updates keep
            // running.
            locationOption.setInterval(2000L);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The null check on basicInfoFragment lets the body run only once, however often the location
     * callback fires. Status "3" gives two pages with the tab strip and no button. Status "1"
     * gives one page with no strip, and the button unless show_begin_inventory is false. Status
     * "0", "null" or missing gives one page with neither.
     */
    public final void setupTabs() {
        if (basicInfoFragment == null) {
            DialogHelper.showLoadingDialog(this);
            List<Fragment> fragments = new ArrayList<>();
            basicInfoFragment = InventoryBasicInfoFragment.newInstance(status, taskId, latitude, longitude);
            fragments.add(basicInfoFragment);
            if (StringUtils.isNotEmpty(status) && ("3".equals(status) || "5".equals(status))) {
                detailFragment = InventoryCheckingDetailFragment.newInstance(taskId);
                fragments.add(detailFragment);
                initMagicIndicator();
                actionButton.setVisibility(View.GONE);
            } else if (!"0".equals(status) && !"null".equals(status) && !StringUtils.isEmpty(status)) {
                magicIndicator.setVisibility(View.GONE);
                // The extra defaults to true, so callers must pass false explicitly to hide the
                // button.
                if (getIntent().getBooleanExtra("show_begin_inventory", true)) {
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.GONE);
                magicIndicator.setVisibility(View.GONE);
            }
            TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // A limit of 2 keeps both pages alive while swiping between them, so neither is
            // recreated.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(mAdapter);
        }
    }

    public final void setClickListeners() {
        actionButton.setOnClickListener(this::startInventory);
    }

    private void startInventory(View v) {
        if (AmountUtils.isEmpty(latitude + "") || AmountUtils.isEmpty(longitude + "")) {
            ToastUtils.show(this, "定位失败，无法盘点");
            return;
        }
        // The coordinates and warehouse data passed on come from the intent, not from the device
        // location fix.
        String effectRange = getIntent().getStringExtra("effect_range");
        String address = getIntent().getStringExtra("address");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        String wharehouse = getIntent().getStringExtra("warehouse_name");
        String add_time = getIntent().getStringExtra("add_time");
        String is_over = getIntent().getStringExtra("is_over");
        // lat and lng are the task's coordinates as strings; without them the operation screen is
        // not opened.
        if (StringUtils.isEmpty(lng) || StringUtils.isEmpty(lat)) {
            ToastUtils.show(this, "经纬度获取失败,无法盘点");
            return;
        }
        InventoryOperationActivity.start(this, taskId, lat, lng, effectRange, address, wharehouse, add_time, is_over);
        // Finishing here means that leaving the operation screen skips this detail page.
        finish();
    }

    /**
     * Called only for status "3" or "5", after titles already holds both labels.
     */
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            private void onTabClick(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(InventoryCheckingDetailActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(InventoryCheckingDetailActivity.this, 16.0F));
                indicator.setColors(Color.parseColor("#FFEA02"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView commonPagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(14.0F);
                pagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                commonPagerTitleView.setInnerPagerTitleView(pagerTitleView);
                return commonPagerTitleView;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Read after setNavigator, which builds the container's title views; a vertical separator
        // with 15dp padding goes between the two titles.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.separator_vertical));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Starts on the basic-info page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is null when onCreate returned early or startLocation threw.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

}
