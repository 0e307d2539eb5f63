/*
 * Shows the bidding screen: three tabs of bidding lists in a ViewPager, with a MagicIndicator
 * title bar above them and three text views showing how many cars each tab holds. onCreateView
 * finds the views, builds the tabs and asks the presenter for the counts. The presenter answers
 * through onBidCountLoaded, which stores the counts in bidCount and writes them into the count
 * views. A RefreshBidCount event posted on EventBus repeats the request, so other screens can
 * refresh the counts without holding a reference to this fragment.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BiddingPresenter;
import unnamed.BiddingView;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionAnalysisActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BidCountBean;
import www.youcku.com.youchebutler.bean.RefreshBidCount;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

/**
 * 竞价
 */
public class BiddingFragment extends MVPBaseFragment<BiddingView, BiddingPresenter> implements BiddingView {
	public MagicIndicator indicator;
	public ViewPager pager;
	/**
	 * Latest counts from the server; it is null until the first successful load, and
	 * updateCarCounts does nothing while it is null.
	 */
	public BidCountBean bidCount;
	public TextView packingCountView;
	public TextView sepecialCountView;
	public TextView normalCountView;

	/**
	 * The argument bundle stays empty; the fragment needs no input and builds everything in
	 * onCreateView.
	 */
	public static BiddingFragment newInstance() {
		Bundle args = new Bundle();
		BiddingFragment fragment = new BiddingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bidding, container, false);
		// EventBus rejects a second registration of the same subscriber, so each registration here
		// is matched by the unregister in onDestroyView, once per view lifetime.
		EventBus.getDefault().register(this);

		// Order matters: initTabs uses pager and indicator found by initViews, and the count load
		// comes last because its result writes into the count views.
		initViews(view);
		initTabs();
		loadAuctionCarSum();

		return view;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Builds the request from the current uid in the application object; the result arrives later
	 * through onBidCountLoaded, not as a return value.
	 */
	public final void loadAuctionCarSum() {
		String url = "https://api.carsource.example/Youcarm1/AuctionAPI/get_auction_car_sum?uid=" + YouCeKuApplication.getInstance().getUid();
		presenter.loadBidCount(url);
	}

	@Override
	public void onBidCountLoaded(BaseBean<BidCountBean> bean) {
		// A null bean is ignored and the old counts stay on screen; a bean whose data is null sets
		// bidCount to null, which updateCarCounts then skips.
		if (bean != null) {
			bidCount = bean.getData();
			updateCarCounts();
		}
	}

	/**
	 * Delivered on the main thread because the reload ends in TextView updates; every
	 * RefreshBidCount posted while the view exists triggers a new request.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshCount(RefreshBidCount refreshBidCount) {
		loadAuctionCarSum();
	}

	public final void initViews(View view) {
		pager = view.findViewById(R.id.pager);
		indicator = view.findViewById(R.id.indicator);
		packingCountView = view.findViewById(R.id.tv_packing_count);
		sepecialCountView = view.findViewById(R.id.tv_sepecial_count);
		normalCountView = view.findViewById(R.id.tv_normal_count);
		// The auction analysis link opens AuctionAnalysisActivity through openAuctionAnalysis.
		view.findViewById(R.id.tv_auction_analysis).setOnClickListener(this::openAuctionAnalysis);
	}

	private void openAuctionAnalysis(View view) {
		startActivity(new Intent(getActivity(), AuctionAnalysisActivity.class));
	}

	public final void initTabs() {
		// The fragment list and the titles list must stay in the same order, because a title's
		// index is used directly as the pager page index.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(SpecialBiddingFragment.newInstance());
		fragments.add(NormalBiddingFragment.newInstance());
		fragments.add(PackingBiddingFragment.newInstance());

		List<String> titles = new ArrayList<>();
		titles.add("专场拍");
		titles.add("竞价大厅");
		titles.add("打包拍");
		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// In MODE_WRAP_CONTENT the line follows the title text width; the negative x
				// offset pushes its ends out past the text rather than insetting them.
				linePagerIndicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(getContext()), 2));
				linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				linePagerIndicator.setXOffset(DensityUtil.dp2px(getContext(), -20));
				linePagerIndicator.setColors(Color.parseColor("#FFEE02"));
				return linePagerIndicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				ChangeBgTransitionPagerTitleView simplePagerTitleView = new ChangeBgTransitionPagerTitleView(context);
				simplePagerTitleView.setShowDot(true);
				simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
				simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp13), 1, getResources().getDimensionPixelOffset(R.dimen.dp13), 1);
				simplePagerTitleView.setTextSize(14);
				simplePagerTitleView.setText(titles.get(index));
				// A title click only moves the pager; the indicator then follows through the
				// ViewPagerHelper binding set up below.
				simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));

				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				return badgePagerTitleView;

			}

			private void selectPage(int index, View v) {
				pager.setCurrentItem(index);
			}
		});
		indicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// Draws the splitter drawable between neighbouring titles only, not before the first or
		// after the last, with 15dp of padding.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerPadding(DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 15));
		titleContainer.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.simple_splitter));

		TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
		// Binding forwards the pager's scroll and selection callbacks to the indicator, so swiping
		// the pages also moves the underline.
		ViewPagerHelper.bind(indicator, pager);
		pager.setAdapter(tabFragmentPagerAdapter);
		pager.setCurrentItem(0);
	}

	@SuppressLint("SetTextI18n")
	public final void updateCarCounts() {
		if (bidCount != null) {
			packingCountView.setText("共" + bidCount.getBaling_car_num() + "辆车");
			sepecialCountView.setText("共" + bidCount.getSpecial_car_num() + "辆车");
			normalCountView.setText("共" + bidCount.getAuction_car_num() + "辆车");
		}
	}
}
