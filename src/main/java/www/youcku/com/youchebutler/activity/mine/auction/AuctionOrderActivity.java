/*
 * Hosts the auction-order list as five tabs of AuctionOrderFragment, each created with its tab
 * number and the merchant id from the launching Intent, and sends the header buttons to the
 * refund, payment-application, search and bid-payment screens. Results from child screens arrive
 * in onActivityResult, where the result code and a "status" extra decide which tabs reload; an
 * EventBus MessageEvent with value 146 reloads the tab on screen. Registration with EventBus in
 * onCreate is paired with unregistering in onDestroy. Without a network, onCreate stops after
 * setting the title, so no tabs, indicator or button handlers are set up.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.NetworkUtil;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.index.AuctionOrderSearchActivity;
import www.youcku.com.youchebutler.activity.mine.CarPaymentApplyActivity;
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity;
import www.youcku.com.youchebutler.activity.mine.RefundActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.MessageEvent;
import www.youcku.com.youchebutler.fragment.mine.AuctionOrderFragment;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class AuctionOrderActivity extends MVPBaseActivity {

    public MagicIndicator magicIndicator;
    /**
     * Tab titles come from UiOptions.optionListD; the navigator counts this list while the pager
     * shows the fragment list, and the two are matched by position.
     */
    public final List<String> selectedTabList = Arrays.asList(UiOptions.optionListD);
    public ViewPager viewPager;
    public TextView titleText;
    public TextView paymentButton;
    public ImageView searchButton;
    public ImageView refundButton;
    public FrameLayout bidLayout;
    public String organId;
    /**
     * The first four tabs are kept in fields so onActivityResult can reload them; the fifth is
     * only a local variable in onCreate.
     */
    public AuctionOrderFragment firstTabFragment;
    public AuctionOrderFragment secondTabFragment;
    public AuctionOrderFragment thirdTabFragment;
    public AuctionOrderFragment fourthTabFragment;

    /**
     * Returns a raw List, which is why getTitleView casts each entry to CharSequence.
     */
    public static List getSelectedTabList(AuctionOrderActivity auctionOrderActivity) {

        return auctionOrderActivity.selectedTabList;
    }
    public static ViewPager getViewPager(AuctionOrderActivity auctionOrderActivity) {

        return auctionOrderActivity.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appraisal_agency_activity_layout);

        View root = getWindow().getDecorView();

        // 绑定View
        bindViews(root);
        // Registers before the network check, so the unregister in onDestroy is matched even when
        // onCreate returns early.
        EventBus.getDefault().register(this);
        // 获取商家编号
        organId = getIntent().getStringExtra("organ_id");
        titleText.setText("竞拍订单");
        // 判断网络是否可以使用
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(AuctionOrderActivity.this);
            return;
        }
        bidLayout.setOnClickListener(this::openBidFlow);

        List<Fragment> fragments = new ArrayList<>();
        this.firstTabFragment = AuctionOrderFragment.newInstance(1,organId);
        this.secondTabFragment = AuctionOrderFragment.newInstance(2,organId);
        this.thirdTabFragment = AuctionOrderFragment.newInstance(3,organId);
        this.fourthTabFragment =AuctionOrderFragment.newInstance(4,organId);
        AuctionOrderFragment fifthTabFragment = AuctionOrderFragment.newInstance(5,organId);

        fragments.add(firstTabFragment);
        fragments.add(secondTabFragment);
        fragments.add(thirdTabFragment);
        fragments.add(fourthTabFragment);
        fragments.add(fifthTabFragment);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // 子导航
        setupIndicator();
        // 退款申请
        refundButton.setOnClickListener(this::openRefund);

        // 车款支付申请
        paymentButton.setOnClickListener(this::openCarPaymentApply);

        searchButton.setOnClickListener(this::openAuctionSearch);
        // The opening tab comes from the "item" extra, defaulting to the first tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("item",0));
        // Sends the same local broadcast action that AuctionAllocationDialogActivity sends after a
        // successful allocation; nothing is sent while MineFragment has no manager.
        if (MineFragment.getLocalBroadcastManager() != null){
            MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing reloads, even when the result code would match.
        if (null == data) {
            return;
        }
        // The switch is on resultCode, not requestCode. With 129, the "status" extra (default 1)
        // picks the tabs: 1 reloads the first tab, 2 the first and second, 3 the first and third,
        // and any other status reloads none.
        switch (resultCode) {
            case 129:
                switch (data.getIntExtra("status",1)){
                    case 1:
                        if (firstTabFragment != null){
                            firstTabFragment.refreshData();
                        }
                        break;
                    case 2:
                        if (firstTabFragment != null){
                            firstTabFragment.refreshData();
                        }
                        if (secondTabFragment != null){
                            secondTabFragment.refreshData();
                        }
                        break;
                    case 3:
                        if (firstTabFragment != null){
                            firstTabFragment.refreshData();
                        }
                        if (thirdTabFragment != null){
                            thirdTabFragment.refreshData();
                        }
                        break;
                }
                break;

            // Result code 152 reloads the first, second and fourth tabs.
            case 152:
                if (firstTabFragment != null){
                    firstTabFragment.refreshData();
                }
                if (secondTabFragment != null){
                    secondTabFragment.refreshData();
                }
                if (fourthTabFragment != null){
                    fourthTabFragment.refreshData();
                }
                break;

            // Result code 116 opens bid payment for the merchant chosen on the business picker
            // started by openBidFlow, whose id comes back as BUSINESS_ID.
            case 116:
                Intent intent = new Intent(this, BidChoseCarToPayActivity.class);
                intent.putExtra("organ_id", data.getStringExtra("BUSINESS_ID"));
                startActivity(intent);
                break;

        }
    }

    private void openBidFlow(View v) {
        // Without a merchant id, the user first picks a business (order_type 4); that screen's
        // reply is handled in onActivityResult, and only result code 116 continues to bid payment.
        if (!StringUtils.isNotEmpty(organId)) {
            Intent intent = new Intent(this, ChoseBusinessActivity.class);
            intent.putExtra("order_type",4);
            startActivityForResult(intent, 136);
            return;
        }
        Intent intent = new Intent(this, BidChoseCarToPayActivity.class);
        intent.putExtra("organ_id", organId);
        startActivity(intent);
    }

    private void openRefund(View v) {
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("TYPE",2);
        startActivity(intent);
    }

    private void openCarPaymentApply(View v) {
        Intent intent = new Intent(this, CarPaymentApplyActivity.class);
        intent.putExtra("TYPE",2);
        startActivity(intent);
    }

    /**
     * 去竞拍搜索页面
     */
    private void openAuctionSearch(View v) {
        Intent intent = new Intent(this, AuctionOrderSearchActivity.class);
        // organ_id is passed only when non-empty, so the search screen gets no merchant filter
        // otherwise.
        if (StringUtils.isNotEmpty(organId)) {
            intent.putExtra("organ_id", organId);
        }
        startActivity(intent);
    }

    public final void bindViews(View root) {
        titleText = root.findViewById(R.id.fragment_activity_title);
        viewPager = root.findViewById(R.id.appraisal_agency_view_pager);
        magicIndicator = root.findViewById(R.id.appraisal_agency_tab_layout);

        paymentButton = root.findViewById(R.id.appraisal_agency_payment_btn);
        searchButton = root.findViewById(R.id.fragment_activity_search_btn);
        refundButton = root.findViewById(R.id.fragment_activity_refund_btn);
        bidLayout = root.findViewById(R.id.fragment_activity_bid_1_btn);

    }

    public final void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from the option list, not from the pager's fragment count.
                return getSelectedTabList(AuctionOrderActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(AuctionOrderActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(AuctionOrderActivity.this, 1));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setPadding(1, 1, 1, 1);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText((CharSequence) getSelectedTabList(AuctionOrderActivity.this).get(index));
                // A tap moves the pager to that index; ViewPagerHelper keeps the indicator in step
                // with swipes.
                colorTransitionPagerTitleView.setOnClickListener(v -> selectTab(index, v));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);

                return badgePagerTitleView;
            }

            private void selectTab(int index, View v) {

                getViewPager(AuctionOrderActivity.this).setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only event value 146 is handled. The adapter is null when onCreate stopped for lack of
        // network, and then nothing reloads; otherwise the fragment at the current position is
        // cast to AuctionOrderFragment, which holds because all five tabs are that type.
        if (event.getMessageInt() == 146){
            TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter)viewPager.getAdapter();

            int position = viewPager.getCurrentItem();
            AuctionOrderFragment auctionOrderFragment = null;
            if (adapter != null){
                auctionOrderFragment = (AuctionOrderFragment) adapter.getItem(position);
            }
            if (auctionOrderFragment != null){
                auctionOrderFragment.refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
