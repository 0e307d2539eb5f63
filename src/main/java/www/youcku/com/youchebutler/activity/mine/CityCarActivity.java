/*
 * Shows a paged list of cars for the user's city, taking the city from a cached value or a
 * one-shot location fix. onCreate reuses the cached city if it is non-empty and was stamped within
 * the last day. Otherwise it asks for fine-location permission: if granted it locates, and if
 * denied it continues with whatever city is held. Every path ends in setupRecyclerView, which
 * shows a loading dialog and triggers a refresh. requestCars sends uid, city_name and page to the
 * presenter, and onCarListLoaded replaces or appends rows, then dismisses the dialog.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CityCarPresenter;
import unnamed.CityCarView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CityCarAdapter;
import www.youcku.com.youchebutler.bean.CarList;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CityCarActivity extends MVPBaseActivity<CityCarView, CityCarPresenter> implements CityCarView {
	/**
	 * Page counter shared by refresh (reset to 1), load-more (incremented) and onCarListLoaded,
	 * which uses it to choose between replacing and appending.
	 */
	public int page = 1;

	public XRecyclerView recyclerView;
	public CityCarAdapter adapter;

	public TextView titleView;
	public ImageView searchIcon;

	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	public SharedPreferences prefs;
	/**
	 * Set once a city has been decided, whether from the cache, a fix, a failed fix or a denied
	 * permission; openSearch refuses to open search before that.
	 */
	public boolean locationReady = false;
	public String city = "";

	private void openSearch(View view) {
		if(locationReady){
			Intent mIntent = new Intent(CityCarActivity.this, SearchCityCarActivity.class);
			// A null or empty city is sent as empty text.
			mIntent.putExtra("city", StringUtils.isNotEmpty(city) ? city : "");
			startActivity(mIntent);
		}else{
			ToastUtils.show(CityCarActivity.this, "城市暂未获取到定位结果，无法进行搜索操作");
		}
	}

	@Override
	public void onCarListLoaded(int status, String city_id, List<CarList.CarListBean> carListBeans,
								String sum, String msg) {
		switch (status) {
			case 200: {
				if (page == 1) {
					adapter.replaceCars(carListBeans, city_id);
					recyclerView.refreshComplete();
					// The count toast is skipped when the page is empty or its first car has a
					// different city id from the one returned; the break still reaches the dialog
					// dismissal after the switch.
					if (carListBeans == null || carListBeans.size() == 0 ||
							!city_id.equals(carListBeans.get(0).getCity_id())) {
						break;
					}
					ToastUtils.show(CityCarActivity.this, "为您找到了" + sum + "辆车");
				} else {
					// Later pages end load-more and append their cars.
					recyclerView.loadMoreComplete();
					adapter.addCars(carListBeans);
				}
			}
			break;
			// Status 144 ends both loading states and tells the user there is no more data.
			case 144: {
				recyclerView.refreshComplete();
				recyclerView.loadMoreComplete();
				ToastUtils.show(CityCarActivity.this, "没有更多的数据了");
			}
			break;
			default:
				recyclerView.refreshComplete();
				recyclerView.loadMoreComplete();
				ToastUtils.show(CityCarActivity.this, msg);
				break;
		}
		// Runs after every status, including the early break, so the dialog shown in
		// setupRecyclerView closes once a response arrives.
		DialogHelper.dismissLoadingDialog();
	}

	/**
	 * 发起请求
	 */
	public final void requestCars() {
		Map<String, String> params = new HashMap<>();
		params.put("uid", userId);
		params.put("city_name", city);
		params.put("page", String.valueOf(page));
		// Every parameter is a string, so the page number is converted: page 3 is sent as 3.
		presenter.requestCityCars("https://api.dealer.example/Youcarm1/WarehouseTwoAPI/city_good_car", params);
	}

	public final void setupRecyclerView(){
		//创建适配器
		adapter = new CityCarAdapter(this, "");

		// The list is built only after the city is decided, because the first refresh below reads
		// city.
		recyclerView = findViewById(R.id.xrv_city_car_list);
		recyclerView.setLayoutManager(
				new LinearLayoutManager(CityCarActivity.this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);
		// 是否支持下拉刷新
		recyclerView.setPullRefreshEnabled(true);
		// 是否支持上拉加载更多
		recyclerView.setLoadingMoreEnabled(true);
		// 加载更多FootView
		View mFootView = LayoutInflater.from(CityCarActivity.this).inflate(R.layout.footview_xrecycleview, null, false);
		mFootView.setPadding(0, 14, 1, 39);
		RecyclerView.LayoutParams mLayoutParams = new RecyclerView.LayoutParams(-1, -2);
		mFootView.setLayoutParams(mLayoutParams);
		recyclerView.addFootView(mFootView, new LoadingFooterCallback() {
			@Override
			public void onLoadingMore(View view) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View view) {
				view.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onSetNoMore(View view, boolean complete) {
				if (complete) {
					view.findViewById(R.id.iv_footview_progress_bar).setVisibility(View.GONE);
					view.findViewById(R.id.img_footview_complete_left_line).setVisibility(View.VISIBLE);
					view.findViewById(R.id.img_footview_complete_right_line).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.tv_footview_loading_text)).setText("已加载完毕");
				} else {
					view.findViewById(R.id.iv_footview_progress_bar).setVisibility(View.VISIBLE);
					view.findViewById(R.id.img_footview_complete_left_line).setVisibility(View.GONE);
					view.findViewById(R.id.img_footview_complete_right_line).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.tv_footview_loading_text)).setText("正在加载");
				}
			}
		});
		//监听XRecyclerView刷新
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				page = 1;
				requestCars();
			}

			@Override
			public void onLoadMore() {
				page++;
				requestCars();
			}
		});
		//添加数据
		DialogHelper.showLoadingDialog(CityCarActivity.this);
		// refresh fires the loading listener's onRefresh, which sets page 1 and calls requestCars,
		// so this is the first load.
		recyclerView.refresh();
		recyclerView.loadMoreComplete();
	}

	/**
	 * 定位所在城市
	 */
	public void startLocation() {
		try {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 地址信息
			locationOption.setNeedAddress(true);
			// 定位结果回调
			locationClient.setLocationListener(new AMapLocationListener() {
				@Override
				public void onLocationChanged(AMapLocation aMapLocation) {
					if (aMapLocation != null) {
						// Error code 0 is a successful fix; the city is kept in memory and also
						// cached under city_car_location.
						if (aMapLocation.getErrorCode() == 0) {
							city = aMapLocation.getCity();
							Logger.d("CityCarActivity", city+"???????????");
							prefs.edit().putString("city_car_location", city).apply();
						} else {
							Logger.d("CityCarActivity", "location Error, ErrCode:"
									+ aMapLocation.getErrorCode() + ", errInfo:"
									+ aMapLocation.getErrorInfo());
							// On a failed fix, an earlier city is kept; only a null city becomes
							// empty text.
							if(city == null || "".equals(city)){
								city = "";
							}
						}
						// 停止定位
						locationClient.stopLocation();
						// Updates stop after the first non-null callback, so even with the 2000 ms
						// interval only one fix is used.
						locationClient.unRegisterLocationListener(this);
					}else{
						city = "";
					}
					locationReady = true;
					// The list is built from inside the callback, so the request uses the city
					// just decided.
					setupRecyclerView();
				}
			});
			// 设置定位参数
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			locationOption.setInterval(2000);
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_car);

		prefs = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);

		titleView = findViewById(R.id.tv_something_title);
		searchIcon = findViewById(R.id.iv_something_search_icons);
		searchIcon.setVisibility(View.VISIBLE);
		titleView.setText("同城好车");

		long aLong = prefs.getLong("city_car_location_time", 0);
		city = prefs.getString("city_car_location", null);
		Logger.d("CityCarActivity", city+">>>>>>>>>>>>>");
		// 24 * 3600 * 1000 is 86,400,000 ms. A city cached 23 hours ago is reused; one cached 25
		// hours ago, or an empty one, starts the permission flow.
		if(System.currentTimeMillis() - aLong <= 24 * 3600 * 1000L && !StringUtils.isEmpty(city)){
			locationReady = true;
			setupRecyclerView();
		} else {
			// 请求权限
			PermissionDialogUtils.requestPermissionCallback(CityCarActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION, true,
					new PermissionDialogUtils.Callback() {
						@Override
						public void onGranted() {
							// 获取成功
							startLocation();
						}

						@Override
						public void onDenied() {
							// 拒绝了
							ToastUtils.show(CityCarActivity.this, "您拒绝了定位权限，无法精确城市");
							// Denial still builds the list, using the city read from preferences,
							// which may be empty or null.
							locationReady = true;
							setupRecyclerView();
						}
					});
			// The timestamp is written as soon as the permission flow starts, before any fix
			// arrives.
			prefs.edit().putLong("city_car_location_time", System.currentTimeMillis()).apply();
		}
		searchIcon.setOnClickListener(this::openSearch);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client exists only if startLocation ran, which is why it is checked for null before
		// release.
		if(locationClient != null){
			locationClient.onDestroy();
		}
	}
}
