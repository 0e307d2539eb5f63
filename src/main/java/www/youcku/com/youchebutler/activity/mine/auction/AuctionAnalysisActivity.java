/*
 * Shows an auction customer-analysis screen as four swipeable tabs: today's bids, today's viewers,
 * active customers and inactive customers. setupTabs pairs a fragment list with a title list by
 * index, builds a CommonNavigator whose adapter creates one title view per title, and binds the
 * indicator to the ViewPager so swipes and taps stay in step. The header subtitle is set through a
 * second binding attached to an included top layout.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.databinding.ActivityAuctionAnlysisBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.fragment.carsource.AuctionAnalysisFragment;
import www.youcku.com.youchebutler.fragment.carsource.AuctionTodayViewFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

public class AuctionAnalysisActivity extends MVPBaseActivity {

    public ActivityAuctionAnlysisBinding binding;

    public static ActivityAuctionAnlysisBinding getBinding(AuctionAnalysisActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuctionAnlysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Finds the included top layout by id from the root view and binds MineTopLayoutBinding
        // onto it, so its subtitle can be set without a field of the main binding.
        MineTopLayoutBinding topBinding = MineTopLayoutBinding.bind(binding.getRoot().getRootView().findViewById(R.id.auction_order_title_lay));
        topBinding.subtitleText.setText("竞拍客户分析");
        setupTabs();
    }

    public final void setupTabs() {
        // Both lists must keep the same length and order: the navigator counts titles while the
        // pager shows fragments, so entry i of each is the same tab.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The integer given to each newInstance differs per tab; the order added here is the order
        // shown.
        fragments.add(AuctionAnalysisFragment.newInstance(3));
        fragments.add(AuctionTodayViewFragment.newInstance(4));
        fragments.add(AuctionAnalysisFragment.newInstance(1));
        fragments.add(AuctionAnalysisFragment.newInstance(2));

        titles.add("今日出价");
        titles.add("今日围观");
        titles.add("活跃客户");
        titles.add("不活跃客户");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // getContext is not declared in this class; requireNonNull throws a
                // NullPointerException right here if it returns null.
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(AuctionAnalysisActivity.this.getContext()), 2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dp2px(AuctionAnalysisActivity.this.getContext(), -20));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a BadgePagerTitleView, which is the view handed back to
                // the navigator.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ChangeBgTransitionPagerTitleView titleView = new ChangeBgTransitionPagerTitleView(context);
                titleView.setShowDot(true);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setTextSize(14);
                titleView.setText(titles.get(index));
                // A tap moves the pager to that index; the navigator then follows through the
                // ViewPagerHelper binding.
                titleView.setOnClickListener(v -> selectTab(index, v));
                badgePagerTitleView.setInnerPagerTitleView(titleView);

                return badgePagerTitleView;
            }

            private void selectTab(int index, View v) {
                getBinding(AuctionAnalysisActivity.this).pager.setCurrentItem(index);
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Puts a divider between neighbouring titles, padded 10 dp from the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 10));

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        // Links the indicator to the pager's scroll and page changes, so swiping updates the
        // selected title.
        ViewPagerHelper.bind(binding.indicator, binding.pager);
        binding.pager.setAdapter(pagerAdapter);
        // Opens on the first tab, today's bids.
        binding.pager.setCurrentItem(0);
    }
}
