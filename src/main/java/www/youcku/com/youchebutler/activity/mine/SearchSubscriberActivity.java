/*
 * Shows a two-tab search screen in which both tabs are SearchSubscriberFragment pages, built with
 * arguments 1 and 2, inside a ViewPager. A title strip supplies the tab labels and click handling,
 * and two separate ImageViews act as the selection bar. setupTabs wires the pager adapter, the
 * title strip and a page listener that swaps those two images. The right-hand header button opens
 * SubscriberDataEntryActivity.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.SearchSubscriberFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * @描述 搜索加盟商
 */
public class SearchSubscriberActivity extends MVPBaseActivity {

    /**
     * 默认打开第1个Tab
     */
    public final int defaultIndex = 0;

    public TextView titleView;

    // 右边按钮
    public TextView rightTextView;

    // tabs
    public MagicIndicator magicIndicator;

    // viewPager
    public ViewPager viewPager;

    // 滚动条
    public ImageView leftTabIndicator, rightTabIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews runs, because the lookups below search the
        // inflated view tree and would return null on an empty window.
        setContentView(R.layout.activity_search_subscriber);
        bindViews(getWindow().getDecorView());
        titleView.setText("搜索加盟商");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("加盟审核记录");
        // The method reference ignores the clicked view and always starts
        // SubscriberDataEntryActivity.
        rightTextView.setOnClickListener(this::openSubscriberDataEntry);
        setupTabs();
    }

    /**
     * Each field stays null if its id is missing from the inflated layout, and the first later use
     * of that field then throws.
     */
    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.title);
        rightTextView = root.findViewById(R.id.tv_right);
        magicIndicator = root.findViewById(R.id.magic_indicator);

        viewPager = root.findViewById(R.id.vp_forum);
        leftTabIndicator = root.findViewById(R.id.iv_left_tab_line);
        rightTabIndicator = root.findViewById(R.id.iv_right_tab_line);
    }

    /**
     * 设置Tab
     */
    public final void setupTabs() {
        // 创建2个Fragment
        List<Fragment> fragments = new ArrayList<>();
        SearchSubscriberFragment firstFragment = new SearchSubscriberFragment();
        SearchSubscriberFragment secondFragment = new SearchSubscriberFragment();
        // Page order follows insertion order, so the fragment built with 1 is page 0 and the one
        // built with 2 is page 1, matching the title list below.
        fragments.add(SearchSubscriberFragment.newInstance(1, firstFragment));
        fragments.add(SearchSubscriberFragment.newInstance(2, secondFragment));
        TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);

        final List<String> titles = new ArrayList<>();
        titles.add("系统认证");
        titles.add("人工审核认证");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // getCount comes from the titles list, so the two titles must stay in step with the two
        // fragments added above.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no built-in underline; the selection bar is the pair of
                // ImageViews toggled in onPageSelected.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView tabTextView = new ColorTransitionPagerTitleView(context);
                tabTextView.setNormalColor(Color.parseColor("#8098BA"));
                tabTextView.setSelectedColor(Color.parseColor("#3E90FF"));
                tabTextView.setText(titles.get(index));
                tabTextView.setTextSize(16);
                // The lambda captures this title's own index, so tapping the second title calls
                // onTabClick(1, v).
                tabTextView.setOnClickListener(v -> onTabClick(index, v));

                badgePagerTitleView.setInnerPagerTitleView(tabTextView);
                return badgePagerTitleView;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the strip, which lets each title
        // blend between its normal and selected colors while swiping.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 shows the left bar; any other position shows the right one, so
                // selecting page 1 hides the left image and shows the right.
                if (position == 0) {
                    leftTabIndicator.setVisibility(View.VISIBLE);
                    rightTabIndicator.setVisibility(View.GONE);
                } else {
                    leftTabIndicator.setVisibility(View.GONE);
                    rightTabIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on defaultIndex, which is 0.
        viewPager.setCurrentItem(defaultIndex);
    }

    private void openSubscriberDataEntry(View view) {
        startActivity(new Intent(this, SubscriberDataEntryActivity.class));
    }

    /**
     * The index is already a pager position, so it is passed through unchanged.
     */
    private void onTabClick(int index, View view) {
        viewPager.setCurrentItem(index);
    }
}
