/*
 * Hosts a paged media view that builds one tab, titled 视频, whose CarVideoFragment is created from
 * the url extra. onCreate looks up the back icon, tab strip, right-hand text and pager. initTabs
 * then sets the adapter, builds the title strip, binds it to the pager and moves to the page given
 * by the item extra. A page listener hides the right-hand text on page 0 and shows it on page 1,
 * and the first two title views are cached in fields that static accessors expose. The back icon
 * only finishes the activity.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.carsource.CarVideoFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

/**
 * 车辆视频/图片列表页
 */
public class CarVideoAndPicActivity extends MVPBaseActivity {

    /**
     * Right-hand header text, shown by the page listener only when page 1 is selected.
     */
    public TextView rightText;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_and_list);

        // Kept local because it is needed only for the click listener set at the end of onCreate.
        ImageView backText = findViewById(R.id.iv_left);
        magicIndicator = findViewById(R.id.tab_credit_data);
        rightText = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.vp_data);

        initTabs();

        // Hidden directly because ViewPager does not report onPageSelected when the requested item
        // is already the current one, so on page 0 the listener alone would not hide it.
        rightText.setVisibility(View.INVISIBLE);


        backText.setOnClickListener(this::onBackClick);
    }

    //两个标题
    public BadgePagerTitleView firstTitleView;
    /**
     * Together with firstTitleView, caches the badge wrappers of tabs 0 and 1 the first time each
     * is built, so code outside the navigator can reach them.
     */
    public BadgePagerTitleView secondTitleView;

    /**
     * 返回按钮点击事件
     *
     *
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 初始化Tab
     */
    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // The url extra is passed straight to the fragment and is null when the extra is missing.
        fragments.add(CarVideoFragment.newInstance(getIntent().getStringExtra("url")));

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter is set before binding and before setCurrentItem, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        viewPager.setAdapter(adapter);

        //标题
        List<String> tabTitles = new ArrayList<>();
        // The navigator's tab count follows this list, so its single entry gives one tab.
        tabTitles.add("视频");

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A null indicator draws no underline, so selection shows only through the title
                // view's colour and scale.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F9F9F9"));
                simplePagerTitleView.setPadding(10, 1, 10, 1);
                // Padding and an 18sp text size set the base look; the scale transition view then
                // changes the title's size as selection moves.
                simplePagerTitleView.setTextSize(18);

                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(v -> switchTab(index, v));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // Only the first view built for each index is kept, and indexes above 1 are not
                // cached.
                switch (index) {
                    case 0:
                        if (null == firstTitleView) {
                            firstTitleView = badgePagerTitleView;
                        }
                        break;
                    case 1:
                        if (null == secondTitleView) {
                            secondTitleView = badgePagerTitleView;
                        }
                        break;
                }
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    /*视频*/
                    CarVideoAndPicActivity.getRightText(CarVideoAndPicActivity.this).setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    CarVideoAndPicActivity.getRightText(CarVideoAndPicActivity.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The starting page comes from the item extra, 0 by default; because the listener is
        // already added, a non-zero start also updates rightText.
        int item = getIntent().getIntExtra("item", 0);
        viewPager.setCurrentItem(item);
    }


    /**
     * 切换Tab
     *
     * @param index Tab序号
     * @param view  tabTitle
     */
    private void switchTab(int index, View view) {
        // Clicks reach the pager through the static accessor; only the index is used.
        CarVideoAndPicActivity.getViewPager(CarVideoAndPicActivity.this).setCurrentItem(index);
    }

    public static BadgePagerTitleView getFirstTitleView(CarVideoAndPicActivity activity) {
        return activity.firstTitleView;
    }

    /**
     * The setter returns the view it stored, so a caller can assign and use it in one expression.
     */
    public static BadgePagerTitleView setFirstTitleView(CarVideoAndPicActivity activity, BadgePagerTitleView badgePagerTitleView) {
        activity.firstTitleView = badgePagerTitleView;
        return badgePagerTitleView;
    }

    public static BadgePagerTitleView getSecondTitleView(CarVideoAndPicActivity activity) {
        return activity.secondTitleView;
    }

    public static BadgePagerTitleView setSecondTitleView(CarVideoAndPicActivity activity, BadgePagerTitleView badgePagerTitleView) {
        activity.secondTitleView = badgePagerTitleView;
        return badgePagerTitleView;
    }

    public static ViewPager getViewPager(CarVideoAndPicActivity activity) {
        return activity.viewPager;
    }

    public static TextView getRightText(CarVideoAndPicActivity activity) {
        return activity.rightText;
    }

}
