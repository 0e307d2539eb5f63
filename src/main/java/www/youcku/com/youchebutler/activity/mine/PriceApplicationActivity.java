/*
 * Shows price applications in three swiped tabs, each tab a list fragment for audit_status 1, 2 or
 * 3, with a tab strip bound to the pager. onCreate finds the views, then builds the indicator,
 * then the fragments; both steps rely on viewPager and rightText having been found first. The
 * title bar's right text is shared: it is handed to every fragment, and it is shown with its label
 * only while the first page is selected. When a result with an Intent comes back under request
 * code 123, all three lists are refreshed.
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
import www.youcku.com.youchebutler.fragment.mine.PriceApplicationFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class PriceApplicationActivity extends MVPBaseActivity {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView titleText;
    public TextView rightText;

    /**
     * Kept so onActivityResult can refresh each list; they stay null until setupFragments has run.
     */
    public PriceApplicationFragment firstFragment;
    public PriceApplicationFragment secondFragment;
    public PriceApplicationFragment thirdFragment;

    public final void initViews(View decorView) {
        titleText = decorView.findViewById(R.id.public_title_tv);
        viewPager = decorView.findViewById(R.id.price_app_viewpager);
        magicIndicator = decorView.findViewById(R.id.price_app_magicIndicator);
        rightText = decorView.findViewById(R.id.public_right_tv);
    }

    public final void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        // Tab titles come from a shared option array, so the number of tabs follows that array's
        // length, not the number of fragments.
        final List<String> optionList = Arrays.asList(UiOptions.optionList6);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return optionList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Sizes are converted from dp to pixels so the underline keeps the same look
                // across screen densities.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(PriceApplicationActivity.this, 2));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(PriceApplicationActivity.this, 16));
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge view; the inner title fades between #666666 and
                // #333333 as the pager scrolls.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(optionList.get(index));
                // A tap jumps the pager to the same index, so title order and fragment order must
                // match.
                colorTransitionPagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);

                return badgePagerTitleView;
            }

            private void onTabClick(int index, View view) {
                viewPager.setCurrentItem(index);
            }

        };
        // Only page selection is handled: the label is shown on the first page and removed from
        // layout (GONE) on every other page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText("失效忽略");
                } else {
                    rightText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding feeds the pager's scroll events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    public final void setupFragments() {
        // Each tab appends its own audit_status to this query, which carries the current user id
        // from the base activity.
        String url = "https://www.dealer-app.example/Youcarm1/WarehouseAPI/price_application_index?uid=" + userId;

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(firstFragment = PriceApplicationFragment.newInstance(this, url + "&audit_status=1", 1, rightText));
        fragmentList.add(secondFragment = PriceApplicationFragment.newInstance(this, url + "&audit_status=2", 2, rightText));
        fragmentList.add(thirdFragment = PriceApplicationFragment.newInstance(this, url + "&audit_status=3", 3, rightText));

        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit of 2 with three pages keeps all three fragments alive, so the stored references
        // stay attached while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored whatever the result code; resultCode itself is
        // never checked.
        if (null == data) {
            return;
        }
        // Every list that exists is reloaded, not only the visible one.
        if (requestCode == 123) {
            if (null != firstFragment) {
                // 刷新价格申请列表
                firstFragment.refresh();
            }
            if (null != secondFragment) {
                // 刷新价格申请列表
                secondFragment.refresh();
            }
            if (null != thirdFragment) {
                // 刷新价格申请列表
                thirdFragment.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_application);
        initViews(getWindow().getDecorView());
        titleText.setText("价格申请");
        setupIndicator();
        setupFragments();

        // Page 0 is current from the start and the page listener only reports later selections, so
        // the first page's label is shown here directly.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("失效忽略");
    }

}
