/*
 * Activity that shows inventory-check tasks in five tabs with count badges, while tracking the
 * device location. onCreate checks the network, starts location updates, shows a loading dialog,
 * requests the task counts and, if a msg_id extra is present, marks that message read. When the
 * counts arrive in onSubmitResult, it builds the five list fragments once, sets the tab titles,
 * and then either builds or refreshes the tab indicator. It also fills the badges from the server
 * counts plus the number of local LitePal rows. Location callbacks write latitude and longitude,
 * which the getters expose; onDestroy stops the updates.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.AmountUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.InventoryCheckingPresenter;
import unnamed.InventoryCheckingView;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.fragment.mine.InventoryCheckingListFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class InventoryCheckingListActivity extends MVPBaseActivity<InventoryCheckingView, InventoryCheckingPresenter> implements InventoryCheckingView {
    //待盘点、待复盘、待上传、待审核、审核通过
    public List<String> tabTitles;
    public ViewPager viewPager;
    /**
     * All five are created together on the first onSubmitResult; pendingReplayFragment being null
     * marks that this has not happened yet.
     */
    public InventoryCheckingListFragment pendingCheckFragment, pendingReplayFragment, pendingUploadFragment, pendingReviewFragment, passedFragment;
    public MagicIndicator magicIndicator;
    /**
     * Badge views for the tabs, plus the screen title; pendingUploadView is looked up by the
     * tv_job_number id in initViews.
     */
    public TextView pendingCheckView, pendingReplayView, pendingUploadView, reviewView, passView, titleView;
    /**
     * Stays null until initNavigator runs, so onSubmitResult uses it to choose between building
     * the navigator and refreshing it.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * 定位服务类
     */
    public AMapLocationClient locationClient;
    /**
     * 定位设置参数类
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 获取当地经纬度，默认（0，0）经纬度
     */
    public double latitude = 0, longitude = 0;
    /**
     * Keeps the location failure toast to one per activity instance, even though the listener
     * keeps firing every two seconds.
     */
    public boolean errShown = false;
    public AMapLocationListener locationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_checking);
        // Must run before titleView is used on the next line, because it is what assigns every
        // view field.
        initViews(this.getWindow().getDecorView());
        titleView.setText("盘库列表");
        // Without a network it returns early, so no location, loading dialog or count request
        // happens, and the pager never gets an adapter.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(InventoryCheckingListActivity.this);
            return;
        } else {
            startLocation();
            // The dialog is dismissed only by onSubmitResult or showInventoryError.
            DialogHelper.showLoadingDialog(this);
            loadTaskCount();
            markMessageRead();
        }
    }

    /**
     * Sends the message_is_read request through the presenter only when the launching intent
     * carries a non-empty msg_id extra; otherwise it does nothing.
     */
    public final void markMessageRead() {
        String msgId = getIntent().getStringExtra("msg_id");
        if (StringUtils.isNotEmpty(msgId)) {
            String url = "https://www.inventory-service.example/api/WarehouseAPI/message_is_read?uid=" + userId + "&message_id=" + msgId;
            presenter.loadInventoryList(url);
        }
    }

    //不保存页面状态
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    public final void initViews(View view) {
        pendingUploadView = view.findViewById(R.id.tv_job_number);
        titleView = view.findViewById(R.id.tv_title);
        magicIndicator = view.findViewById(R.id.mi_surrenderingQuoteToExamineTaksIndicator);
        viewPager = view.findViewById(R.id.vp_surrenderingQuoteToExamineTaks);
        pendingCheckView = view.findViewById(R.id.tv_pending_check);
        pendingReplayView = view.findViewById(R.id.tv_pending_replay);
        reviewView = view.findViewById(R.id.tv_review);
        passView = view.findViewById(R.id.tv_pass);
    }

    /**
     * 加载各状态的任务数量
     */
    public void loadTaskCount() {
        // With no presenter it returns silently, and nothing here dismisses the dialog shown in
        // onCreate.
        if (presenter == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        String url = "https://www.inventory-service.example/api/WarehouseTwoAPI/my_inventory_task_count";
        // onSubmitResult casts the data it receives to a JSONObject and reads pre_num, replay_num,
        // review_num and pass_num from it.
        presenter.loadInventoryDetail(url, params);
    }

    /**
     * Returns the last successful fix, or 0 before any fix and after a failed one; the same holds
     * for getLongitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 初始化MagicIndicator
     */
    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly over the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles, which stays null until onSubmitResult assigns it, so this
                // adapter must only be attached after that assignment.
                return getTabTitles(InventoryCheckingListActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Both sizes are given in dp and converted to pixels for the current screen
                // density.
                indicator.setLineHeight(DensityUtil.dp2px(InventoryCheckingListActivity.this, 3));
                indicator.setXOffset(DensityUtil.dp2px(InventoryCheckingListActivity.this, 10));
                indicator.setColors(Color.parseColor("#FEDC01"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper holds the colored title view as its inner view and is what the
                // navigator receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText((CharSequence) getTabTitles(InventoryCheckingListActivity.this).get(index));
                simplePagerTitleView.setTextSize(15);//字体大小
                simplePagerTitleView.setPadding(0, 10, 10, 5);
                // A tap moves the pager to this tab; the reverse direction, from pager swipes to
                // the indicator, comes from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            private void onTabClick(int index, View v) {
                getViewPager(InventoryCheckingListActivity.this).setCurrentItem(index);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);//进来后默认选择第一个
    }

    @Override
    public void onDataLoaded(int type, Object data) {

    }

    @Override
    public void showInventoryList(int type, Object data) {

    }

    @Override
    public void showCheckError(int type, String err) {

    }

    /**
     * Static accessors let the anonymous adapter read the activity's fields; the raw List return
     * type is why getTitleView casts each title.
     */
    public static List getTabTitles(InventoryCheckingListActivity page) {
        return page.tabTitles;
    }

    public static ViewPager getViewPager(InventoryCheckingListActivity page) {
        return page.viewPager;
    }

    public void setBadgeCount(String count, TextView tv) {
        // For example, "5" shows 5, "120" shows 99+, and an empty count hides the view. A
        // non-numeric count makes parseInt throw, which onSubmitResult catches by hiding the
        // indicator.
        if (!AmountUtils.isEmpty(count) && (Integer.parseInt(count) <= 99)) {
            tv.setText(count);
            tv.setVisibility(View.VISIBLE);
        } else if (!AmountUtils.isEmpty(count) && Integer.parseInt(count) > 99) {
            tv.setText("99+");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Any exception during setup is only printed, so latitude and longitude then stay at 0.
        try {
            //实例化AMapLocationClient类
            locationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            //设置返回地址信息
            locationOption.setNeedAddress(true);
            //设置定位监听
            locationListener = aMapLocation -> handleLocation(aMapLocation);
            locationClient.setLocationListener(locationListener);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /*设置定位间隔*/
            locationOption.setInterval(2 * 1000);
            /*关闭定位缓存*/
            locationOption.setLocationCacheEnable(false);
            // The options are applied only after every setting above has been made, and before
            // startLocation, so the first fix already uses them.
            locationClient.setLocationOption(locationOption);

            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLocation(AMapLocation location) {
        if (null != location) {
            // An error code of 0 means success; any other code, or a null location, counts as a
            // failure.
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                location.getAccuracy();
                Logger.debug("InventoryCheckingListActivity", "定位成功。。。" + longitude + ">>>>" + latitude);
            } else {
                if (!errShown) {
                    ToastUtils.show(this, "定位失败");
                    errShown = true;
                }
                // Resetting to 0 makes the getters report no position rather than a stale earlier
                // fix.
                latitude = 0;
                longitude = 0;
                Logger.debug("InventoryCheckingListActivity", "定位失败。。。");
            }
        } else {
            if (!errShown) {
                ToastUtils.show(this, "定位失败");
                errShown = true;
            }
            latitude = 0;
            longitude = 0;
            Logger.debug("InventoryCheckingListActivity", "定位失败。。。");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity销毁的时候停止定位并移除监听
        if (null != locationClient && locationListener != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override
    public void showInventoryError(String message) {
        DialogHelper.dismissLoadingDialog();
        // Hiding the indicator leaves no tabs to pick after a failed count request.
        magicIndicator.setVisibility(View.GONE);
        ToastUtils.show(this, message);
    }

    @Override
    public void onSubmitResult(Object data) {
        try {
            JSONObject counts = (JSONObject) data;
            // Only the first successful response builds the fragments and the adapter; later calls
            // reuse them and only update titles and badges.
            if (pendingReplayFragment == null) {
                //盘点任务列表
                String url = "https://www.inventory-service.example/api/WarehouseTwoAPI/my_inventory_task_list";
                List<Fragment> fragments = new ArrayList<>();
                //待盘点tab
                fragments.add(pendingCheckFragment = InventoryCheckingListFragment.newInstance(url, 1, this));
                //待复盘tab
                fragments.add(pendingReplayFragment = InventoryCheckingListFragment.newInstance(url, 4, this));
                //待上传盘点的表格,本地
                fragments.add(pendingUploadFragment = InventoryCheckingListFragment.newInstance(url, 0, this));
                //待审核
                fragments.add(pendingReviewFragment = InventoryCheckingListFragment.newInstance(url, 3, this));
                //审核通过
                fragments.add(passedFragment = InventoryCheckingListFragment.newInstance(url, 5, this));
                TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                // Keeps up to two pages on each side of the current one alive, so switching to a
                // neighboring tab does not recreate its fragment.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);
            }

            // getString throws if a key is missing. The catch below then hides the indicator, and
            // the dialog is still dismissed after the try.
            String pendingCheck = counts.getString("pre_num");  //待盘点任务
            String pendingReplay = counts.getString("replay_num");  //待复盘任务
            String review = counts.getString("review_num");  //待审核任务
            String pass = counts.getString("pass_num");   //审核通过任务

            // Titles must be set before initNavigator, whose adapter reads them in getCount and
            // getTitleView. Their order must match the fragment list, so index 2 is the local
            // upload tab.
            tabTitles = Arrays.asList("待盘点", "待复盘", "待上传", "待审核", "审核通过");
            if (navigatorAdapter == null) {
                initNavigator();
            } else {
                navigatorAdapter.notifyDataSetChanged();
            }
            setBadgeCount(pendingCheck, pendingCheckView);
            setBadgeCount(pendingReplay, pendingReplayView);
            // The upload badge counts local InventoryTable rows for the current uid rather than
            // using a server value; for example, three stored rows show 3.
            List<InventoryTable> customerList = LitePal.where("uid = ?", application.getUid()).find(InventoryTable.class);
            if (customerList == null || customerList.size() == 0) {
                setBadgeCount("0", pendingUploadView);
            } else {
                setBadgeCount(customerList.size() + "", pendingUploadView);
            }
            setBadgeCount(review, reviewView);
            setBadgeCount(pass, passView);
        } catch (Exception e) {
            e.printStackTrace();
            magicIndicator.setVisibility(View.GONE);
        }
        // Placed outside the try, so the loading dialog closes on both the success path and the
        // failure path.
        DialogHelper.dismissLoadingDialog();
    }
}
