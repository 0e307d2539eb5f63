/*
 * Hosts two NewCarSourceFragment pages in a ViewPager, with a MagicIndicator tab bar above: mode 1
 * is appointments and mode 2 is in-garage stock. onCreateView finds the two views, then setupTabs
 * builds the pages, the titles and the navigator, binds the indicator to the pager and selects the
 * first page. Titles and pages are added in the same order, so tab position i shows the page at
 * index i.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import unnamed.AppUtils;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

public class NewCarSourceItemFragment extends MVPBaseFragment {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public NewCarSourceItemFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_source_item, container, false);
        // Must run before setupTabs, which uses magicIndicator and viewPager.
        initViews(view);
        setupTabs();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void initViews(View parentView) {
        magicIndicator = parentView.findViewById(R.id.magic_indicator);
        viewPager = parentView.findViewById(R.id.viewpager);
    }

    public final void setupTabs() {
        List<String> mDataList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The page order here must match the title order below.
        fragments.add(NewCarSourceFragment.newInstance10(1));
        fragments.add(NewCarSourceFragment.newInstance10(2));
        mDataList.add(AppUtils.getStringById(R.string.title_appointment));
        mDataList.add(AppUtils.getStringById(R.string.title_in_garage));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, which has the same length as the page
                // list.
                return mDataList.size();
            }

            //指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //指示器高度
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(getContext()), 2));
                indicator.setMode(1);
                //指示器距 parent view 侧边距离
                indicator.setXOffset(DensityUtil.dp2px(getContext(), -20));
                indicator.setColors(Color.parseColor("#FFEE02"));
                return indicator;
            }

            //需要显示的题目
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The badge wrapper is what the navigator receives. The inner title view does the
                // text and dot drawing.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                    /*
                    开启指示 Badge 功能
                     */
                ChangeBgTransitionPagerTitleView simplePagerTitleView = new ChangeBgTransitionPagerTitleView(context);

                simplePagerTitleView.setShowDot(true);
                // The first tab uses the punch dot drawables and every other tab uses the blue
                // mini dots.
                if (position == 0) {
                    simplePagerTitleView.setDotDrawableId(R.drawable.shape_punch_dot);
                    simplePagerTitleView.setUnDotDrawableId(R.drawable.shape_punch_un_dot);
                } else {
                    simplePagerTitleView.setDotDrawableId(R.drawable.blue_mini_dot);
                    simplePagerTitleView.setUnDotDrawableId(R.drawable.blue_un_mini_dot);
                }

                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_18px), 1,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_18px), 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(mDataList.get(position));

                // Tapping a title moves the pager to that title's position, captured from
                // getTitleView's final parameter.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);

                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);

                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws a divider between neighbouring titles, padded by 15 dp converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_divider));

        // Uses the child fragment manager, so the two pages belong to this fragment.
        // ViewPagerHelper.bind keeps the indicator in step with page changes.
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(mAdapter);
        // Opens on the appointments page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
