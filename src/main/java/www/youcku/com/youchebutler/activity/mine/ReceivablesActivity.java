/*
 * Shows receipts in three swiped tabs, each tab a list fragment for audit_status 1, 2 or 3, with a
 * tab strip bound to the pager and an add button in the title bar. onCreate finds the views and
 * sets up the button. It then creates the fragments, and only after that the indicator, so the
 * pager already has its adapter when the indicator binds to it. The add button opens
 * AddReceivableActivity under request code 121; when that returns with an Intent, only the first
 * tab's list reloads.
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
import www.youcku.com.youchebutler.fragment.mine.ReceivablesFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ReceivablesActivity extends MVPBaseActivity {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Only the first tab is kept, since it is the one reloaded after a receipt is added.
     */
    public ReceivablesFragment allFragment;
    public TextView titleText;
    public TextView addButton;

    public final void initViews(View decorView) {
        titleText = decorView.findViewById(R.id.public_title_tv);
        addButton = decorView.findViewById(R.id.public_right_tv);
        viewPager = decorView.findViewById(R.id.receivables_viewpager);
        magicIndicator = decorView.findViewById(R.id.receivables_magicIndicator);
    }

    public final void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        // Tab titles come from a shared option array; the number of tabs follows its length.
        final List<String> optionList = Arrays.asList(UiOptions.optionList6);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return optionList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(ReceivablesActivity.this, 2));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(ReceivablesActivity.this, 16));
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(optionList.get(index));
                // A title's index maps straight to a pager index, so title order and fragment
                // order must match.
                colorTransitionPagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);

                return badgePagerTitleView;
            }

            private void onTabClick(int index, View view) {
                viewPager.setCurrentItem(index);
            }

        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the underline follow swipes; no page listener is added, so the add button
        // stays visible on every tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    public final void setupFragments() {
        // Each tab appends its own audit_status to this query, which carries the current user id.
        String url = "https://www.dealer-app.example/Youcarm1/WarehouseAPI/receipt_list" + "?uid=" + userId;

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(allFragment = ReceivablesFragment.newInstance(this, url + "&audit_status=1", 1));
        fragmentList.add(ReceivablesFragment.newInstance(this, url + "&audit_status=2", 2));
        fragmentList.add(ReceivablesFragment.newInstance(this, url + "&audit_status=3", 3));

        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit of 2 with three pages keeps every fragment alive, so allFragment stays attached
        // while the user is on another tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned Intent nothing is refreshed, whatever resultCode says.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            // 121 matches the request code used when the add screen is opened; other codes are
            // ignored.
            case 121: {
                if (null != allFragment) {
                    // 刷新收款列表
                    allFragment.showList();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivables);
        initViews(getWindow().getDecorView());
        titleText.setText("收款管理");
        // 显示添加按钮
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("添加收款");
        addButton.setOnClickListener(this::openAddReceivable);
        setupFragments();
        setupIndicator();
    }

    /**
     * Opens the add screen for a result under code 121, which onActivityResult uses to reload the
     * first tab.
     */
    private void openAddReceivable(View view) {
        startActivityForResult(new Intent(this, AddReceivableActivity.class), 121);
    }

}
