/*
 * Hosts the new-car appointment list as two tabbed pages, each a NewCarBookingFragment fed its own
 * list URL, with a search icon that opens NewCarBookingSearchActivity. onCreate binds the views
 * and sets the title, then stops early when there is no network. Otherwise it builds the pager
 * pages first and then the tab strip, which is bound to that pager. A result with request code 139
 * and non-null data makes both pages reload their lists.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import www.youcku.com.youchebutler.fragment.mine.NewCarBookingFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class NewCarBookingActivity extends MVPBaseActivity {

    public TextView titleText;
    public ImageView searchButton;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public NewCarBookingFragment fragmentType1;
    public NewCarBookingFragment fragmentType2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newcar_booking_layout);

        bindViews(getWindow().getDecorView());
        titleText.setText("新车预约");

        // With no network the search icon, pages and tabs are never set up, so the screen shows
        // only its title until it is reopened.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }

        searchButton.setOnClickListener(this::openSearch);
        // Pages come before the indicator because initIndicator binds to the pager and selects
        // item 0, which needs the adapter in place.
        initPages();
        initIndicator();
    }

    public final void bindViews(View decorView) {
        titleText = decorView.findViewById(R.id.middle_title_name);
        searchButton = decorView.findViewById(R.id.to_car_booking_search);
        viewPager = decorView.findViewById(R.id.newcar_booking_viewpager);
        indicator = decorView.findViewById(R.id.newcar_booking_indicator);
    }

    private void openSearch(View v) {
        startActivity(new Intent(this, NewCarBookingSearchActivity.class));
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab count comes from the length of optionList18, while initPages adds two fragments.
        // Tab i switches the pager to page i.
        List<String> titleList = Arrays.asList(UiOptions.optionList18);
        CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A 2 dp line with no horizontal offset, converted to pixels for the current
                // screen density.
                int lineHeight = DensityUtil.dp2px(NewCarBookingActivity.this, 2.f);
                linePagerIndicator.setLineHeight(lineHeight);
                int xOffset = DensityUtil.dp2px(NewCarBookingActivity.this, 0.f);
                linePagerIndicator.setXOffset(xOffset);
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a BadgePagerTitleView holding the colour-transition
                // title. No badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v ->
                        selectPage(index, v));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            // Called from a tab click to jump the pager to that tab; the indicator follows through
            // ViewPagerHelper.bind.
            private void selectPage(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        };

        // Adjust mode makes the titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(commonNavigator);

        // Puts the divider drawable only between titles, inset by 15 dp top and bottom.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.newcar_booking_spector));

        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    public final void initPages() {

        // The optional msg_id is added to the type 1 URL only. With msg_id 42 it reads
        // "...?uid=<userId>&msg_id=42&type=1", while type 2 always uses "...?uid=<userId>&type=2".
        String msgId = getIntent().getStringExtra("msg_id");

        String url = "https://www.autotrade.example/Youcarm1/AppointmentAPI/new_car_apply_list?uid=" + userId;
        if (msgId != null) {
            url += "&msg_id=" + msgId;
        }

        List<Fragment> pages = new ArrayList<>();
        fragmentType1 = NewCarBookingFragment.newInstance(this, url + "&type=1", 1);
        pages.add(fragmentType1);
        fragmentType2 = NewCarBookingFragment.newInstance(this, "https://www.autotrade.example/Youcarm1/AppointmentAPI/new_car_apply_list?uid=" + userId + "&type=2", 2);
        pages.add(fragmentType2);

        // With two pages, an off-screen limit of 2 keeps both fragments alive, so switching tabs
        // does not rebuild either list.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabFragmentPagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ends handling here, even for request code 139.
        if (data == null) {
            return;
        }
        // Only request code 139 triggers the reload. Each fragment is null-checked because they
        // are created only once initPages has run.
        if (requestCode == 139) {
            if (fragmentType1 != null) {
                fragmentType1.showList();
            }

            if (fragmentType2 != null) {
                fragmentType2.showList();
            }
        }
    }

    /**
     * Static accessor returning the activity's pager.
     */
    public static ViewPager getViewPager(NewCarBookingActivity activity) {
        return activity.viewPager;
    }
}
