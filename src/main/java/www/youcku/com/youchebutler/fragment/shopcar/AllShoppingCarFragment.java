/*
 * Hosts a two-page shopping-cart screen: a ViewPager holding a MyShopCarFragment and a
 * NewCarShoppingFragment, with a MagicIndicator tab strip above it. onCreateView inflates the
 * layout and calls initViews, then setupTabs; setupTabs relies on initViews having already filled
 * viewPager, magicIndicator and shareLayout. The share button shows only while the first page is
 * selected, and a page-change listener keeps it in step. The "isMain" argument decides whether the
 * back button is hidden; when it shows, it finishes the host activity.
 */
package www.youcku.com.youchebutler.fragment.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.ShareActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class AllShoppingCarFragment extends MVPBaseFragment {

    public AllShoppingCarFragment () {
    }

    /**
     * The isMain flag is put into the same Bundle passed to setArguments, and onCreateView reads
     * it back to choose whether the back button shows.
     */
    public static AllShoppingCarFragment newInstance (boolean isMain) {
        Bundle args = new Bundle ();
        AllShoppingCarFragment fragment = new AllShoppingCarFragment ();
        fragment.setArguments (args);
        args.putBoolean ("isMain", isMain);
        return fragment;
    }

    public ViewPager viewPager;// 定义ViewPager对象

    public MagicIndicator magicIndicator;
    public ImageView backImagebutton;
    public LinearLayout shareLayout;
    public MyShopCarFragment myShopCarFragment;
    public NewCarShoppingFragment newCarShoppingFragment;

    /**
     * Must run before setupTabs and the visibility calls in onCreateView, which dereference these
     * fields. Both click listeners route into the single onClick dispatcher.
     */
    public final void initViews (View rootView) {
        viewPager = rootView.findViewById (R.id.vp);
        magicIndicator = rootView.findViewById (R.id.magic_indicator);
        backImagebutton = rootView.findViewById (R.id.iv_back_btn);
        shareLayout = rootView.findViewById (R.id.llt_right_share);
        backImagebutton.setOnClickListener (this::onClick);
        shareLayout.setOnClickListener (this::onClick);
    }

    /**
     * Dispatches on the clicked view's id. Share opens ShareActivity with a "fromPage" extra of
     * "MyShopCarFragment". Back finishes the host activity, but only when getActivity is non-null,
     * since a detached fragment has no activity.
     */
    @SuppressLint ("NonConstantResourceId")
    public final void onClick (View view) {
        switch (view.getId ()) {
            case R.id.llt_right_share:
                Intent intent = new Intent (getActivity (), ShareActivity.class);
                intent.putExtra ("fromPage", "MyShopCarFragment");
                startActivity (intent);
                break;
            case R.id.iv_back_btn:
                if (getActivity () != null) {
                    getActivity ().finish ();
                }
                break;
        }
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate (R.layout.activity_shopping_car, container, false);
        initViews (rootView);
        setupTabs ();
        // The pager starts on page 0, so share starts visible, matching the rule in
        // onPageSelected.
        shareLayout.setVisibility (View.VISIBLE);
        // Missing arguments or isMain false both leave the back button visible; only an explicit
        // true hides it.
        if (getArguments () != null && getArguments ().getBoolean ("isMain")) {
            backImagebutton.setVisibility (View.GONE);
        } else {
            backImagebutton.setVisibility (View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
    }

    /**
     * The fragments list and the titles list are indexed in parallel: index 0 is the cart page and
     * index 1 the new-car page. Reordering one list without the other would put the wrong title on
     * a page.
     */
    public void setupTabs () {
        final List<Fragment> fragments = new ArrayList<> ();
        myShopCarFragment = MyShopCarFragment.newInstance ();
        newCarShoppingFragment = NewCarShoppingFragment.newInstance ();
        fragments.add (myShopCarFragment);
        fragments.add (newCarShoppingFragment);

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than attached to the activity.
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter (getChildFragmentManager (), fragments);
        viewPager.setAdapter (fragmentPagerAdapter);

        final List<String> titles = new ArrayList<> ();
        titles.add ("购物车");
        titles.add ("新车");

        CommonNavigator commonNavigator = new CommonNavigator (getActivity ());
        commonNavigator.setAdapter (new CommonNavigatorAdapter () {

            @Override
            public int getCount () {
                return titles.size ();
            }

            @Override
            public IPagerTitleView getTitleView (Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView, though no badge is attached
                // here. The inner view fades between the normal and selected colours.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView (context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView (context);
                simplePagerTitleView.setNormalColor (Color.parseColor ("#666666"));
                simplePagerTitleView.setSelectedColor (Color.parseColor ("#333333"));
                simplePagerTitleView.setPadding (10, 1, 10, 1);

                simplePagerTitleView.setTextSize (18f);
                simplePagerTitleView.setText (titles.get (index));
                // The index is captured per title, so tapping the second title calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick (View v) {
                        selectItem (index, v);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView (simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator (Context context) {
                // Returning null means no indicator line is drawn under the titles; selection
                // shows only through the title styling.
                return null;
            }

            private void selectItem (int index, View v) {
                viewPager.setCurrentItem (index);
            }
        });


        // Only onPageSelected does any work; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener () {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected (int position) {
                // Position 0 shows share, and any other position (here only 1) hides it. Swiping
                // to the new-car page therefore removes the share button.
                if (position == 0) {
                    shareLayout.setVisibility (View.VISIBLE);
                } else {
                    shareLayout.setVisibility (View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged (int state) {


            }
        });


        magicIndicator.setNavigator (commonNavigator);

        // Binding forwards the pager's scroll and selection events to the indicator, so the titles
        // follow swipes as well as taps.
        ViewPagerHelper.bind (magicIndicator, viewPager);
    }
}
