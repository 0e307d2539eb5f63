/*
 * Shows the new-car intention list as four swipeable tabs, each a NewCarIntentionFragment that
 * loads the same list endpoint with a different type value (-1, 1, 2, 3). When the network is
 * available, onCreate wires the buttons, then builds the pages, then builds the tab indicator and
 * binds it to the pager. Returning from the create-order screen with request code 139 reloads
 * every page that exists. Leaving by back, the home button or finishing opens MainActivity in a
 * fresh task, and returnedToMain stops onDestroy from doing it a second time.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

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

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.NewCarIntentionFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class NewCarIntentionActivity extends MVPBaseActivity {
    public TextView titleText;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ImageView addButton;
    public ImageView homeButton;
    public NewCarIntentionFragment typeOneFragment;
    public NewCarIntentionFragment typeTwoFragment;
    public NewCarIntentionFragment typeThreeFragment;
    public NewCarIntentionFragment allFragment;
    /**
     * Set at the start of returnToMain and read in onDestroy, so a screen that already went to
     * MainActivity does not start it again while being destroyed.
     */
    public boolean returnedToMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_intention);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        titleText.setText("新车意向单");
        // Offline, no listeners, fragments or indicator are created: the buttons do nothing, the
        // pager stays empty and the four fragment fields stay null, which onActivityResult checks
        // for.
        boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable();
        if (isNetWorkAvailable) {
            bindClickListeners();
            initFragments();
            initIndicator();
        } else {
            ToastUtils.showNoNetwork(this);
        }
    }

    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.title_textview);
        viewPager = rootView.findViewById(R.id.viewPager);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        addButton = rootView.findViewById(R.id.left_button);
        homeButton = rootView.findViewById(R.id.home_btn);
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The number of titles sets the tab count, and each title is paired by index with a page
        // from initFragments in the order all, 1, 2, 3.
        final List<String> titles = Arrays.asList(UiOptions.optionList16);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels for this screen's density: a 2dp
                // line, inset 16dp from each side of the title.
                indicator.setLineHeight(DensityUtil.dp2px(NewCarIntentionActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(NewCarIntentionActivity.this, 16.0F));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titles.get(index));
                // A tap moves the pager to that index, and ViewPagerHelper then moves the
                // indicator; swipes update the indicator through the same binding.
                titleView.setOnClickListener(v -> this.onTitleClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                NewCarIntentionActivity.getViewPager(NewCarIntentionActivity.this).setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Static accessor the anonymous navigator adapter uses to reach the pager of its enclosing
     * activity.
     */
    public static ViewPager getViewPager(NewCarIntentionActivity activity) {
        return activity.viewPager;
    }

    public final void initFragments() {
        // userId comes from the base activity, and each page appends its own filter; for example,
        // the third tab requests ...?uid=<userId>&type=2 and also receives 2 as an int.
        String requestUrl = "https://api.example/Youcarm1/AppointmentAPI/new_car_intention_list?uid=" + userId;
        List<Fragment> fragments = new ArrayList<>();
        // Each assignment both keeps a field reference, used later for refreshing, and adds the
        // same fragment to the pager list, so the field and the page are the same object.
        fragments.add(allFragment = NewCarIntentionFragment.newInstance(this, requestUrl + "&type=-1", -1));
        fragments.add(typeOneFragment = NewCarIntentionFragment.newInstance(this, requestUrl + "&type=1", 1));
        fragments.add(typeTwoFragment = NewCarIntentionFragment.newInstance(this, requestUrl + "&type=2", 2));
        fragments.add(typeThreeFragment = NewCarIntentionFragment.newInstance(this, requestUrl + "&type=3", 3));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps up to two pages on each side of the current one alive instead of the default one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    public final void bindClickListeners() {
        addButton.setOnClickListener(this::openCreateOrder);
        homeButton.setOnClickListener(this::onHomeButtonClick);
    }

    private void openCreateOrder(View v) {
        Intent intent = new Intent(this, CreateIntentionOrderActivity.class);
        // The create screen is told it was opened from this list, and 139 is the request code that
        // onActivityResult matches to trigger the refresh.
        intent.putExtra("fromType", "fromNewIntention");
        startActivityForResult(intent, 139);
    }

    private void onHomeButtonClick(View v) {
        returnToMain();
    }

    /**
     * Starts MainActivity and finishes this screen. It is also called from back handling, and from
     * onDestroy only when the screen is finishing without having gone there yet.
     */
    public final void returnToMain() {
        // Set before finish so the onDestroy that follows sees it and skips a second launch.
        returnedToMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing task before MainActivity starts,
        // so MainActivity is the only activity left in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored even for 139, so a create screen that returns no
        // data intent causes no refresh.
        if (data == null) {
            return;
        }
        if (requestCode == 139) {
            // Each null check covers a screen opened offline, where initFragments never ran and
            // none of the pages exist.
            if (allFragment != null) {
                allFragment.showList();
            }
            if (typeOneFragment != null) {
                typeOneFragment.showList();
            }
            if (typeTwoFragment != null) {
                typeTwoFragment.showList();
            }
            if (typeThreeFragment != null) {
                typeThreeFragment.showList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A turn or a reclaim is not the user leaving, and back or 首页 already went to MainActivity.
        if (isFinishing() && !returnedToMain) {
            returnToMain();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first and then MainActivity is started, so back lands there
        // instead of on whatever screen opened this one.
        super.onBackPressed();
        returnToMain();
    }
}
