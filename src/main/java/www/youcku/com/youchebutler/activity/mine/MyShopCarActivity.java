/*
 * Shows the user's shopping cart as a single MyShopCarFragment page inside a ViewPager topped by a
 * one-tab indicator. onCreate binds the two views and, when the network is available, builds the
 * page first and then the indicator, because the indicator binds to the pager that initFragments
 * has filled. Without a network it shows a toast and leaves both the pager and the indicator
 * empty.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.shopcar.MyShopCarFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 我的购物车
 *
 */

public class MyShopCarActivity extends MVPBaseActivity {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Set only by initFragments, so it stays null when onCreate returns early for lack of network.
     */
    public MyShopCarFragment shopCarFragment;

    /**
     * Uses the decor view, so it needs the content view set first.
     */
    public final void bindViews(View view) {
        magicIndicator = view.findViewById(R.id.my_shop_car_magic_indicator);
        viewPager = view.findViewById(R.id.my_shop_car_viewPager);
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A single empty caption, so the strip shows exactly one blank tab matching the single
        // cart page.
        List<String> titleS = Collections.singletonList("");
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleS.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(MyShopCarActivity.this, 2));
                // An X offset of 0 makes the underline span the full width of the lone tab.
                indicator.setXOffset(DensityUtil.dp2px(MyShopCarActivity.this, 0));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                BadgePagerTitleView pageTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titleS.get(i));
                // Tapping the tab selects page i; with one tab this is always page 0.
                titleView.setOnClickListener(view -> onTabClick(i, view));
                pageTitleView.setInnerPagerTitleView(titleView);
                return pageTitleView;
            }

            private void onTabClick(int pos, View view) {
                viewPager.setCurrentItem(pos);
            }
        };
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // The container dividers are 15dp in from top and bottom and are only drawn between tabs,
        // so with one tab none appear.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_white));
        // Binding after setNavigator lets the indicator follow the pager's scroll callbacks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Selects the only page so the indicator starts on it.
        viewPager.setCurrentItem(0);
    }

    public final void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        shopCarFragment = MyShopCarFragment.newInstance();
        fragments.add(shopCarFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // An offscreen limit of 1 keeps neighbouring pages alive; with a single page nothing else
        // is retained.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_car);
        View view = getWindow().getDecorView();
        bindViews(view);
        // Without a network the page and indicator are never built and the screen stays blank
        // apart from the toast.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // Must run before initIndicator so the pager already has its adapter when the indicator
        // binds to it.
        initFragments();
        initIndicator();
    }
}
