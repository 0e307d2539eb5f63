/*
 * Hosts a city label, a search bar and a one-tab pager whose page is a pre-sale car type list when
 * type is 0 and an in-stock list for any other type. onCreateView reads type and the saved city,
 * shows the title and builds the tab through updateTitle(true). It then runs the daily location
 * check and wires the click handlers. Two city fields are kept: city drives the pre-sale view and
 * selectedCity the in-stock view. The location dialog, the address chooser result and
 * updateSelectedCity change them, refresh the label and pass the change to whichever child
 * fragment exists.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.carsource.ChoseAddressActivity;
import www.youcku.com.youchebutler.activity.carsource.PreSaleCarTypeSearchActivity;
import www.youcku.com.youchebutler.activity.index.IndexSearchActivity;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.databinding.FragmentCarSourceOldBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

/**
 * 车源列表
 */
public class OldCarSourceFragment extends MVPBaseFragment {
    /**
     * City for non-pre-sale types; starts equal to city in onCreateView.
     */
    public String selectedCity;//选择的地址
    public FragmentCarSourceOldBinding binding;
    /**
     * initTabs creates only one of preSaleFragment and stockFragment, depending on type; the other
     * stays null, so each call on them is null-checked.
     */
    public PreSaleCarTypeFragment preSaleFragment;
    public CarSourceItemFragment stockFragment;

    /**
     * City for the pre-sale view; loaded from preferences with "全国" as default and replaced by
     * location or address choices.
     */
    public String city;//归属城市
    /**
     * Set by newInstance and also kept in the arguments Bundle. A fragment built with the
     * no-arg constructor and no arguments has type 0.
     */
    public int type;//0=预售1=在库
    /**
     * Last chooser selection for each mode, sent back to the chooser as carAddressSelect.
     */
    public HashMap<String, String> preSaleAddress;//预售车型搜索的地区
    public HashMap<String, String> allAddress;//全部车源搜索的地区

    public OldCarSourceFragment() {
    }

    public static OldCarSourceFragment newInstance(int type) {
        OldCarSourceFragment fragment = new OldCarSourceFragment();
        // type is stored on the field and in the arguments; onCreateView reads the argument back
        // and falls back to the field.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void openAddressChooser(View view) {
        Intent intent = new Intent(getActivity(), ChoseAddressActivity.class);
        // 143 is sent both as the requestCode extra and as the result request code; pre-sale mode
        // passes the current city and hides counts, while other types always start from "全国" with
        // the previous in-stock selection.
        intent.putExtra("requestCode", 143);
        if (type == 0) {
            //预售车型
            intent.putExtra("pre_sale", "1");//1= 预售车源
            intent.putExtra("isShowNum", false);//不显示车源数量
            intent.putExtra("city", city);
            intent.putExtra("carAddressSelect", preSaleAddress);//原选择的地址
        } else {
            intent.putExtra("carAddressSelect", allAddress);//原选择的地址
            intent.putExtra("city", "全国");
        }
        startActivityForResult(intent, 143);
    }

    private void openSearch(View v) {
        // Pre-sale search starts without expecting a result; other types start the index search
        // for result 135.
        if (type == 0) {
            startActivity(new Intent(getActivity(), PreSaleCarTypeSearchActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), IndexSearchActivity.class), 135);
        }
    }

    public AMapLocationClient locationClient;
    /**
     * Becomes true after the first fix whose city differs from city, so the switch dialog appears
     * at most once per fragment instance.
     */
    public boolean locationHandled;

    public void startLocation() {
        //初始化client
        try {
            // The privacy flags are set before the client is constructed; any SDK exception in
            // this block is printed and locating does not start.
            AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
            AMapLocationClient.updatePrivacyAgree(getActivity(), true);
            locationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationOption.setNeedAddress(true);//设置返回逆地理地址信息
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The first non-null callback, successful or not, stops the client and
                    // unregisters this listener, so the 2000 ms interval below yields at most one
                    // handled fix.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            String cityTemp = aMapLocation.getCity();
                            // Compares against city, not selectedCity; when they match no dialog
                            // is shown.
                            if (!city.equals(cityTemp)) {
                                if (!locationHandled) {
                                    DialogHelper.showCenteredConfirmDialog(
                                            getActivity(),
                                            "温馨提示",
                                            "是否切换到当前城市：" + aMapLocation.getCity(),
                                            "取消",
                                            "切换",
                                            new DialogHelper.ChoiceListener() {
                                                @Override
                                                public void onCancel() {
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    // Confirming updates both city fields and tells
                                                    // MainActivity. It saves the city under CITY so the
                                                    // next onCreateView starts with it. It then
                                                    // refreshes the label without rebuilding tabs and
                                                    // pushes the city into whichever child exists.
                                                    city = aMapLocation.getCity();
                                                    selectedCity = city;
                                                    //选择当前城市
                                                    ((MainActivity) getActivity()).setCurrentPage(selectedCity);
                                                    getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                                                            .edit()
                                                            .putString("CITY", city)
                                                            .apply();
                                                    updateTitle(false);
                                                    if (preSaleFragment != null) {
                                                        preSaleFragment.filterByCity(city);
                                                    }
                                                    if (stockFragment != null) {
                                                        stockFragment.changeCity(selectedCity);
                                                    }
                                                }
                                            }
                                    );
                                }
                                locationHandled = true;
                            }
                        }
                        locationClient.stopLocation();
                        locationClient.unRegisterLocationListener(this);
                    }
                }
            });

            /**
             * 设置定位模式为低功耗模式
             */
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setInterval(2000L);
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请定位权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkLocationPermission() {
        SharedPreferences shared = getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // Defaults to 0, so the first call ever always passes the one-day check.
        long last_time = shared.getLong("time_location", 0L);

        //当前系统时间与上次定位的时间，超过一天
        if (System.currentTimeMillis() - last_time > 24 * 60 * 60 * 1000L) {
            PermissionDialogUtils.requestPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, new PermissionDialogUtils.Callback() {
                @Override
                public void onGranted() {
                    AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
                    AMapLocationClient.updatePrivacyAgree(getActivity(), true);
                    startLocation();//开始定位
                    Logger.log("同意了");

                }

                @Override
                public void onDenied() {
                    ToastUtils.show(getActivity(), "您拒绝了定位权限，无法精确城市");
                }
            });
            // Written as soon as the request is launched, before grant or denial is known, so a
            // denial also stops the prompt from returning for a day.
            shared.edit().putLong("time_location", System.currentTimeMillis()).apply();
        }
    }

    /**
     * 更新标题
     */
    public void updateTitle(boolean init) {
        try {
            // Pre-sale types show city, others selectedCity; an exception here is printed and does
            // not stop the tab build below.
            if (type == 0) {
                binding.tvCity.setText(city);
            } else {
                binding.tvCity.setText(selectedCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only onCreateView passes true; building tabs creates new child fragments and a new pager
        // adapter.
        if (init) initTabs();

    }

    /**
     * Changes only selectedCity and the label, leaving city, the child fragments and preferences
     * untouched.
     */
    public void updateSelectedCity(String city) {
        this.selectedCity = city;
        binding.tvCity.setText(city);
    }

    public final void bindListeners() {
        binding.searchBar.setOnClickListener(this::openSearch);
        binding.tvCity.setOnClickListener(this::openAddressChooser);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label follows the selected page: position 0 shows city, any other position
                // shows selectedCity.
                if (position == 0) {
                    binding.tvCity.setText(city);
                } else {
                    binding.tvCity.setText(selectedCity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //处理选择的结果
    public void onAddressResult(Intent data) {
        // A null result leaves all state and the label unchanged.
        if (data == null) {
            return;
        }
        if (type == 0) {
            //预售车型
            preSaleAddress = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        } else {
            allAddress = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        }
        // The new city is whichever non-empty key the HashMap iterates first; an empty or missing
        // map keeps the old city.
        HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        if (map != null) {
            for (String key : map.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    if (type == 0) {
                        //预售车型
                        city = key;
                    } else {
                        //在库车辆
                        this.selectedCity = key;
                    }
                    break;
                }
            }
        }
        // The label and the forwarded intent are only updated when the matching child exists; the
        // in-stock branch also reports selectedCity to MainActivity.
        if (type == 0) {
            if (preSaleFragment != null) {
                binding.tvCity.setText(city);
                preSaleFragment.handleSelectResult(data);
            }
        } else {
            if (stockFragment != null) {
                //在库车辆
                binding.tvCity.setText(selectedCity);
                stockFragment.handleSelectResult(data);
                ((MainActivity) getActivity()).setCurrentPage(selectedCity);
            }
        }
    }

    public final void initTabs() {
        final List<Fragment> fragments = new ArrayList<>();//选项卡的页面
        final List<String> titles = new ArrayList<>();//选项卡标题
        // One child page is built for the current type with the current city; the navigator
        // adapter reads its count and titles from these captured lists.
        if (type == 0) {
            preSaleFragment = PreSaleCarTypeFragment.newInstance(0, city);
            titles.add("预售车型");
            fragments.add(preSaleFragment);
        } else {
            fragments.add(stockFragment = CarSourceItemFragment.newInstance(0, selectedCity));
            titles.add("在库车辆");
        }
        //创建一个用于显示tab的CommonNavigator
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            //创建tab底部的指示图标
            @Override
            public IPagerIndicator getIndicator(Context context) {
                //底部的线
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 4 dp high, offset -10 dp horizontally and drawn in one fixed yellow;
                // mode 1 is passed as a raw constant.
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(getContext()), 4.0F));
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dp2px(getContext(), -10.0F));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            //创建tab中间的标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleTab = new SimplePagerTitleView(context);
                titleTab.setNormalColor(Color.parseColor("#999999"));
                titleTab.setSelectedColor(Color.parseColor("#000000"));
                titleTab.setPadding(getResources().getDimensionPixelOffset(R.dimen.tabPadding), 1,
                        getResources().getDimensionPixelOffset(R.dimen.tabPadding), 1);
                titleTab.setTextSize(15.0F);
                titleTab.setText(titles.get(index));
                titleTab.setOnClickListener(view -> {

                    selectTab(index, view);

                });
                badgePagerTitleView.setInnerPagerTitleView(titleTab);
                return badgePagerTitleView;
            }

            //切换选项卡
            private void selectTab(int index, View view) {
                // Tapping a title moves the pager to that index; the binding below then moves the
                // indicator with it.
                binding.viewPager.setCurrentItem(index);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        //包含多个fragment的适配器
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // The indicator is bound to the pager before the adapter is set, and page 0 is then
        // selected.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container.
        binding = FragmentCarSourceOldBinding.inflate(getLayoutInflater());
        if (getArguments() != null) {
            // A stored argument overrides the field; when the key is absent the field's current
            // value is kept.
            type = getArguments().getInt("type", type);
        }
        // Reads the city saved by the location dialog, or "全国" when none was saved.
        city = getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("CITY", "全国");
        selectedCity = city;
        // Runs before bindListeners, so the tabs and pager adapter exist when the page listener is
        // added.
        updateTitle(true);
        checkLocationPermission();
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
