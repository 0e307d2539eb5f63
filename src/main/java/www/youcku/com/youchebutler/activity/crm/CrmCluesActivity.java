/*
 * Shows the clue list as two swipeable CluesFollowUpFragment pages under a tab strip titled "跟进中"
 * and "已注册". onCreate inflates the view binding, registers with the default EventBus, builds the
 * pages and tabs through setupTabs, and makes the second image view open CrmClueAddActivity. While
 * the activity is registered, a CrmRefreshBean with refresh type 1 or 2 makes both fragments reset
 * and reload. onDestroy unregisters, so events stop reaching the activity once it is destroyed.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmCluesBinding;
import www.youcku.com.youchebutler.fragment.crm.CluesFollowUpFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

public class CrmCluesActivity extends MVPBaseActivity {

    public ActivityCrmCluesBinding binding;
    /**
     * Both fragments are kept here so the event handler can reach them. They are null until
     * setupTabs has run.
     */
    public CluesFollowUpFragment followingFragment, registeredFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCluesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // EventBus rejects a second registration of the same subscriber, so the call is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTabs();
        binding.secondImageView.setOnClickListener(this::openAddClue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the fragments can be touched directly. Any refresh type
     * other than 1 or 2 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragment(CrmRefreshBean bean) {
        if (bean.getRefreshType() == 1 || bean.getRefreshType() == 2) {
            if (followingFragment != null) {
                followingFragment.resetAndLoad();
            }
            if (registeredFragment != null) {
                registeredFragment.resetAndLoad();
            }
        }
    }

    private void openAddClue(View view) {
        Intent intent = new Intent(this, CrmClueAddActivity.class);
        // Tells CrmClueAddActivity which screen opened it.
        intent.putExtra("fromPage", "CrmCluesActivity");
        startActivity(intent);
    }

    /**
     * 两个tab：跟进中、已注册
     */
    public final void setupTabs() {
        // Fragment order must match title order below: page 0 is the fragment built with 2 under
        // "跟进中", and page 1 is the one built with 3 under "已注册".
        List<Fragment> fragmentList = new ArrayList<>();
        followingFragment = CluesFollowUpFragment.newInstance(this, 2);
        registeredFragment = CluesFollowUpFragment.newInstance(this, 3);
        fragmentList.add(followingFragment);
        fragmentList.add(registeredFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);

        final List<String> titles = new ArrayList<>();
        titles.add("跟进中");
        titles.add("已注册");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator asks this adapter for the tab count, the single underline indicator and
        // one title view per index.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 3 dp line, converted to pixels. Wrap-content mode makes it as wide as the tab
                // text.
                indicator.setLineHeight(DensityUtil.dp2px(CrmCluesActivity.this, 3.0f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Normal and selected colors are identical, so the title text keeps its color when
                // the selection changes.
                ChangeBgTransitionPagerTitleView simplePagerTitleView = new ChangeBgTransitionPagerTitleView(context, 0.9f);
                simplePagerTitleView.setShowDot(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding(20, 1, 20, 1);
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setText(titles.get(index));
                // Tapping a title jumps the pager to the index captured for that title view.
                simplePagerTitleView.setOnClickListener(v -> {
                    binding.viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that swiping also moves the underline and the
        // selected title.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.viewPager.setCurrentItem(0);
    }
}
