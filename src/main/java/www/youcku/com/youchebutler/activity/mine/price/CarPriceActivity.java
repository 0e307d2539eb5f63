/*
 * Shows dealer price quotes in two tabs, each a CarPriceFragment created with type 1 or 2, hosted
 * in a ViewPager under a MagicIndicator tab strip. The tab titles come from UiOptions.optionList3,
 * and the strip and pager are kept in step in both directions. A button opens the user's own price
 * list. When an activity result arrives with data, the first tab's fragment is asked to reload.
 */
package www.youcku.com.youchebutler.activity.mine.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.CarPriceFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarPriceActivity extends MVPBaseActivity {

    public TextView titleView;
    public TextView myPriceButton;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public CarPriceFragment currentFragment;

    /**
     * Arrays.asList gives a fixed-size list, and the navigator's tab count is taken from it.
     */
    public final List<String> titles = Arrays.asList(UiOptions.optionList3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_price);

        titleView = findViewById(R.id.title_view);
        myPriceButton = findViewById(R.id.my_car_price_view);
        viewPager = findViewById(R.id.vp_发布);
        magicIndicator = findViewById(R.id.magic_indicator_车价报价);

        titleView.setText("车商报价");
        initTabs();

        myPriceButton.setOnClickListener((v) -> openMyCarPrice(v));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        currentFragment = CarPriceFragment.newInstance(1);
        fragmentList.add(currentFragment);
        fragmentList.add(CarPriceFragment.newInstance(2));

        // 构造导航
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CarPriceActivity.this.titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2 dp red line in wrap-content mode, so the underline matches the selected
                // title's text width.
                indicator.setLineHeight(DensityUtil.dp2px(CarPriceActivity.this, 2.0F));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FF4444"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge container, but no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF4444"));
                simplePagerTitleView.setText(CarPriceActivity.this.titles.get(index));
                // Tapping a title moves the pager, and the binding set up below moves the
                // indicator when the user swipes.
                simplePagerTitleView.setOnClickListener((v) -> onTabClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            private void onTabClick(int position, View view) {
                viewPager.setCurrentItem(position);
            }
        });

        magicIndicator.setNavigator(navigator);

        // 导航适配到ViewPager
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Binding registers the indicator on the pager's page changes, so scroll offsets and
        // selection carry over to the tab strip.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && currentFragment != null) {
            currentFragment.reloadIfNeeded();
        }
    }

    private void openMyCarPrice(View v) {
        // A plain start rather than a start for result, so returning from that screen alone does
        // not reach onActivityResult here.
        startActivity(new Intent(this, MyCarPriceActivity.class));
    }
}
