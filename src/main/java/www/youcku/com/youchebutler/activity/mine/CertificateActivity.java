/*
 * Shows the payment-certificate screen: two CertificateTypeFragment pages, for types 1 and 2, in a
 * ViewPager under a MagicIndicator strip, with search and add buttons in the header. onCreate
 * finds the views, sets the title and the titles list. Only with a network does it wire the
 * buttons, build the fragments and then the indicator. Swiping updates accountType, which the
 * search button passes on to CertificateSearchActivity. Returning from AddCertificateActivity with
 * result data makes each created fragment refresh.
 */
package www.youcku.com.youchebutler.activity.mine;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.index.CertificateSearchActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.CertificateTypeFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

/**
 * 付款凭证首页
 */
public class CertificateActivity extends MVPBaseActivity {

    public TextView titleText;

    public ImageView searchButton;
    public ImageView addButton;

    //tab对应
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    /**
     * Tab labels from a shared option list; getCount reads its size, so this list sets the number
     * of tabs.
     */
    public List<String> titles;
    public CertificateTypeFragment typeOneFragment;
    public CertificateTypeFragment typeTwoFragment;
    public CertificateTypeFragment typeThreeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        //控件
        initViews(this.getWindow().getDecorView());
        titleText.setText("付款凭证");

        // Assigned before the network check, so titles is set even when setup stops there.
        titles = Arrays.asList(UiOptions.optionList9);

        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        // Without a network the buttons get no listeners, and neither the fragments nor the
        // indicator are built.
        if (!networkAvailable) {
            //无网络
            ToastUtils.showNoNetwork(this);
            return;

        }

        addButton.setOnClickListener(this::onAddClick);
        searchButton.setOnClickListener(this::onSearchClick);
        //初始化Fragments
        initFragments();
        //初始化indicator
        initIndicator();

    }

    /**
     * Page-linked type sent to search: page 0 sets 1 and page 1 sets 2. It starts at 1 to match
     * the default first page.
     */
    public int accountType = 1;

    /**
     * 搜索按钮点击事件
     *
     *
     */
    private void onSearchClick(View v) {
        Intent intent = new Intent(CertificateActivity.this, CertificateSearchActivity.class);
        // The same value goes under both keys, so on the second page both account_type and
        // searchType are 2.
        intent.putExtra("account_type", this.accountType);
        intent.putExtra("searchType", this.accountType);
        startActivity(intent);

    }

    /**
     * 添加按钮点击事件
     *
     *
     */
    private void onAddClick(View v) {
        Intent intent = new Intent(CertificateActivity.this, AddCertificateActivity.class);
        // Request code 127 is what onActivityResult checks to refresh the lists after an add.
        startActivityForResult(intent, 127);

    }


    /**
     * 初始化UI
     *
     */
    public final void initViews(View decorView) {

        titleText = decorView.findViewById(R.id.tv_title);
        searchButton = decorView.findViewById(R.id.iv_search);
        viewPager = decorView.findViewById(R.id.vp_certificate);
        addButton = decorView.findViewById(R.id.iv_add);

        magicIndicator = decorView.findViewById(R.id.dynamic_tab);

    }

    /**
     * 初始化indicator
     */
    public final void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the strip's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline is drawn; selection is shown only by the title view itself.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ChangeBgTransitionPagerTitleView simplePagerTitleView = new ChangeBgTransitionPagerTitleView(context, R.drawable.bg_tab_left, R.drawable.bg_layout, 1);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9B7D0A"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFEF03"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);

                // A click moves the pager to the tab's index, which in turn fires the page
                // listener below and updates accountType.
                simplePagerTitleView.setOnClickListener(v -> switchTab(index, v));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        //动态绑定tabLayout
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Uses the single-listener setter, which replaces any listener set earlier in the same
        // way; listeners added with addOnPageChangeListener are kept.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages other than 0 and 1 leave accountType unchanged.
                switch (i) {
                    case 0:
                        accountType = 1;
                        break;

                    case 1:
                        accountType = 2;
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //默认显示第一个fragment
        int item = getIntent().getIntExtra("current_item", 0);
        // This works only because initFragments ran first. ViewPager ignores setCurrentItem while
        // it has no adapter. Set after the listener, so that accountType follows this page too.
        viewPager.setCurrentItem(item);

    }


    /**
     * 切换Tab
     *
     * @param index Tab序号
     * @param view  tabTitle
     */
    private void switchTab(int index, View view) {
        CertificateActivity.getViewPager(CertificateActivity.this).setCurrentItem(index);
    }

    /**
     * 获取标题列表
     */
    public static List<String> getTitles(CertificateActivity activity) {
        // Static accessor for the tab labels; it returns null until onCreate has assigned them.
        return activity.titles;
    }

    /**
     * 获取viewpager
     */
    public static ViewPager getViewPager(CertificateActivity activity) {
        return activity.viewPager;
    }


    /**
     * 初始化fragments
     */
    public final void initFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Each fragment gets its type number, which matches the accountType values 1 and 2 for
        // pages 0 and 1.
        typeOneFragment = CertificateTypeFragment.newInstance(1);
        typeTwoFragment = CertificateTypeFragment.newInstance(2);
        fragments.add(typeOneFragment);
        fragments.add(typeTwoFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the add screen closes without setting a result, skips the
        // refresh.
        if (data == null) {
            return;
        }
        if (requestCode == 127) {
            /*刷新Fragment*/
            if (null != typeOneFragment) {
                typeOneFragment.refreshFragments();
            }
            if (null != typeTwoFragment) {
                typeTwoFragment.refreshFragments();
            }
            if (null != typeThreeFragment) {
                typeThreeFragment.refreshFragments();
            }
        }

    }
}
