/*
 * Shows customers as two swipeable CustomerFragment pages under a tab strip titled "已成交" and
 * "未成交". onCreate inflates the binding, builds the pages and tabs through setupTabs, and makes the
 * image view open CrmSearchCustomActivity. Tapping a tab title first calls dismiss on the other
 * tab's fragment and then switches the pager to the tapped page.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomBinding;
import www.youcku.com.youchebutler.fragment.crm.CustomerFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

public class CrmCustomActivity extends MVPBaseActivity {

    public ActivityCrmCustomBinding binding;
    /**
     * The fields are declared undealt then dealt, but page order is set in setupTabs, where dealt
     * is page 0 and undealt is page 1.
     */
    public CustomerFragment undealtFragment, dealtFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupTabs();
        binding.imageView.setOnClickListener(this::openSearch);
    }

    private void openSearch(View view) {
        startActivity(new Intent(this, CrmSearchCustomActivity.class));
    }

    public final void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The fragment built with 1 becomes page 0 under "已成交", and the one built with 2 becomes
        // page 1 under "未成交". The fragment list and the title list must keep the same order.
        dealtFragment = CustomerFragment.newInstance(1);
        undealtFragment = CustomerFragment.newInstance(2);
        fragmentList.add(dealtFragment);
        fragmentList.add(undealtFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);

        final List<String> titles = new ArrayList<>();
        titles.add("已成交");
        titles.add("未成交");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 3 dp line, converted to pixels. Wrap-content mode sizes it to the title text.
                indicator.setLineHeight(DensityUtil.dp2px(CrmCustomActivity.this, 3.0f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Normal and selected colors are the same, so the title text does not change color
                // on selection.
                ChangeBgTransitionPagerTitleView simplePagerTitleView = new ChangeBgTransitionPagerTitleView(context, 0.9f);
                simplePagerTitleView.setShowDot(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding(20, 1, 20, 1);
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Tapping tab 0 dismisses the page 1 fragment, and tapping tab 1 dismisses the
                    // page 0 fragment, each with a null check. Swiping between pages bypasses this
                    // listener, so no dismiss happens then.
                    if (index == 0) {
                        if (undealtFragment != null) {
                            undealtFragment.dismiss();
                        }
                    } else {
                        if (dealtFragment != null) {
                            dealtFragment.dismiss();
                        }
                    }
                    binding.viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes of the pager.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // Opens on the "已成交" page.
        binding.viewPager.setCurrentItem(0);
    }
}
