/*
 * Shows the pre-sale intention orders as a swipeable pager of five PreSaleOrderFragment pages, one
 * for each status code 0 to 4, each built with the organ_id from the launching intent. onCreate
 * binds the views, builds the pages and the pager adapter, then sets up the tab strip, the search
 * button and the starting page. initMagicIndicator must run after the adapter is set, because it
 * binds the strip to the pager. Four of the pages are also kept in fields so onActivityResult can
 * ask the matching ones to refresh when a child screen returns a result code.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.mine.PreSaleOrderFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Description:我的-预售意向单
 */
public class PreSaleOrderActivity extends MVPBaseActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ImageView searchButton;
    public String organId;
    /**
     * Tab labels come from a shared option array; the navigator draws one title per entry, and
     * tapping title i selects pager page i.
     */
    public final List<String> tabTitles = Arrays.asList(UiOptions.optionListC);
    /**
     * Kept so onActivityResult can refresh them; the page for status 4 is created inline and not
     * stored.
     */
    public PreSaleOrderFragment firstFragment, secondFragment, thirdFragment, fourthFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale_order);
        View view = getWindow().getDecorView();
        bindViews(view);
        // May be null; it goes to every page, but to the search screen only when not empty.
        organId = getIntent().getStringExtra("organ_id");
        // Without a network the screen stops here, so no pages, adapter, tab strip or search
        // listener are set up and every fragment field stays null.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        List<Fragment> list = new ArrayList<>();

        // The first argument is the page's status code, so list position matches codes 0 to 4.
        firstFragment = PreSaleOrderFragment.createForStatus(0, organId);
        secondFragment = PreSaleOrderFragment.createForStatus(1, organId);
        thirdFragment = PreSaleOrderFragment.createForStatus(2, organId);
        fourthFragment = PreSaleOrderFragment.createForStatus(3, organId);

        list.add(firstFragment);
        list.add(secondFragment);
        list.add(thirdFragment);
        list.add(fourthFragment);
        list.add(PreSaleOrderFragment.createForStatus(4, organId));

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        searchButton.setOnClickListener(this::openSearch);
        // The start page comes from the "item" extra and defaults to 0; for example, item=2 opens
        // the page built for status 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("item", 0));
        // Sends a local broadcast through the manager held by MineFragment, and skips it when that
        // manager is null.
        if (MineFragment.getLocalBroadcastManager() != null) {
            MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // Request 136 passes the returned BUSINESS_ID as organ_id to ChoseCarToPayActivity; this
        // runs before the result-code switch below and does not depend on it.
        if (requestCode == 136) {
            Intent payIntent = new Intent(this, ChoseCarToPayActivity.class);
            String businessId = intent.getStringExtra("BUSINESS_ID");
            payIntent.putExtra("organ_id", businessId);
            startActivity(payIntent);
        }
        switch (resultCode) {
            // Results 150 and 152 refresh the pages for status 0, 2 and 3; each field is
            // null-checked because it stays null if onCreate returned early.
            case 152:
            case 150:
                if (firstFragment != null) {
                    firstFragment.refreshList();
                }
                if (thirdFragment != null) {
                    thirdFragment.refreshList();
                }
                if (fourthFragment != null) {
                    fourthFragment.refreshList();
                }
                break;
            case 149:
            case 129: {
                // Status defaults to 1 when absent: 1 refreshes the status 0 page, 2 adds the
                // status 1 page and 3 adds the status 2 page, while any other value refreshes
                // nothing.
                int status = intent.getIntExtra("status", 1);
                switch (status) {
                    case 1:
                        if (firstFragment != null) {
                            firstFragment.refreshList();
                        }
                        break;
                    case 2:
                        if (firstFragment != null) {
                            firstFragment.refreshList();
                        }
                        if (secondFragment != null) {
                            secondFragment.refreshList();
                        }
                        break;
                    case 3:
                        if (firstFragment != null) {
                            firstFragment.refreshList();
                        }
                        if (thirdFragment != null) {
                            thirdFragment.refreshList();
                        }
                        break;
                }

            }
            break;

        }


    }

    /**
     * Opens the search screen, limited to the same organ_id when one was given.
     */
    private void openSearch(final View view) {
        Intent intent = new Intent(this, SearchPreSaleOrderActivity.class);
        if (StringUtils.isNotEmpty(organId)) {
            intent.putExtra("organ_id", organId);
        }
        startActivity(intent);
    }


    public final void bindViews(View view) {
        viewPager = view.findViewById(R.id.view_pager_order);
        magicIndicator = view.findViewById(R.id.magic_indicator_order);
        searchButton = view.findViewById(R.id.button_search_order);
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2 dp tall with a 1 dp horizontal inset, both converted to
                // pixels for the current screen density.
                indicator.setLineHeight(DensityUtil.dp2px(PreSaleOrderActivity.this, 2.0f));
                indicator.setXOffset(DensityUtil.dp2px(PreSaleOrderActivity.this, 1.0f));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A badge wrapper around the colour-fading title; no badge is attached here.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView itemTitleView = new ColorTransitionPagerTitleView(context);
                itemTitleView.setNormalColor(Color.parseColor("#999999"));
                itemTitleView.setSelectedColor(Color.parseColor("#333333"));
                itemTitleView.setPadding(1, 1, 1, 1);
                itemTitleView.setTextSize(14);
                itemTitleView.setText(tabTitles.get(index));
                itemTitleView.setOnClickListener(v -> selectTab(index, v));
                badgeTitleView.setInnerPagerTitleView(itemTitleView);
                return badgeTitleView;
            }

            private void selectTab(final int index, final View v) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, so the underline
        // and title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
