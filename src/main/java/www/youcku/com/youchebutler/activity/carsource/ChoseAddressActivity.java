/*
 * Lets the user pick a city for the car-source filter, show how many cars match it and return the
 * choice to the caller. onCreate asks the presenter for the city list, which answers through
 * onCityListLoaded or onCityListFailed. A loaded list fills cityList, the side-bar index, the
 * section headers and an adapter that reports picks back into carAddressSelect and selectType. The
 * location button asks for permission and runs one AMap fix, and applyCity feeds the city into
 * loadCarCount. Confirm hands carAddressSelect and selectType back through setResult.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ChoseAddressPresenter;
import unnamed.ChoseAddressView;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.OkHttpClientManager;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarAddressParentAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.WholeCountry;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

public class ChoseAddressActivity extends MVPBaseActivity<ChoseAddressView, ChoseAddressPresenter> implements ChoseAddressView, View.OnClickListener {
    public TextView mTitle, mConfirm, mCity, mLocation, carCount, clear;
    public RecyclerView recyclerView;
    public SideBar sideBar;
    public RelativeLayout mTitleLayout;
    public List<WholeCountry.WholecountryBean> cityList;
    /**
     * City selection returned on confirm; it is replaced wholesale by the adapter callback and
     * falls back to the single entry "全国" → "all" whenever it is null or empty.
     */
    public HashMap<String, String> carAddressSelect;
    /**
     * Selection type last reported by the adapter; it stays 0 until the user picks something.
     */
    public int selectType;
    /**
     * City name sent as city_name by loadCarCount and shown in mCity. It starts as "全国" and is
     * overwritten by applyCity and by location results.
     */
    public String aMapLocationWhere = "全国";
    public LinearLayoutManager linearLayoutManager;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    public CarAddressParentAdapter carAddressParentAdapter;
    /**
     * Set after the first location callback, so only that first fix calls applyCity; later fixes
     * only update the label.
     */
    public boolean isLocation = false;
    public AMapLocationClient mLocationClient;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chose_address2);
        findId();
        initView();
        // A pre_sale value of "1" adds the pre_sale query parameter here and also suppresses every
        // car-count text later on.
        String pre_sale = getIntent().getStringExtra("pre_sale");
        String url = "";
        if ("1".equals(pre_sale)) {
            url = "https://api.dealer.example/Youcarm1/WarehouseAPI/screen_cars_local_nums?uid=" + userId+"&pre_sale="+pre_sale;
        } else {
            url = "https://api.dealer.example/Youcarm1/WarehouseAPI/screen_cars_local_nums?uid=" + userId;
        }
        // The loading dialog stays up until one of the presenter callbacks dismisses it.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showLoadingDialog(this);
            presenter.requestData(url, token);
        } else {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // A non-empty city passed by the caller is shown and counted at once; otherwise the label
        // shows the nationwide default.
        String city = getIntent().getStringExtra("city");
        if (StringUtils.isNotEmpty(city)) {
            mCity.setText(city);
            applyCity(city);
            loadCarCount();
        } else {
            mCity.setText(aMapLocationWhere);
        }
        // A non-zero carNubmer extra pre-fills the count label, except in pre-sale mode, until
        // loadCarCount overwrites it.
        if (getIntent().getIntExtra("carNubmer", 0) != 0) {
            if (!"1".equals(pre_sale)) {
                carCount.setText(getIntent().getIntExtra("carNubmer", 0) + "辆");
            }
        }

        mLocation.setOnClickListener(view -> {
            onLocationClick(view);
        });
    }

    public final void findId() {
        mTitle = findViewById(R.id.content_title);
        mConfirm = findViewById(R.id.confirm);
        mCity = findViewById(R.id.choseAddress_pick);
        mLocation = findViewById(R.id.chose_address_location);
        carCount = findViewById(R.id.chose_address_carCount);
        clear = findViewById(R.id.confirm_clear);
        recyclerView = findViewById(R.id.choseAddress_rv);
        sideBar = findViewById(R.id.content_side);
        mTitleLayout = findViewById(R.id.content_tabLayout);
    }

    public final void initView() {
        mTitle.setText("选择城市");
        mTitleLayout.setBackgroundResource(R.color.blue1);
        cityList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mConfirm.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    /**
     * Walks cityList in order and stops at the first index whose mark equals the tab or contains
     * it. Both tests run at each index, so an earlier partial match wins over a later exact one.
     * For marks ["AB", "B"] and tab "B", index 0 is chosen.
     */
    private void scrollToPositions(String currentTab) {
        if (!TextUtils.isEmpty(currentTab) && cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                if (currentTab.equals(cityList.get(i).getMark())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                } else if (cityList.get(i).getMark() != null && cityList.get(i).getMark().contains(currentTab)) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent();
                intent.putExtra("carAddressSelect", carAddressSelect);
                intent.putExtra("SELECT_TYPE", selectType);
                // The caller's requestCode extra, or -1 if it is missing, is used as the result
                // code. The caller must compare resultCode against the code it passed in.
                int requestCode = getIntent().getIntExtra("requestCode", -1);
                setResult(requestCode, intent);
                finish();
                break;

            case R.id.confirm_clear:
                // The adapter exists only after the city list has loaded, so clearing before that
                // does nothing.
                if (carAddressParentAdapter != null) {
                    carAddressParentAdapter.resetSelection();
                }
                break;
        }
    }

    @Override
    public void onCityListFailed(String t) {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onCityListLoaded(Object result) {
        DialogHelper.dismissLoadingDialog();
        // The org.json object is turned into a string and parsed again so that Gson can map it
        // onto WholeCountry.
        JSONObject jsonObject = (JSONObject) result;
        String jsonStr = jsonObject.toString();
        JsonElement jsonElement = new JsonParser().parse(jsonStr);
        JsonObject gsonObject = jsonElement.getAsJsonObject();
        WholeCountry wholeCountry = new Gson().fromJson(gsonObject, WholeCountry.class);
        List<List<WholeCountry.WholecountryBean>> whList = wholeCountry.getWholecountry();
        StringBuilder stringBuilder = new StringBuilder();
        // Groups are flattened in order into cityList, so adapter positions run through every
        // group back to back. Each city's mark is appended to the side-bar index string, for
        // example marks "A", "A", "B" give "AAB".
        for (List<WholeCountry.WholecountryBean> whb : whList) {
            cityList.addAll(whb);
            for (WholeCountry.WholecountryBean wbb : whb) {
                stringBuilder.append(wbb.getMark());
            }
        }

        // The selection passed in by the caller is read only now, after the list has arrived, and
        // is handed to the adapter as the starting state.
        carAddressSelect = (HashMap<String, String>) getIntent().getSerializableExtra("carAddressSelect");

        if (carAddressSelect == null || carAddressSelect.size() == 0) {
            carAddressSelect = new HashMap<>();
            carAddressSelect.put("全国", "all");
        }
        sideBar.setIndexStr(stringBuilder.toString());
        boolean isShowNum = getIntent().getBooleanExtra("isShowNum", true);
        // The adapter reports each change. A null map means nothing is selected and restores the
        // nationwide default.
        carAddressParentAdapter = new CarAddressParentAdapter(isShowNum, cityList, carAddressSelect, (selectMap, position, selectType1) -> {
            if (selectMap == null) {
                carAddressSelect = new HashMap<>();
                carAddressSelect.put("全国", "all");
            } else {
                carAddressSelect = selectMap;
            }
            selectType = selectType1;
        });
        if (null != cityList) {
            // markBeans runs parallel to cityList, one per city in the same order, so a decoration
            // position maps directly to an adapter position.
            final List<MarkBean> markBeans = buildMarkBeans(cityList);
            recyclerView.addItemDecoration(new SectionDecoration(this, markBeans, sideBar, new SectionDecoration.GroupProvider() {
                @Override
                public String getGroupTitle(int position) {
                    // Cities without a mark get an empty title and the group id "-1", so they
                    // group together without showing a header letter.
                    if (markBeans.get(position).getMark() != null) {
                        return markBeans.get(position).getMark();
                    } else {
                        return "";
                    }
                }

                @Override
                public String getGroupId(int position) {
                    if (markBeans.get(position).getMark() != null) {
                        return markBeans.get(position).getMark();
                    } else {
                        return "-1";

                    }
                }
            }));

            // The side-bar listener is bound only now, so side-bar scrolling has a populated
            // cityList to search.
            bindSideBarListener();
        }

        recyclerView.setAdapter(carAddressParentAdapter);
    }

    private void onLocationClick(View view) {
        requestLocationPermission();
    }

    public final void requestLocationPermission() {
        PermissionDialogUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                //拥有权限
                startLocation();
            }

            @Override
            public void onDenied() {
                //权限被拒绝
                ToastUtils.show(ChoseAddressActivity.this, "您拒绝了定位权限，无法精确城市");
            }
        });
    }

    /**
     * Builds a new client and option on each call. The address option is needed for getCity to
     * return a name. Battery_Saving mode and a 2000 ms interval apply, but the listener stops the
     * client after its first callback.
     */
    public void startLocation() {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = null;
        try {

            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);

            //设置定位监听
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null != aMapLocation) {
                        // Error code 0 means success. On failure the previous city is kept, and it
                        // falls back to "全国" with a toast only when it is null or empty.
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            aMapLocationWhere = aMapLocation.getCity();
                            ToastUtils.show(ChoseAddressActivity.this, "已定位在当前城市");

                        } else {
                            //定位失败
                            Logger.d("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo() + "..detail=" + aMapLocation.getLocationDetail());
                            if (aMapLocationWhere == null || "".equals(aMapLocationWhere)) {
                                aMapLocationWhere = "全国";
                                ToastUtils.show(ChoseAddressActivity.this, "定位失败");
                            }

                        }
                        // The count reloads only on the first callback ever. A second press of the
                        // location button changes the label but not the count.
                        if (!isLocation) {
                            applyCity(aMapLocationWhere);
                        }
                        isLocation = true;
                        //停止定位
                        mLocationClient.stopLocation();
                        // Stopping and unregistering here turns the periodic request into a single
                        // fix.
                        mLocationClient.unRegisterLocationListener(this);

                        mCity.setText(aMapLocationWhere);
                    } else {
                        // A null location always resets to the nationwide default and reloads the
                        // count, whatever isLocation is.
                        aMapLocationWhere = "全国";
                        applyCity(aMapLocationWhere);
                        mCity.setText(aMapLocationWhere);
                        ToastUtils.show(ChoseAddressActivity.this, "定位失败");
                    }
                }
            };
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //定位间隔2秒
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);

            //启动定位
            mLocationClient.startLocation();
        } catch (Exception ex) {
            // Failures while creating or starting the client are only printed, so nothing changes
            // on screen.
            ex.printStackTrace();
        }

    }

    /**
     * Updates the city before reloading, because loadCarCount reads aMapLocationWhere rather than
     * taking a parameter.
     */
    public void applyCity(String city) {
        aMapLocationWhere = city;
        loadCarCount();
    }

    public final void loadCarCount() {
        // Does nothing while the base activity's application field is null.
        if (application == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // Requests page 1 with the first sort key and the filter JSON built by AppUtils, scoped to
        // the current city. Only total_count is read from the response.
        params.put("all_select", AppUtils.buildAllFilterJson());
        params.put("order", UiOptions.sortFieldKeys[0]);
        params.put("token", token);
        params.put("page", "1");
        params.put("city_name", aMapLocationWhere);
        String url = "https://api.dealer.example/Youcarm1/WarehouseAPI/cars_list";
        params.put("url", url);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Status 200 shows "<total>辆", for example 35 gives "35辆", except in pre-sale
                    // mode. A different status, an unparsable body or a transport error shows "全国"
                    // instead.
                    if (status == 200) {
                        int total = jsonObject.getInt("total_count");
                        String pre_sale = getIntent().getStringExtra("pre_sale");
                        if (!"1".equals(pre_sale)) {
                            carCount.setText(total + "辆");
                        }
                    } else {
                        carCount.setText("全国");
                    }
                } catch (JSONException e) {
                    carCount.setText("全国");
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                carCount.setText("全国");
            }
        });
    }

    /**
     * Copies only the mark of each city, keeping list order, so that index i lines up with adapter
     * position i.
     */
    public final List<MarkBean> buildMarkBeans(List<WholeCountry.WholecountryBean> b) {
        List<MarkBean> markBeans = new ArrayList<>();
        for (int i = 0; i < b.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(b.get(i).getMark());
            markBeans.add(markBean);
        }
        return markBeans;
    }

    public void bindSideBarListener() {
        sideBar.setIndexChangeListener(index -> {
            scrollToPositions(index);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only if the location button was used and permission was granted.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
