/*
 * Shows a garage's new-car orders as five swipeable pages of NewCarOrderFragment under a
 * MagicIndicator tab strip. Each page is built for one status code from "1" to "5" plus the
 * organ_id from the launching intent, and the tab titles come from UiOptions.optionList17.
 * onCreate binds views and reads the intent, then builds the pager, ties the tab strip to it and
 * wires the three header buttons, but only when the network is available. Tab clicks move the
 * pager and ViewPagerHelper moves the tabs on swipes, so both stay on the same index. The header
 * buttons open the search, payment-apply and refund screens.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.newcar.SearchNewCarOrderActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.NewCarOrderFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class InGarageNewCarOrderActivity extends MVPBaseActivity implements View.OnClickListener {


    public MagicIndicator magicIndicator;
    public ImageView refundButton;
    public ImageView paymentButton;
    public ImageView searchButton;

    public ViewPager viewPager;

    public String organId;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * The tab count is the size of this list, separate from the five fragments built in
     * initViewPager; the title at index i labels page i.
     */
    public final List<String> titles = Arrays.asList(UiOptions.optionList17);


    /**
     * Must run before the other init steps, since initMagicIndicator, initViewPager and
     * setClickListeners all dereference these fields; onCreate passes the window's decor view so
     * the ids resolve against the layout set just before.
     */
    public final void initViews(View view) {
        viewPager = view.findViewById(R.id.vp_order);
        magicIndicator = view.findViewById(R.id.indicator);
        refundButton = view.findViewById(R.id.iv_refund);
        paymentButton = view.findViewById(R.id.iv_payment);
        searchButton = view.findViewById(R.id.iv_search);
    }


    /**
     * Needs viewPager to already hold its adapter, because bind attaches a page-change listener
     * that forwards scrolling and selection to the indicator.
     */
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting the
        // strip scroll.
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
                indicator.setLineHeight(DensityUtil.dp2px(InGarageNewCarOrderActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(InGarageNewCarOrderActivity.this, 1.0F));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title sits in a badge container so a badge can be attached later; the inner
                // view fades between grey and orange as the page scrolls.
                BadgePagerTitleView commonPagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                pagerTitleView.setPadding(1, 1, 1, 1);
                pagerTitleView.setTextSize(14.0F);
                pagerTitleView.setText(titles.get(index));
                // The index is captured per title, so tapping the third title selects page 2.
                pagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                commonPagerTitleView.setInnerPagerTitleView(pagerTitleView);
                return commonPagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * status is the zero-based page to show first, and the fragment at position i was created with
     * code i+1, so status 2 opens the page built with "3"; ViewPager clamps values outside 0..4 to
     * the nearest page.
     */
    public final void initViewPager(int status) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewCarOrderFragment.newInstance("1", organId));
        fragments.add(NewCarOrderFragment.newInstance("2", organId));
        fragments.add(NewCarOrderFragment.newInstance("3", organId));
        fragments.add(NewCarOrderFragment.newInstance("4", organId));
        fragments.add(NewCarOrderFragment.newInstance("5", organId));
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Built after setAdapter so bind sees a pager with content; setCurrentItem comes last so
        // the already-bound indicator also jumps to the starting tab.
        initMagicIndicator();
        viewPager.setCurrentItem(status);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery);
        initViews(getWindow().getDecorView());
        // If the extra is absent, every fragment receives a null organ id.
        organId = getIntent().getStringExtra("organ_id");
        int status = getIntent().getIntExtra("status", 0);
        // When offline the screen stays on an empty pager, and the header buttons get no listeners
        // because setClickListeners is skipped too.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this, "似乎与互联网断开了连接");
            return;
        }
        initViewPager(status);
        setClickListeners();
    }


    public final void setClickListeners() {
        refundButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Lint flags a switch on R.id values because resource ids are not guaranteed to be
     * compile-time constants in every module type.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Request code 3 tags the result coming back from the search screen.
                startActivityForResult(new Intent(this, SearchNewCarOrderActivity.class), 3);
                break;
            case R.id.iv_payment:
                Intent paymentIntent = new Intent(this, CarPaymentApplyActivity.class);
                // The payment and refund screens both receive TYPE 3 as an int extra.
                paymentIntent.putExtra("TYPE", 3);
                startActivity(paymentIntent);
                break;
            case R.id.iv_refund:
                Intent refundIntent = new Intent(this, RefundActivity.class);
                refundIntent.putExtra("TYPE", 3);
                startActivity(refundIntent);
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }

}
