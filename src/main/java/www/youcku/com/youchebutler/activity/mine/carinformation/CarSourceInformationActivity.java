/*
 * Hosts a three-page list of consignor records, one CarInformationFragment per page built with
 * index 0, 1 or 2, plus a tab strip kept in step with the ViewPager. The header's add button opens
 * AddCarSourceInformationActivity for a result. When a result Intent comes back, the screen jumps
 * to the first page and refreshes that page's fragment. A FROM extra of FROM_MESSAGE opens the
 * third page instead.
 */
package www.youcku.com.youchebutler.activity.mine.carinformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import www.youcku.com.youchebutler.fragment.mine.CarInformationFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarSourceInformationActivity extends MVPBaseActivity {

    public TextView title, tvAdd;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    public CarInformationFragment carInformationFragment;
    /**
     * Replaced in onCreate by the FROM extra, which is null when the extra is absent; initTabs
     * checks for null before comparing.
     */
    public String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_source_information);
        initViews();

        // Read before initTitleBar, because initTabs (called from it) uses it to pick the starting
        // page.
        from = getIntent().getStringExtra("FROM");

        initTitleBar();

        bindListeners();
    }

    public final void initViews() {
        this.title = findViewById(R.id.header_no_search_text);
        this.tvAdd = findViewById(R.id.header_no_search_add);
        this.viewPager = findViewById(R.id.vp_car_information);
        this.magicIndicator = findViewById(R.id.magic_indicator_car_information);
    }

    public final void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Only the first page's fragment is kept in a field, since it is the one refreshed after
        // an add.
        carInformationFragment = CarInformationFragment.newInstance(0);
        fragments.add(carInformationFragment);
        CarInformationFragment carInformationFragment1 = CarInformationFragment.newInstance(1);
        fragments.add(carInformationFragment1);
        CarInformationFragment carInformationFragment2 = CarInformationFragment.newInstance(2);
        fragments.add(carInformationFragment2);

        // List order is page order: fragment i is page i.
        TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        // The number of tabs comes from this title array, and title i labels page i.
        final List<String> titles = Arrays.asList(UiOptions.optionListH);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(CarSourceInformationActivity.this, 2f));
                indicator.setXOffset(DensityUtil.dp2px(CarSourceInformationActivity.this, 1f));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding(1, 1, 1, 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager to that page; ViewPagerHelper.bind below keeps
                // the strip in step when the user swipes instead.
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            private void selectTab(int index, View v) {
                // Reaches the outer activity's pager through the static helper.
                getViewPager(CarSourceInformationActivity.this).setCurrentItem(index);
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        if (from != null && from.equals("FROM_MESSAGE")) { //从消息进入时切换到第三页
            viewPager.setCurrentItem(2);
        }
    }

    public static ViewPager getViewPager(CarSourceInformationActivity activity) {
        return activity.viewPager;
    }

    public final void initTitleBar() {
        title.setText("委拍车源方信息");
        // The add button is made visible here, and its label is set, before the tabs are built.
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("添加");

        initTabs();
    }

    public final void bindListeners() {
        tvAdd.setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View view) {
        Intent intent = new Intent(this, AddCarSourceInformationActivity.class);
        // Request code 147 is matched in onActivityResult, and the add screen returns with the
        // same code after a successful save.
        startActivityForResult(intent, 147);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent means the add screen closed without saving; on a successful save it
        // returns an empty Intent, which passes this check.
        if (data == null) {
            return;
        }

        // Only the request code is checked, not resultCode, so any non-null result for 147 resets
        // to the first page and reloads its data.
        if (requestCode == 147) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
            if (carInformationFragment != null) {
                carInformationFragment.refreshData();
            }
        }
    }
}
