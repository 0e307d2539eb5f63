/*
 * Shows the user's second-hand car orders as five swipeable order lists under a tab strip, and
 * routes the header actions to payment, refund and search screens. onCreate binds the views, reads
 * an optional organ id and picks the title, then builds five OrderFragment pages (types 1 to 5)
 * for the same organ id and binds the tab indicator to the pager. The four fragment fields are
 * kept so that onActivityResult can refresh only the lists a result touches. Without a network it
 * stops before any page, indicator or click listener is set up.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.index.OrderSearchActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.mine.OrderFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 我的订单
 *
 */

public class MyOrderActivity extends MVPBaseActivity {
    public TextView titleText;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Tab captions come from UiOptions.optionListB; the navigator reads its size as the tab count,
     * while the pager always gets five pages.
     */
    public final List<String> tabTitles = Arrays.asList(UiOptions.optionListB);
    public TextView applyText;
    public ImageView searchIcon;
    public FrameLayout businessLayout;
    public ImageView refundIcon;
    public List<Fragment> fragments;
    /**
     * The first four pages are held here so results can refresh them; the fifth page is not held.
     * All four stay null when onCreate returns early for lack of network, which is why every
     * refresh is null-checked.
     */
    public OrderFragment firstOrderFragment, secondOrderFragment, thirdOrderFragment, fourthOrderFragment;
    /**
     * Organ id from the launching intent; when present it is passed to every page and to the
     * payment, apply and search screens, and it decides which screen the business layout opens.
     */
    public String organId;

    /**
     * Looks views up in the window's decor view, so it must run after setContentView.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.header_title);
        viewPager = view.findViewById(R.id.add_address_ViewPager);//标题的ViewPager
        magicIndicator = view.findViewById(R.id.my_order_magic_indicator);
        applyText = view.findViewById(R.id.my_order_apply);
        searchIcon = view.findViewById(R.id.my_order_search);
        businessLayout = view.findViewById(R.id.my_order_business_layout);
        refundIcon = view.findViewById(R.id.my_order_refund);
    }

    /**
     * 分类列表导航栏
     */
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Kept in a field; it builds one caption view per entry of tabTitles and a single 2dp
        // underline shared by all tabs.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(MyOrderActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(MyOrderActivity.this, 1));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                BadgePagerTitleView pageTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setPadding(1, 1, 1, 1);
                titleView.setTextSize(14);
                titleView.setText(tabTitles.get(i));
                // The lambda captures the index i, so tapping tab i moves the pager to page i.
                titleView.setOnClickListener(view -> onTabClick(i, view));
                pageTitleView.setInnerPagerTitleView(titleView);
                return pageTitleView;
            }

            private void onTabClick(int pos, View view) {
                viewPager.setCurrentItem(pos);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator so the underline and caption colours follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Wired here rather than in onCreate, so the business layout only responds once the pages
        // exist.
        businessLayout.setOnClickListener(this::openCarPayment);
    }

    /**
     * With a known organ id it goes straight to picking a car to pay; otherwise it first asks for
     * a business with request code 136, and onActivityResult continues from there.
     */
    private void openCarPayment(View view) {
        if (StringUtils.isNotEmpty(organId)) {
            Intent intent = new Intent(this, ChoseCarToPayActivity.class);
            intent.putExtra("organ_id", organId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChoseBusinessActivity.class);
            intent.putExtra("from_order", true);
            startActivityForResult(intent, 136);
        }
    }

    private void openRefund(View view) {
        Intent refundIntent = new Intent(this, RefundActivity.class);
        refundIntent.putExtra("TYPE", 1);
        startActivity(refundIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, including the refresh handling below.
        if (data == null) {
            return;
        }
        // After a business is picked, its BUSINESS_ID is forwarded as organ_id. It is not stored
        // in organId, so the next tap asks for a business again.
        if (requestCode == 136) {
            Intent businessIntent = new Intent(this, ChoseCarToPayActivity.class);
            businessIntent.putExtra("organ_id", data.getStringExtra("BUSINESS_ID"));
            startActivity(businessIntent);
        }
        // Checked separately from the request code, so one result can both open a screen and
        // refresh lists.
        switch (resultCode) {
            // Result codes 150 and 152 refresh the first, third and fourth lists and leave the
            // second alone.
            case 150:
            case 152:
                if (null != firstOrderFragment) {
                    firstOrderFragment.refreshOrderList();
                }
                if (null != thirdOrderFragment) {
                    thirdOrderFragment.refreshOrderList();
                }
                if (null != fourthOrderFragment) {
                    fourthOrderFragment.refreshOrderList();
                }
                break;
            case 129:
            case 149:
                // Status defaults to 1 when absent. For example status 2 refreshes the first and
                // second lists, status 1 only the first, and any value other than 1, 2 or 3
                // refreshes nothing.
                int status = data.getIntExtra("status", 1);
                switch (status) {
                    case 3:
                        if (null != firstOrderFragment) {
                            firstOrderFragment.refreshOrderList();
                        }
                        if (null != thirdOrderFragment) {
                            thirdOrderFragment.refreshOrderList();
                        }
                        break;
                    case 2:
                        if (null != firstOrderFragment) {
                            firstOrderFragment.refreshOrderList();
                        }
                        if (null != secondOrderFragment) {
                            secondOrderFragment.refreshOrderList();
                        }
                        break;
                    case 1:
                        if (null != firstOrderFragment) {
                            firstOrderFragment.refreshOrderList();
                        }
                        break;
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        View view = getWindow().getDecorView();
        bindViews(view);
        organId = getIntent().getStringExtra("organ_id");
        String fromPage = getIntent().getStringExtra("fromPage");
        // The merchant title needs both a non-empty organ id and fromPage equal to
        // FranchiseesActivity; every other combination shows the second-hand car title.
        if (StringUtils.isNotEmpty(organId) && StringUtils.isNotEmpty(fromPage) && "FranchiseesActivity".equals(fromPage)) {
            titleText.setText("商家订单");
        } else {
            titleText.setText("二手车订单");
        }
        // Returning here leaves the title set but the pager empty, every header button without a
        // listener and all fragment fields null.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        fragments = new ArrayList<>();
        // Each page gets its own type number, 1 to 5, and the same organ id, which may be null.
        firstOrderFragment = OrderFragment.newInstance(1, organId);
        secondOrderFragment = OrderFragment.newInstance(2, organId);
        thirdOrderFragment = OrderFragment.newInstance(3, organId);
        fourthOrderFragment = OrderFragment.newInstance(4, organId);
        fragments.add(firstOrderFragment);
        fragments.add(secondOrderFragment);
        fragments.add(thirdOrderFragment);
        fragments.add(fourthOrderFragment);
        fragments.add(OrderFragment.newInstance(5, organId));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        initIndicator();
        refundIcon.setOnClickListener(this::openRefund);
        applyText.setOnClickListener(this::openPaymentApply);
        searchIcon.setOnClickListener(this::openOrderSearch);
        // Opens on the page given by the item extra, page 0 by default.
        int current = getIntent().getIntExtra("item", 0);
        viewPager.setCurrentItem(current);
        // Notifies listeners through the MineFragment's local broadcast manager, only when that
        // manager exists.
        if (MineFragment.getLocalBroadcastManager() != null) {
            MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
        }
    }

    /**
     * Always sends TYPE 1; organ_id is added only when one is known, so without it the screen gets
     * no organ id at all.
     */
    private void openPaymentApply(View view) {
        Intent intent1 = new Intent(this, CarPaymentApplyActivity.class);
        if (StringUtils.isNotEmpty(organId)) {
            intent1.putExtra("organ_id", organId);
        }
        intent1.putExtra("TYPE", 1);
        startActivity(intent1);
    }

    /**
     * Passes organ_id only when known, so the search is scoped the same way as the order lists.
     */
    private void openOrderSearch(View view) {
        Intent searchIntent = new Intent(this, OrderSearchActivity.class);
        if (StringUtils.isNotEmpty(organId)) {
            searchIntent.putExtra("organ_id", organId);
        }
        startActivity(searchIntent);
    }

}
