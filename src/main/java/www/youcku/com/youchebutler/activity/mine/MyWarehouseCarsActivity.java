/*
 * Shows the cars of one warehouse in two pages, on sale and sold but still in stock, with tab
 * captions that include each count. onCreate titles the screen with the warehouse name, shows a
 * loading dialog and asks the presenter for the sold-in-warehouse list only to get the counts. The
 * presenter answers through showList or showMessage; both build the same two MyWarehouseFragment
 * pages, each loading its own list from the warehouse address with a different type. showList
 * takes the counts from the reply, while message 125 shows both tabs with zero counts and any
 * other message shows a toast.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.VehicleCentrePresenter;
import unnamed.VehicleCentreView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MyWarehouseFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 我的仓库车辆
 *
 */

public class MyWarehouseCarsActivity extends MVPBaseActivity<VehicleCentreView, VehicleCentrePresenter> implements VehicleCentreView {

    public TextView titleText;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    /**
     * Uses the decor view, so it needs the content view set first.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.header_title);
        viewPager =  view.findViewById(R.id.my_warehouse_cars_viewPager);
        magicIndicator =  view.findViewById(R.id.my_warehouse_cars_magic_indicator);
    }

    /**
     * 导航栏
     */
    public final void initIndicator(final List<String> tabTitles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(MyWarehouseCarsActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(MyWarehouseCarsActivity.this, 1));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                BadgePagerTitleView pageTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(tabTitles.get(i));
                titleView.setOnClickListener(view -> onTabClick(i, view));
                pageTitleView.setInnerPagerTitleView(titleView);
                return pageTitleView;
            }

            private void onTabClick(int pos, View view) {
                viewPager.setCurrentItem(pos);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The container dividers are 15dp in from top and bottom and only appear between tabs, so
        // the two tabs get one divider.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_white));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_warehouse_cars);
        View view = getWindow().getDecorView();
        bindViews(view);
        // The warehouse name becomes the header title and the id is part of every request; either
        // may be null if the launching intent lacks it.
        String warehouseName = getIntent().getStringExtra("warehouse_name");
        String warehouseId = getIntent().getStringExtra("warehouse_id");
        titleText.setText(warehouseName);
        DialogHelper.showLoadingDialog(this);
        // This request is made only to read the two counts; the pages load their own lists later.
        String url = "https://server.example/api/WarehouseAPI/my_warehouse_cars?uid=" + userId + "&warehouse_id=" + warehouseId + "&type=sold_warehouse";
        presenter.loadVehicleCentreList(url, token);
    }

    @Override
    public void showError(String status) {

    }

    @Override
    public void showDetail(Object data) {

    }

    @Override
    public void showList(Object data) {
        DialogHelper.dismissLoadingDialog();
        JSONObject json = (JSONObject) data;
        try {
            List<Fragment> fragmentList = new ArrayList<>();
            String warehouseId = getIntent().getStringExtra("warehouse_id");
            // The shared address omits type, so each page adds its own: on_sale for the first and
            // sold_warehouse for the second.
            String url = "https://server.example/api/WarehouseAPI/my_warehouse_cars?uid=" + userId + "&warehouse_id=" + warehouseId;
            Fragment onSale = MyWarehouseFragment.newInstance(url + "&type=on_sale");
            fragmentList.add(onSale);
            Fragment sold = MyWarehouseFragment.newInstance(url + "&type=sold_warehouse");
            fragmentList.add(sold);
            TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mAdapter);
            // The counts are read after the adapter is set, so a missing key throws JSONException;
            // the pages then exist but the tab strip is never built.
            String on_sala_warehouse_count = json.getString("on_sala_warehouse_count");
            String sold_warehouse_count = json.getString("sold_warehouse_count");
            // Counts are appended as returned, so counts 3 and 5 give the captions "在售/3" and
            // "已售在库/5".
            List<String> tabTitles = Arrays.asList("在售/" + on_sala_warehouse_count, "已售在库/" + sold_warehouse_count);
            initIndicator(tabTitles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String error) {
        DialogHelper.dismissLoadingDialog();
        // Message 125 still builds both pages, with each caption count fixed at 0; any other
        // message is only shown as a toast and leaves the pager empty.
        if ("125".equals(error)) {
            List<Fragment> fragmentList = new ArrayList<>();
            String warehouseId = getIntent().getStringExtra("warehouse_id");
            String url = "https://server.example/api/WarehouseAPI/my_warehouse_cars?uid=" + userId + "&warehouse_id=" + warehouseId;
            Fragment onSale = MyWarehouseFragment.newInstance(url + "&type=on_sale");
            fragmentList.add(onSale);
            Fragment sold = MyWarehouseFragment.newInstance(url + "&type=sold_warehouse");
            fragmentList.add(sold);
            TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mAdapter);
            List<String> tabTitles = Arrays.asList("在售/" + 0, "已售在库/" + 0);
            initIndicator(tabTitles);
        } else {
            ToastUtils.show(this, error);
        }
    }
}
