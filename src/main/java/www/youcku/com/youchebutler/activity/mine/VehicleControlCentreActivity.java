/*
 * Drives a warehouse vehicle screen with three tabs of vehicle lists: in stock, waiting to enter,
 * and waiting to leave. onCreate starts two independent requests. The count request answers
 * through showDetail, which builds the pager and its fragments once and sets the tab titles with
 * counts on every response. The apply-type request fills choices and builds the filter popup.
 * carStatus, set by page changes, ties these together: the filter button, the popup item clicks
 * and refreshFragment all read it to pick the visible page's fragment and its car_status query
 * value.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.FilterAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import unnamed.OkHttpClientManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.VehicleCentrePresenter;
import unnamed.VehicleCentreView;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.VehicleChoseBean;
import www.youcku.com.youchebutler.fragment.mine.VehicleCentreFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MyGridView;

public class VehicleControlCentreActivity extends MVPBaseActivity<VehicleCentreView, VehicleCentrePresenter> implements VehicleCentreView {

    /**
     * Base list endpoint with no query; refreshFragment appends uid, car_status and apply_status
     * to it. It is assigned at the end of onCreate, after both requests have started.
     */
    public String listUrl;

    public LinearLayout filterLayout;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public CommonNavigatorAdapter navigatorAdapter;
    //筛选
    public PopupWindow filterPopup;
    public ImageView warehouseIcon;

    public final int tabCount = 3;
    public RelativeLayout anchorLayout;

    /**
     * The three list pages. They are created together in showDetail and stay null until the first
     * count response arrives, which is why refreshFragment and onActivityResult check for null.
     */
    public VehicleCentreFragment inLibraryFragment;
    public VehicleCentreFragment waitInFragment;
    public VehicleCentreFragment waitOutFragment;

    public List<String> tabTitles;
    //申请动作类型列表
    public List choices = new ArrayList<>();
    //车辆状态：1在库，2待出库，3待入库，默认1
    public int carStatus = 1;
    public TextView uploadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_control_centre);
        View root = this.getWindow().getDecorView();
        bindViews(root);

        //无网络
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            // Returning here skips both requests and every listener setup, so the tabs, filter and
            // buttons do nothing and listUrl stays null.
            return;
        }
        // Dismissed in showDetail or showError once the count request ends.
        DialogHelper.showLoadingDialog(this);
        //====================入库，出库，在库数量
        loadWarehouseCount();

        //==============仓库
        warehouseIcon.setOnClickListener(this::onWarehouseClick);

        //==================筛选 ==========动作类型列表
        loadApplyTypes();

        // Listeners are bound before the pager has an adapter. carStatus keeps its default of 1
        // until a page is selected.
        bindListeners();
        listUrl = "https://api.example/app/WarehouseAPI/warehouse_car_list";
    }

    /**
     * 加载在库，入库，出库列表数量
     */
    public void loadWarehouseCount() {
        // For example, a userId of 42 gives warehouse_car_count?uid=42. The same query runs again
        // after each successful in or out operation in onActivityResult.
        String url = "https://api.example/app/WarehouseAPI/warehouse_car_count?uid=" + userId;
        // The result comes back through showDetail or showError.
        presenter.loadVehicleCentreData(url, token);
    }

    private void onWarehouseClick(View view) {
        startActivity(new Intent(this, MyWarehouseActivity.class));
    }

    /**
     * 动作类型
     */
    public final void loadApplyTypes() {
        String url = "https://api.example/app/WarehouseAPI/get_apply_type_array?uid=" + userId;
        // This runs in parallel with the count request. filterPopup exists only after this call
        // succeeds, so before then the filter button only performs its status check.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.show(VehicleControlCentreActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On any status other than 200, the server msg is shown and choices stays
                    // empty, so filterPopup remains null.
                    if (jsonObject.getInt("status") != 200) {
                        ToastUtils.show(VehicleControlCentreActivity.this, jsonObject.getString("msg"));
                        return;
                    }
                    Gson gson = new Gson();
                    // The checked JSON is serialised again and mapped by Gson onto
                    // VehicleChoseBean. data.getData() becomes the raw list that the popup adapter
                    // shows and that onFilterItemClick indexes by grid position.
                    JsonElement jobj = new JsonParser().parse(jsonObject.toString());
                    VehicleChoseBean data = gson.fromJson(String.valueOf(jobj), VehicleChoseBean.class);
                    choices = data.getData();
                    initFilterPopup();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(VehicleControlCentreActivity.this, e.getMessage());
                }
            }
        });
    }

    public final void bindViews(View root) {
        viewPager = root.findViewById(R.id.view_pager);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        filterLayout = root.findViewById(R.id.btn_filter);
        warehouseIcon = root.findViewById(R.id.iv_icon);
        anchorLayout = root.findViewById(R.id.anchor_layout);
        uploadButton = root.findViewById(R.id.tv_upload);
    }

    @Override
    public void showDetail(Object data) {
        // data must be the JSONObject from the count request; any other type throws
        // ClassCastException here.
        JSONObject jsonObject = (JSONObject) data;
        try {
            //只初始化一次上面的fragment
            if (waitInFragment == null) {
                // waitInFragment serves as the already-built flag, so later count responses only
                // update the titles and keep the same fragments. Page order is in stock
                // (car_status=1), waiting to enter (3), waiting to leave (2), matching the mapping
                // in onPageSelected.
                List<Fragment> fragmentList = new ArrayList<>();
                //在库1，出库2，入库3
                //在库
                inLibraryFragment = VehicleCentreFragment.newInstance("https://api.example/app/WarehouseAPI/warehouse_car_list?uid="
                        + userId + "&car_status=1");
                fragmentList.add(inLibraryFragment);
                //入库
                waitInFragment = VehicleCentreFragment.newInstance("https://api.example/app/WarehouseAPI/warehouse_car_list?uid="
                        + userId + "&car_status=3");
                fragmentList.add(waitInFragment);
                //出库
                waitOutFragment = VehicleCentreFragment.newInstance("https://api.example/app/WarehouseAPI/warehouse_car_list?uid="
                        + userId + "&car_status=2");
                fragmentList.add(waitOutFragment);

                TabFragmentPagerAdapter mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                // With three pages the limit is 2, so no page is destroyed when the user swipes
                // away from it, and the three fragment fields keep referring to pages held by the
                // pager.
                viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
                viewPager.setAdapter(mViewPagerAdapter);
            }
            String inLibrary = jsonObject.getString("in_library_count");
            String waitIn = jsonObject.getString("wait_in_count");
            String waitOut = jsonObject.getString("wait_out_count");

            // Titles are rebuilt on every response. For example, counts 5, 2 and 0 give 在库/5,
            // 待入库/2 and 待出库/0. The navigator adapter reads tabTitles when asked, so
            // notifyDataSetChanged is enough to show new counts.
            tabTitles = Arrays.asList("在库/" + inLibrary,
                    "待入库/" + waitIn,
                    "待出库/" + waitOut);

            //如果已经设置了则只刷新
            if (navigatorAdapter == null) {
                initIndicator();
            } else {
                navigatorAdapter.notifyDataSetChanged();
            }
            DialogHelper.dismissLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showList(Object data) {

    }

    //初始化顶部tab
    public final void initIndicator() {
        // Adjust mode spreads the three titles across the full indicator width instead of letting
        // them scroll.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabTitles is always set in showDetail before initIndicator runs, so it is
                // non-null here.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(VehicleControlCentreActivity.this, 2));
                // The underline is inset 16dp on each side of its title.
                indicator.setXOffset(DensityUtil.dp2px(VehicleControlCentreActivity.this, 16));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(tabTitles.get(index));
                // index is captured for each title, so tapping the second title selects page 1.
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.simple_divider));
        // After binding, swipes move the underline. Title taps drive the pager through onTabClick.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    private void onTabClick(int index, View v) {
        viewPager.setCurrentItem(index);
    }

    //应用筛选
    public final void initFilterPopup() {
        View content = this.getLayoutInflater().inflate(R.layout.popup_apply_filter, null, false);
        //筛选
        MyGridView gridView = content.findViewById(R.id.gridView);
        gridView.setNumColumns(3);
        filterPopup = new PopupWindow(content, DensityUtil.getScreenWidth(this),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setAnimationStyle(R.style.popuwindow);

        // The adapter receives the same choices list that onFilterItemClick indexes, so grid
        // positions and list positions match.
        FilterAdapter adapter = new FilterAdapter(VehicleControlCentreActivity.this, 3, choices);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onFilterItemClick(adapter, parent, view, position, id));
        View cancel = content.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this::onPopupCancelClick);
    }

    private void onPopupCancelClick(View view) {
        filterPopup.dismiss();
    }

    private void onFilterItemClick(FilterAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        filterPopup.dismiss();
        VehicleChoseBean.DataBean data = (VehicleChoseBean.DataBean) choices.get(position);
        // The item id is sent as apply_status; an id that is not numeric throws
        // NumberFormatException here.
        int au = Integer.parseInt(data.getId());
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Only the fragment for the current page is refreshed. In practice the popup is opened
        // only while carStatus is 2 or 3.
        switch (carStatus) {
            case 1:
                refreshFragment(inLibraryFragment, au);
                break;
            case 2:
                refreshFragment(waitOutFragment, au);
                break;
            case 3:
                refreshFragment(waitInFragment, au);
                break;
        }
    }

    //刷新fragment
    public void refreshFragment(VehicleCentreFragment fragment, int apply_type) {
        if (fragment != null) {
            // For example, with carStatus 2, apply_type 5 and userId 42, this gives
            // warehouse_car_list?uid=42&car_status=2&apply_status=5.
            String url = listUrl + "?uid=" + userId + "&car_status=" + carStatus + "&apply_status=" + apply_type;
            fragment.resetUrl(url);
            fragment.refreshList();
        }
    }

    public final void bindListeners() {
        filterLayout.setOnClickListener(this::onFilterClick);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page index to car_status: page 0 gives 1, page 1 gives 3 and page 2 gives
                // 2, matching the fragment URLs built in showDetail.
                switch (position) {
                    case 0:
                        carStatus = 1;
                        break;
                    case 1:
                        carStatus = 3;
                        break;
                    case 2:
                        carStatus = 2;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        uploadButton.setOnClickListener(this::onUploadClick);
    }

    //待上传小票
    private void onUploadClick(View view) {
        startActivity(new Intent(this, WaitUploadReceitpActivity.class));
    }

    //点击筛选按钮
    private void onFilterClick(View v) {
        //如果在库状态
        if (carStatus == 1) {
            ToastUtils.show(this, "在库状态车辆无需筛选");
        } else {
            // While the apply types have not loaded, filterPopup is null and nothing toggles, but
            // the anchor alpha call below still runs.
            if (filterPopup != null) {
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    // The popup opens directly below anchorLayout at full screen width.
                    filterPopup.showAsDropDown(anchorLayout, 0, 0);
                }
            }
            AppUtils.animateAlpha(anchorLayout, 0.0f, 1.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This closes the popup whenever the screen is left, for example when opening the
        // warehouse or upload screens.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 110 reloads the counts and the waiting-to-enter page; 111 reloads the counts and
        // the waiting-to-leave page. Other codes are ignored. The count reload answers through
        // showDetail, which reuses the existing fragments.
        if (resultCode == 110) {
            ToastUtils.showLong(this, "入库操作成功，您可前往已入库列表中查看");
            loadWarehouseCount();
            if (waitInFragment != null) {
                waitInFragment.refreshList();
            }
        } else if (resultCode == 111) {
            ToastUtils.showLong(this, "出库操作成功，您可前往已出库列表中查看");
            loadWarehouseCount();
            if (waitOutFragment != null) {
                waitOutFragment.refreshList();
            }
        }
    }
}
