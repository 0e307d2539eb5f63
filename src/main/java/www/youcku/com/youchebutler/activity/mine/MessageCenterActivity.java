/*
 * Hosts two MessageFragment pages, created with 1 and 2, in a ViewPager under a MagicIndicator tab
 * strip, with unread badges for policy and system messages filled from the launching intent.
 * onCreate finds the views and builds the title bar and tabs. Only when the network is up does it
 * fill the badges and wire the mark-all-read action. That action shows a loading dialog and calls
 * the presenter. onSettingSuccess sets result 113 and reloads both fragments, and results with
 * request code 1 are passed to the fragment on screen.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.MessagePresenter;
import unnamed.MessageView;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MessageFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 消息中心
 */
public class MessageCenterActivity extends MVPBaseActivity<MessageView, MessagePresenter> implements MessageView {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public RelativeLayout layoutTitleBar;
    public TextView tvTitle;
    public TextView tvAction;
    public TextView tvUnreadPolicyCount;
    public TextView tvUnreadSystemCount;
    /**
     * Both fragments are created once per activity instance, when its fields are initialized.
     * initTabs places them in the pager.
     */
    public MessageFragment firstFragment = MessageFragment.newInstance(1);
    public MessageFragment secondFragment = MessageFragment.newInstance(2);
    /**
     * One-based: title taps set it to the tab index plus one.
     */
    public int currentTab = 1; // 当前标签

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);

        View decorView = getWindow().getDecorView();
        initViews(decorView);
        // initTitleBar also builds the tabs, so the pages exist even when the network check below
        // returns early.
        initTitleBar();
        // 网络不是可用
        if (!NetworkUtil.isNetworkAvailable()) {
            // 提示网络不可用
            ToastUtils.showNoNetwork(this);
            // 中断
            return;
        }

        // 政策公告未读统计数
        String unReadPolicyMsg = getIntent().getStringExtra("unReadPolicyMsg");
        // The badge is hidden for a missing, empty or "0" count.
        if (StringUtils.isEmpty(unReadPolicyMsg) || "0".equals(unReadPolicyMsg)) {
            tvUnreadPolicyCount.setVisibility(View.GONE);
        } else {
            tvUnreadPolicyCount.setVisibility(View.VISIBLE);
            // A count longer than two characters, such as "100" or "120", shows as 99+. "45" shows
            // as is.
            if (unReadPolicyMsg.length() > 2) {
                tvUnreadPolicyCount.setText("99+");
            } else {
                tvUnreadPolicyCount.setText(unReadPolicyMsg);
            }
        }
        // 系统消息未读统计数
        String unReadSystemMsg = getIntent().getStringExtra("unReadSystemMsg");
        if (StringUtils.isEmpty(unReadSystemMsg) || "0".equals(unReadSystemMsg)) {
            tvUnreadSystemCount.setVisibility(View.GONE);
        } else {
            tvUnreadSystemCount.setVisibility(View.VISIBLE);
            if (unReadSystemMsg.length() > 2) {
                tvUnreadSystemCount.setText("99+");
            } else {
                tvUnreadSystemCount.setText(unReadSystemMsg);
            }
        }


        // A count of exactly "0" gets the faded color #99333333 and markAllAsRead. Anything else,
        // a missing extra included, gets the solid #333333 and markAllAsReadAgain.
        String count = getIntent().getStringExtra("count");
        if ("0".equals(count)) {
            tvAction.setTextColor(Color.parseColor("#99333333"));
            tvAction.setOnClickListener(v -> markAllAsRead(v));
        } else {
            tvAction.setTextColor(Color.parseColor("#333333"));
            tvAction.setOnClickListener(v -> markAllAsReadAgain(v));
        }
    }

    // No page state is saved, so a turned screen builds its pages anew from firstFragment and
    // secondFragment instead of getting back earlier fragments that those fields do not hold.
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    // 一键已读
    private void markAllAsRead(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // The dialog stays up until onResult, onError or onFailure
        // dismisses it.
        DialogHelper.showLoadingDialog(this);
        // The user id goes in the query string, while the token is passed to the presenter
        // separately.
        String api = "https://www.car-manager.example/Youcarm1/WarehouseAPI/message_change?uid=" + userId;
        presenter.changeMessageStatus(api, token);
    }

    // 一键已读
    private void markAllAsReadAgain(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        DialogHelper.showLoadingDialog(this);
        String api = "https://www.car-manager.example/Youcarm1/WarehouseAPI/message_change?uid=" + userId;
        presenter.changeMessageStatus(api, token);
    }

    @Override
    public void onSettingSuccess() {
        // Result 113 goes back to the launching screen, the same code onActivityResult sets.
        setResult(113, new Intent());

        if (firstFragment != null) {
            firstFragment.loadMessages();
        }
        if (secondFragment != null) {
            secondFragment.loadMessages();
        }
        ToastUtils.show(this, "设置成功");
    }

    @Override
    public void onFailure(String msg) {
        // 清除进度
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    /**
     * Only clears the progress dialog; what and object are not read.
     */
    @Override
    public void onResult(int what, Object object) {
        // 清除进度
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onError(String msg) {
        // 清除进度
        DialogHelper.dismissLoadingDialog();

        ToastUtils.show(this, msg);
    }

    public final void initViews(View decorView) {
        tvUnreadPolicyCount = decorView.findViewById(R.id.tvUnreadPolicyCount);
        tvUnreadSystemCount = decorView.findViewById(R.id.tvUnreadSystemCount);
        tvTitle = decorView.findViewById(R.id.tvTitle);
        layoutTitleBar = decorView.findViewById(R.id.layoutTitleBar);
        tvAction = decorView.findViewById(R.id.tvAction);
        magicIndicator = decorView.findViewById(R.id.magicIndicator);
        viewPager = decorView.findViewById(R.id.viewPager);
    }

    /**
     * Titles come from UiOptions.optionListG, and the tab count follows their number. The count
     * must match the two fragments for every title to have a page.
     */
    public final void initTabs() {
        final List<String> titles = Arrays.asList(UiOptions.optionListG);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the titles to share the strip's full width.
        commonNavigator.setAdjustMode(true);
        List<Fragment> fragments = new ArrayList<>();
        // Page 0 holds secondFragment and page 1 holds firstFragment, an order that
        // onActivityResult relies on.
        fragments.add(secondFragment);
        fragments.add(firstFragment);

        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is 2dp high, inset by 1dp, and yellow.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(context, 2.0F));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(context, 1.0F));
                linePagerIndicator.setColors(Color.parseColor("#FDEB34"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a BadgePagerTitleView, though no badge is set on it
                // here.
                BadgePagerTitleView card = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Converts the dimension from pixels to sp and sets it back in sp units, so the
                // text keeps the dimension's size while following the user's font scale.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.transformation80)));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                card.setInnerPagerTitleView(simplePagerTitleView);
                return card;
            }

            private void selectTab(int index, View v) {
                // A tap on title 0 sets currentTab to 1 and shows page 0.
                currentTab = index + 1;
                getViewPager(MessageCenterActivity.this).setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The binding moves the indicator as pages are swiped. currentTab changes only on title
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers go only between titles, padded 15dp
        // at their ends.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The result goes to the fragment of the page shown:
        // secondFragment on page 0, otherwise firstFragment.
        if (requestCode == 1) {
            // Marks the result with 113 before passing the data on.
            setResult(113, new Intent());
            if (viewPager.getCurrentItem() == 0) {
                secondFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                firstFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Uses the title views, so it must run after initViews.
     */
    public final void initTitleBar() {
        tvTitle.setText("消息中心");
        tvAction.setVisibility(View.VISIBLE);
        layoutTitleBar.setBackgroundResource(R.drawable.toolbar_bg);
        initTabs();
    }

    /**
     * Lets the anonymous navigator adapter reach the pager through the activity instance.
     */
    public static ViewPager getViewPager(MessageCenterActivity activity) {
        return activity.viewPager;
    }

    /**
     * Stores the tab number on the given activity and returns the value just stored.
     */
    public static int setCurrentTab(MessageCenterActivity activity, int currentTab) {
        activity.currentTab = currentTab;
        return activity.currentTab;
    }
}
