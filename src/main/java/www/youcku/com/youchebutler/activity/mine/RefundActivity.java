/*
 * Hosts the refund and after-sales list screen: a tab strip over a four-page ViewPager, one
 * RefundFragment per type_id. onCreate binds the views and sets the title; only when the network
 * is up does it read the refund type, build the tabs, build the pages and wire the search button.
 * The page URLs come from the refund type read from the "TYPE" extra. The four fragment fields are
 * kept so onActivityResult can make every page reload its list after another screen returns a
 * result.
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
import www.youcku.com.youchebutler.activity.index.RefundSearchActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.mine.RefundFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 退款
 */
public class RefundActivity extends MVPBaseActivity {

    public TextView titleView;

    public ImageView searchButton;

    public ViewPager viewPager;

    public MagicIndicator magicIndicator;

    /**
     * 退款类型
     */
    public int refundType;

    /**
     * Set by loadFragments and null until then, which is why onActivityResult checks each one
     * before use.
     */
    public RefundFragment fragmentType1;
    public RefundFragment fragmentType2;
    public RefundFragment fragmentType3;
    public RefundFragment fragmentType4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Only request codes 123 and 127 with a non-null result Intent refresh the lists; any
        // other result leaves the pages untouched.
        if (requestCode == 123 || requestCode == 127) {
            if (fragmentType1 != null) {
                fragmentType1.showList();
            }
            if (fragmentType3 != null) {
                fragmentType3.showList();
            }
            if (fragmentType2 != null) {
                fragmentType2.showList();
            }
            if (fragmentType4 != null) {
                fragmentType4.showList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        bindViews(getWindow().getDecorView());
        titleView.setText("退款/售后");
        // With no network the method returns here, so the tabs, pages and search listener are
        // never set up and the screen shows only its title.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // Read before loadFragments because the base URL of every page depends on it; a missing
        // extra falls back to 1.
        refundType = getIntent().getIntExtra("TYPE", 1);
        initNavigator();
        loadFragments();
        searchButton.setOnClickListener(this::startSearch);
        // Sends the local broadcast only when MineFragment has a broadcast manager; otherwise the
        // step is skipped silently.
        if (MineFragment.getLocalBroadcastManager() != null) {
            MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
        }
    }

    public final void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        searchButton = view.findViewById(R.id.searchButton);
        viewPager = view.findViewById(R.id.activity_refund_viewPager);
        magicIndicator = view.findViewById(R.id.activity_refund_magicIndicator);
    }

    public final void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        // The tab count comes from optionList15. The titles must line up with the page order
        // built in loadFragments (type_id 1, 3, 2, 4), because tab i selects page i.
        final List<String> titles = Arrays.asList(UiOptions.optionList15);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2 dp underline, inset 16 dp on each side of the selected tab.
                indicator.setLineHeight(DensityUtil.dp2px(RefundActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(RefundActivity.this, 16.0F));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.parseColor("#666666"));
                title.setSelectedColor(Color.parseColor("#333333"));
                title.setText(titles.get(position));
                title.setOnClickListener(v -> onTabClick(position, v));
                badgePagerTitleView.setInnerPagerTitleView(title);
                return badgePagerTitleView;
            }

            private void onTabClick(int position, View view) {
                getViewPager(RefundActivity.this).setCurrentItem(position);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Keeps the indicator in step with swipes: paging updates the highlighted tab, and tab
        // clicks move the pager through onTabClick.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Static accessor the tab click listener uses to reach the pager of the enclosing activity.
     */
    public static ViewPager getViewPager(RefundActivity activity) {
        return activity.viewPager;
    }

    public final void loadFragments() {
        String url = "";
        // Refund types 1, 2 and 3 each choose their own list endpoint, and the user id is added as
        // uid.
        if (1 == refundType) {
            url = "https://api.carsale.example/app/WarehouseTwoAPI/car_refund_list?uid=" + userId;
        } else if (2 == refundType) {
            url = "https://api.carsale.example/app/AuctionAPI/auction_refund_list?uid=" + userId;
        } else if (3 == refundType) {
            url = "https://api.carsale.example/app/NewCarAPI/car_refund_list?uid=" + userId;
        }
        List<Fragment> fragments = new ArrayList<>();
        // Each page appends its type_id to the shared URL, so the four pages differ only in that
        // filter and are built in the order 1, 3, 2, 4.
        fragmentType1 = RefundFragment.newInstance(this, url + "&type_id=1", refundType);
        fragmentType3 = RefundFragment.newInstance(this, url + "&type_id=3", refundType);
        fragmentType2 = RefundFragment.newInstance(this, url + "&type_id=2", refundType);
        fragmentType4 = RefundFragment.newInstance(this, url + "&type_id=4", refundType);
        fragments.add(fragmentType1);
        fragments.add(fragmentType3);
        fragments.add(fragmentType2);
        fragments.add(fragmentType4);
        TabFragmentPagerAdapter fragmentAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps pages up to two positions from the current one alive; from page 0,
        // pages 1 and 2 stay built, while page 3 may be destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void startSearch(View view) {
        Intent intent = new Intent(this, RefundSearchActivity.class);
        // Passes the same refund type on so the search screen queries the matching endpoint
        // family.
        intent.putExtra("TYPE", refundType);
        startActivity(intent);
    }
}
