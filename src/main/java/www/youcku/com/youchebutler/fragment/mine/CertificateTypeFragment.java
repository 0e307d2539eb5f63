/*
 * Shows certificate lists in three tabs, each a CertificateFragment loaded from the
 * payment_voucher_list endpoint for the current user, filtered by type 1, 3 and 2 in that tab
 * order. onCreateView inflates the layout, gives the ViewPager the accountType as its id and then
 * calls setupTabs, which builds the pager adapter and a MagicIndicator navigator bound to the same
 * pager. The pager id must be set before setupTabs, because page() looks up existing child pages
 * by a tag that contains it. accountType and page are saved in onSaveInstanceState and restored in
 * onCreate, and refreshFragments asks every built page to reload its list.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

public class CertificateTypeFragment extends MVPBaseFragment {

    public static CertificateTypeFragment newInstance(int status) {
        CertificateTypeFragment fragment = new CertificateTypeFragment();
        Bundle bundle = new Bundle();
        fragment.accountType = status;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only by setupTabs, so they stay null until onCreateView has run.
     */
    public CertificateFragment typeOneFragment;
    public CertificateFragment typeThreeFragment;
    public CertificateFragment typeTwoFragment;
    public int accountType;
    public final List<String> titles = Arrays.asList(UiOptions.optionList7);

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;


    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();

        // Shared base URL; each tab adds its own type filter, so tab 0 asks for type 1, tab 1 for
        // type 3 and tab 2 for type 2.
        String uri = "https://api.example/app/WarehouseTwoAPI/payment_voucher_list?uid=" + userId;
        // After recreation the child manager already holds the pages, and the pager shows those
        // (it finds them by tag), so the fields take them rather than new fragments never attached.
        typeOneFragment = page(0, uri + "&type=1");
        typeThreeFragment = page(1, uri + "&type=3");
        typeTwoFragment = page(2, uri + "&type=2");

        // The list order decides which page sits at which pager position, and must match the
        // positions passed to page() above.
        fragments.add(typeOneFragment);
        fragments.add(typeThreeFragment);
        fragments.add(typeTwoFragment);

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabFragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // Used as the top and bottom padding of every title view, with 10 px at the sides.
            int padding = 1;

            @Override
            public int getCount() {
                // The number of title cells comes from the titles list, not from the fragments
                // list.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // 2 dp line height and 1 dp horizontal offset, converted to pixels for the current
                // screen; requireNonNull throws if the fragment has no activity.
                int height = DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 2.0f);
                indicator.setLineHeight(height);
                int offset = DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 1.0f);
                indicator.setXOffset(offset);
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding(10, padding, 10, padding);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(position));
                // A tap on a title moves the pager, and the ViewPagerHelper binding below moves
                // the indicator with it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's page changes, so swiping also updates the selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /** The page the pager holds at position (tagged as FragmentPagerAdapter tags it), or a new one. */
    private CertificateFragment page(int position, String url) {
        // For example, with accountType 2 the page at position 1 is looked up as
        // "android:switcher:2:1".
        Fragment held = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        // A missing page (null) or one of another type makes a new page from the URL and
        // accountType.
        return held instanceof CertificateFragment ? (CertificateFragment) held
                : CertificateFragment.newInstance(getActivity(), url, accountType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; on first creation accountType is the value
        // newInstance assigned.
        if (savedInstanceState != null) {
            accountType = savedInstanceState.getInt("accountType");
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_certificate_type, container, false);

        viewPager = v.findViewById(R.id.my_pager);
        // The id stands in the page tags, so it has to be in place before setupTabs runs.
        viewPager.setId(accountType);

        magicIndicator = v.findViewById(R.id.my_indicator);

        setupTabs();
        return v;
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Keeps both values across recreation, so onCreate can read them back under the same
            // keys.
            outState.putInt("accountType", accountType);
            outState.putInt("page", page);
        }
    }

    /**
     * Starts at 1 and is carried across recreation with accountType.
     */
    public int page = 1;

    /**
     * Each page is checked on its own, so calling this before the tabs exist does nothing.
     */
    public void refreshFragments() {
        if (typeOneFragment != null) {
            typeOneFragment.showList();
        }
        if (typeThreeFragment != null) {
            typeThreeFragment.showList();
        }
        if (typeTwoFragment != null) {
            typeTwoFragment.showList();
        }
    }
}
