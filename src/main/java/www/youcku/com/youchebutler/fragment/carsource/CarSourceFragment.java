/*
 * Hosts three pages in a ViewPager under a MagicIndicator title strip: two OldCarSourceFragment
 * pages (modes 0 and 1) and a BiddingFragment. selectTab records the wanted page and moves the
 * pager only if it exists; initTabs applies the recorded page after setup, so a call made before
 * onCreateView still takes effect. dispatchIntent forwards an Intent to both OldCarSourceFragment
 * pages through onAddressResult. selectMap is carried across recreation through the saved-state
 * Bundle.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class CarSourceFragment extends MVPBaseFragment {

    public ViewPager viewPager;

    public MagicIndicator indicator;

    /**
     * Set by initTabs. Both stay null until onCreateView runs, which is why dispatchIntent checks
     * them.
     */
    public OldCarSourceFragment presaleFragment;
    public OldCarSourceFragment usedCarFragment;
    public BadgePagerTitleView presaleTab;
    public BadgePagerTitleView usedCarTab;
    public BadgePagerTitleView auctionTab;

    /**
     * Only saved and restored in this class, under the key "selectMap".
     */
    public HashMap<String, String> selectMap;

    /**
     * Page index 0–2 to show; kept even before the view exists.
     */
    public int selectedTab = 0;

    public static CarSourceFragment newInstance() {

        // The arguments Bundle is empty; nothing is read from it.
        Bundle args = new Bundle();

        CarSourceFragment fragment = new CarSourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void selectTab(int position) {
        // Stored first, so initTabs can apply it when the pager is built later.
        selectedTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void dispatchIntent(Intent data) {
        // A null Intent is ignored, and each page gets it only if it has been created.
        if (data == null) {
            return;
        }
        if (usedCarFragment != null) {
            usedCarFragment.onAddressResult(data);
        }
        if (presaleFragment != null) {
            presaleFragment.onAddressResult(data);
        }
    }

    /**
     * Needs bindViews to have run. Page order in fragments must match the order of titles, since
     * both are indexed by the same position.
     */
    public final void initTabs() {
        //Fragment集合
        List<Fragment> fragments = new ArrayList<>();
        presaleFragment = OldCarSourceFragment.newInstance(0);
        usedCarFragment = OldCarSourceFragment.newInstance(1);
        fragments.add(presaleFragment);
        fragments.add(usedCarFragment);
        fragments.add(BiddingFragment.newInstance());
        // The child fragment manager nests the pages inside this fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        final List<String> titles = new ArrayList<>();
        titles.add("预售");
        titles.add("二手车");
        titles.add("竞拍");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() { //页面视图

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the strip no underline indicator.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Padding values are pixels, as setPadding takes them.
                pagerTitleView.setPadding(10, 1, 10, 1);
                pagerTitleView.setTextSize(18F);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);

                return badgePagerTitleView;
            }

            private void onTabClick(int index, View view) { //点击标题页签
                viewPager.setCurrentItem(index);
            }
        });
        //设置当前导航栏
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the title strip, so swiping
        // moves the highlighted title.
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Page 0 marks the presale tab. Pages 1 and 2 both mark the auction tab, and the
                // other two are cleared. Null tab fields are skipped by the helpers.
                if (position == 0) {
                    highlightTab(presaleTab);
                    resetTab(usedCarTab);
                    resetTab(auctionTab);

                } else if (position == 2 || position == 1) {
                    highlightTab(auctionTab);
                    resetTab(presaleTab);
                    resetTab(usedCarTab);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            public final void highlightTab(BadgePagerTitleView pagerTitleView) {
                if (pagerTitleView != null) {
                    // The cast requires the inner title view to be a SimplePagerTitleView.
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView.getInnerPagerTitleView();
                    // Puts a small dot drawable left of the title text, 5 px away.
                    simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_mini_dot, 0, 0, 0);
                    simplePagerTitleView.setCompoundDrawablePadding(5);
                }
            }

            public final void resetTab(BadgePagerTitleView pagerTitleView) {
                if (pagerTitleView != null) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView.getInnerPagerTitleView();
                    // Clears every compound drawable, which removes the dot.
                    simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // Applies any page chosen earlier through selectTab.
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the map saved in onSaveInstanceState. The cast is unchecked, and the value
            // is null if nothing was saved.
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_source, container, false);
        bindViews(view);

        initTabs();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("selectMap", selectMap);
        }
    }

    public final void bindViews(View view) {
        // Must run before initTabs, which uses both views.
        viewPager = view.findViewById(R.id.car_source_viewpager);
        indicator = view.findViewById(R.id.indicator);
    }

}
