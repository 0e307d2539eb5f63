/*
 * Hosts a three-page car picker for one organisation. The organ_id extra is read in onCreate, a
 * tab strip is built from UiOptions.optionListE, and a ViewPager holds three ChoseCarFragment
 * pages created with types 1, 2 and 3. Tabs and pager are bound, so swiping or tapping either one
 * moves the other. The search icon opens SearchCarToPayActivity with the same organ_id and the
 * type of the visible page. onCreate must bind views before either init method, and it sets up the
 * indicator before the pager adapter.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.ChoseCarFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ChoseCarToPayActivity extends MVPBaseActivity {
	/**
	 * Read from the launching intent's organ_id extra in onCreate; openSearch forwards this field,
	 * while initViewPager reads the extra again by itself.
	 */
	public String organId;
	/**
	 * 搜索
	 */
	public ImageView searchButton;
	/**
	 * tab控制器
	 */
	public ViewPager viewPager;
	public MagicIndicator magicIndicator;

	/** 打开搜索 */
	private void openSearch(View view) {
		Intent intent = new Intent(ChoseCarToPayActivity.this, SearchCarToPayActivity.class);
		intent.putExtra("organ_id", organId);
		// Page indexes start at 0 and fragment types at 1, so the visible page maps to the type it
		// was created with: index 1, the second tab, sends type 2.
		int type = viewPager.getCurrentItem() + 1;
		intent.putExtra("type", type);
		// The request code evaluates to 137, so a result from this launch comes back with that
		// code.
		startActivityForResult(intent, 117 + 20);
	}

	/**
	 * Looks up the search icon, pager and indicator in the decor view; all three fields stay null
	 * until this runs, so it must come before the init methods.
	 */
	public final void bindViews(View mRootView) {
		searchButton = mRootView.findViewById(R.id.iv_search);
		viewPager = mRootView.findViewById(R.id.vp_commonViewPager);
		magicIndicator = mRootView.findViewById(R.id.magicIndicator);
	}

	public final void initIndicator(){
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode makes the navigator spread the titles across the full width instead of
		// letting them scroll.
		commonNavigator.setAdjustMode(true);
		// The number of tabs comes from this options array, separately from the fragment list
		// built in initViewPager.
		final List<String> tabTitles = Arrays.asList(UiOptions.optionListE);

		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return tabTitles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// The line is 2dp high and inset 16dp from each side, with both converted to
				// pixels for this activity's density.
				indicator.setLineHeight(DensityUtil.dp2px(ChoseCarToPayActivity.this, 2.0F));
				indicator.setXOffset(DensityUtil.dp2px(ChoseCarToPayActivity.this, 16.0F));
				indicator.setColors(Color.parseColor("#333333"));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				// Each title is wrapped in a badge container, so a badge can be attached to a tab
				// without replacing the inner title view.
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

				ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
				simplePagerTitleView.setText(tabTitles.get(index));
				// Tapping a title only moves the pager; the indicator follows through the binding
				// made below.
				simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));

				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

				return badgePagerTitleView;
			}

			private void onTabClick(int index, View view) {
				viewPager.setCurrentItem(index);
			}

		});
		// The navigator is attached first and then bound to the pager, so page scroll and
		// selection events drive the indicator line and the title colours.
		magicIndicator.setNavigator(commonNavigator);
		//对tab和ViewPager进行绑定
		ViewPagerHelper.bind(magicIndicator, viewPager);
		// This runs before initViewPager sets the adapter, marking the first tab as the starting
		// position.
		viewPager.setCurrentItem(0);
	}

	public final void initViewPager(){
		Intent intent = getIntent();
		String organId = intent.getStringExtra("organ_id");

		List<Fragment> fragments = new ArrayList<>();
		// Types 1 to 3 give the three pages, and every page gets the same organ_id.
		fragments.add(ChoseCarFragment.newInstance32(1, organId));
		fragments.add(ChoseCarFragment.newInstance32(2, organId));
		fragments.add(ChoseCarFragment.newInstance32(3, organId));
		TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		//设置缓冲区为2
		viewPager.setOffscreenPageLimit(2);
		// With the offscreen limit of 2 set just above and three pages, all three fragments stay
		// created while any one is shown, so switching tabs does not rebuild them.
		viewPager.setAdapter(mAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_fragment_view_page);

		View mRootView = getWindow().getDecorView();
		bindViews(mRootView);

		organId = getIntent().getStringExtra("organ_id");

		// Without an organ_id the screen stops after binding views: it sets up no tabs, no pages
		// and no search listener, and only the toast appears.
		if (StringUtils.isEmpty(organId)) {
			ToastUtils.show(this, "缺少商家id");
			return;
		}

		initIndicator();
		initViewPager();

		// 打开搜索
		searchButton.setOnClickListener(v -> openSearch(v));
	}

	/**
	 * 获取tab控制器
	 */
	public static ViewPager getViewPager(ChoseCarToPayActivity activity) {
		// Static accessor for code that needs the pager of a given instance; it returns null if
		// bindViews has not run.
		return activity.viewPager;
	}
}
