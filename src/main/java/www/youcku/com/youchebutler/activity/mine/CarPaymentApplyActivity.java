/*
 * Shows a payment-record screen with four tabs, each a CarPaymentApplyFragment for one type_id, in
 * a ViewPager driven by a MagicIndicator strip. onCreate finds the views and sets the title. Only
 * when the network check passes does it read the TYPE extra into sourceType and then build the tab
 * strip and the pager. sourceType picks which of three list endpoints the fragments query, and the
 * organ_id extra is handed to every fragment as read. Tab clicks reach the shared viewPager field
 * through switchTab, and ViewPagerHelper keeps the strip in step with swipes.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.CarPaymentApplyFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 车款申请
 */
public class CarPaymentApplyActivity extends MVPBaseActivity {

    //tab对应
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public TextView titleText;

    /**
     * Source selector read from the TYPE extra, 1 when absent; the values 1, 2 and 3 each map to a
     * different endpoint in initViewPager.
     */
    public int sourceType;

    /**
     * The four list pages are kept as fields so they stay reachable after the pager is built; they
     * are created in type_id order 1 to 4 and added to the pager in that order.
     */
    public CarPaymentApplyFragment typeOneFragment;
    public CarPaymentApplyFragment typeTwoFragment;
    public CarPaymentApplyFragment typeThreeFragment;
    public CarPaymentApplyFragment typeFourFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tabs);
        //初始化ui
        initViews(this.getWindow().getDecorView());
        titleText.setText("付款记录");

        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        // Without a network the screen keeps only its title and shows a toast; sourceType stays 0
        // and neither the indicator nor the pager gets an adapter.
        if (!networkAvailable) {
            //无网络
            ToastUtils.showNoNetwork(this);
            return;

        }
        // Read before initViewPager, which chooses the endpoint from this value.
        sourceType = getIntent().getIntExtra("TYPE", 1);
        //初始化tabs
        initIndicator();

        //初始化Fragments
        initViewPager();

    }

    /**
     * 初始化UI
     *
     */
    public final void initViews(View view) {

        titleText = view.findViewById(R.id.tv_title);
        viewPager = view.findViewById(R.id.vp_payment);

        magicIndicator = view.findViewById(R.id.dynamic_tab);

    }

    /**
     * 初始化Indicator
     */
    public final void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles so they share the strip's full width instead of
        // scrolling.
        navigator.setAdjustMode(true);
        // Tab count and labels come from this shared option list, while the pager's fragments are
        // matched to tabs only by index.
        List<String> tabTitles = Arrays.asList(UiOptions.optionList10);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2dp high and is pulled in by a 16dp horizontal offset, drawn in
                // the same colour as the selected title.
                indicator.setLineHeight(DensityUtil.dp2px(CarPaymentApplyActivity.this, 2f));
                indicator.setXOffset(DensityUtil.dp2px(CarPaymentApplyActivity.this, 16));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge container, which gives the tab a slot for a
                // badge; none is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);


                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // Clicking a tab moves the pager to the same index, so the third title selects the
                // fragment built with type_id=3.
                colorTransitionPagerTitleView.setOnClickListener(v -> switchTab(index, v));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        });

        // The navigator is set before binding so that the pager events the helper forwards reach
        // this navigator.
        magicIndicator.setNavigator(navigator);
        //动态绑定tabLayout
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * 切换tab
     *
     * @param index Tab序号
     * @param view  tabTitle
     */
    private void switchTab(int index, View view) {
        // Reaches the pager through the static accessor, which returns the same viewPager field
        // set in initViews.
        CarPaymentApplyActivity.getViewPager(CarPaymentApplyActivity.this).setCurrentItem(index);
    }

    /**
     * 初始化viewPager
     */
    public final void initViewPager() {
        // organ_id is null when the extra is missing, and it is passed on to the fragments as
        // read.
        String organId = getIntent().getStringExtra("organ_id");
        //初始化fragment列表
        String url;
        // Each base URL already carries uid as its first query parameter, so the type_id added
        // below is joined with '&'. Any sourceType other than 1, 2 or 3 leaves the base empty.
        // userId comes from the base activity.
        if (1 == sourceType) {
            url = "https://api.vehicle-trade.example/Youcarm1/WarehouseTwoAPI/application_vehicle_payment_list?uid=" + userId;
        } else if (2 == sourceType) {
            url = "https://api.vehicle-trade.example/Youcarm1/AuctionAPI/application_vehicle_payment_list?uid=" + userId;
        } else if (3 == sourceType) {
            url = "https://api.vehicle-trade.example/Youcarm1/NewCarAPI/application_vehicle_payment_list?uid=" + userId;
        } else {
            url = "";
        }

        List<Fragment> fragmentList = new ArrayList<>();
        // Example: with sourceType 3, this fragment gets the NewCarAPI base plus "&type_id=1", the
        // number 1, organId and sourceType 3; the three lines below differ only in the number.
        typeOneFragment = CarPaymentApplyFragment.newInstance(CarPaymentApplyActivity.this, url + "&" + "type_id=1", 1, organId, sourceType);
        typeTwoFragment = CarPaymentApplyFragment.newInstance(CarPaymentApplyActivity.this, url + "&" + "type_id=2", 2, organId, sourceType);
        typeThreeFragment = CarPaymentApplyFragment.newInstance(CarPaymentApplyActivity.this, url + "&" + "type_id=3", 3, organId, sourceType);
        typeFourFragment = CarPaymentApplyFragment.newInstance(CarPaymentApplyActivity.this, url + "&" + "type_id=4", 4, organId, sourceType);

        fragmentList.add(typeOneFragment);
        fragmentList.add(typeTwoFragment);
        fragmentList.add(typeThreeFragment);
        fragmentList.add(typeFourFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps up to two pages on each side of the current one alive, so from page 0 the second
        // and third fragments are retained rather than rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    /**
     * 获取viewPager
     */
    public static ViewPager getViewPager(CarPaymentApplyActivity activity) {
        return activity.viewPager;
    }

}
