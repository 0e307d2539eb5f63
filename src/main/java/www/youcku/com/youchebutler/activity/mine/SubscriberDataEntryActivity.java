/*
 * Builds a five-page pager of SubscriberFragment lists. Every page is created from the same
 * request URL prefix plus its own type number, and the title strip takes its labels from
 * UiOptions.optionList12. The title strip uses equal-width titles and a line indicator, and each
 * title tap selects its page. The fragments for types 1, 3, 4 and 5 are also kept in fields. When
 * a started activity returns with a result Intent, onActivityResult jumps to page 0 and calls
 * showAndLoad on the type 1, 3 and 4 fragments.
 */
package www.youcku.com.youchebutler.activity.mine;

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

import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.SubscriberFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class SubscriberDataEntryActivity extends MVPBaseActivity {

    public TextView titleView;

    // viewPager
    public ViewPager viewPager;

    // tabs
    public MagicIndicator magicIndicator;

    /**
     * Set in initTabs and used in onActivityResult; type 2 has no field and is reachable only
     * through the adapter.
     */
    public SubscriberFragment typeOneFragment;

    public SubscriberFragment typeThreeFragment;

    public SubscriberFragment typeFourFragment;

    public SubscriberFragment typeFiveFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriber_data_entry);
        bindViews(getWindow().getDecorView());
        titleView.setText("加盟商资料进件");
        initTabs();
        initNavigator();
    }

    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.title);
        viewPager = root.findViewById(R.id.vp_subscriber);
        magicIndicator = root.findViewById(R.id.magic_indicator_subscriber);
    }

    /**
     * 各个tab
     */
    public final void initTabs() {
        // The query string embeds userId and stops at "type=", while each fragment receives its
        // type number as a separate argument.
        String typeUrl = "https://service.example/v1/WarehouseAPI/franchisee_index?uid=" + userId + "&type=";
        List<Fragment> fragments = new ArrayList<>();

        // Page order is type 1, 2, 5, 3, 4. UiOptions.optionList12 must list titles in this
        // order, and onActivityResult relies on page 0 being type 1.
        typeOneFragment = SubscriberFragment.newInstance(typeUrl, 1);
        fragments.add(typeOneFragment);
        fragments.add(SubscriberFragment.newInstance(typeUrl, 2));
        typeFiveFragment = SubscriberFragment.newInstance(typeUrl, 5);
        fragments.add(typeFiveFragment);
        typeThreeFragment = SubscriberFragment.newInstance(typeUrl, 3);
        fragments.add(typeThreeFragment);
        typeFourFragment = SubscriberFragment.newInstance(typeUrl, 4);
        fragments.add(typeFourFragment);

        TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // With a limit of 2, pages within two positions of the current one are kept alive, so on
        // page 0 pages 0 to 2 exist and pages 3 and 4 are created only when the user moves closer.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);

    }

    /**
     * 设置tab
     */
    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(true);// 平分标题长度
        // getCount comes from this array, so it must hold exactly five labels to match the five
        // fragments; fewer leaves pages without titles, and more adds titles with no page.
        List<String> tabs = Arrays.asList(UiOptions.optionList12);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels for the current screen density, so
                // the line is 2 dp tall.
                indicator.setLineHeight(DensityUtil.dp2px(SubscriberDataEntryActivity.this, 2.0F));
                // The 16 dp X offset is applied to the line's sides, making it narrower than its
                // title cell.
                indicator.setXOffset(DensityUtil.dp2px(SubscriberDataEntryActivity.this, 16.0F));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView titleTextView = new ColorTransitionPagerTitleView(context);
                titleTextView.setNormalColor(Color.parseColor("#666666"));
                titleTextView.setSelectedColor(Color.parseColor("#333333"));
                titleTextView.setText(tabs.get(index));
                titleTextView.setTextSize(13);
                // Each lambda keeps its own title index, so tapping the third title selects page
                // 2, which holds type 5.
                titleTextView.setOnClickListener(v -> onTabClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(titleTextView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Starts on page 0, the type 1 list.
        viewPager.setCurrentItem(0);
    }

    private void onTabClick(int index, View view) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, whatever its request or result code, triggers no refresh.
        if (data == null) {
            return;
        }
        if (typeOneFragment != null) {
            // The pager moves to page 0 before the reloads, so the type 1 list is the one shown
            // while the type 1, 3 and 4 lists reload.
            viewPager.setCurrentItem(0);
            typeOneFragment.showAndLoad();
        }
        if (typeThreeFragment != null) {
            typeThreeFragment.showAndLoad();
        }
        if (typeFourFragment != null) {
            typeFourFragment.showAndLoad();
        }
    }
}
