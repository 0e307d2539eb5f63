/*
 * Lets the user pick a nearby place on a Tencent map and return it to the calling screen. onCreate
 * builds the views, asks for fine location permission, wires the listeners and reverse-geocodes a
 * fixed starting coordinate so the list is filled at once. When permission is granted, a
 * background task asks for one fresh location fix, and onLocationChanged stores it in
 * currentLatLng and reverse-geocodes it. Reverse geocoding, keyword search and row taps all share
 * pois, selectedPoi, selectedIndex and marker, and each of them redraws the single marker and
 * recenters the camera. Confirm accepts the chosen place only if it lies within 500 m of
 * currentLatLng, and then returns "title-address".
 */
package www.youcku.com.youchebutler.activity.crm;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.Logger;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.adapter.crm.CrmAddressAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.databinding.ActivityAddressMapBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmAddressMapActivity extends MVPBaseActivity
    implements TencentLocationListener, LocationSource {

  public ActivityAddressMapBinding binding;
  public TencentMap tencentMap;
  public TencentLocationManager locationManager;
  public TencentLocationRequest locationRequest;
  public CrmAddressAdapter adapter;
  /**
   * Set to the first result by each reverse geocode or search and changed by row taps; confirm
   * refuses to finish while it is null.
   */
  public Poi selectedPoi;
  /**
   * Set only by a successful location fix; search and confirm both refuse to run while it is null.
   */
  public LatLng currentLatLng;
  /**
   * The same list instance is handed to the adapter and is refilled in place with clear/addAll, so
   * the adapter never needs to be recreated.
   */
  public List<Poi> pois;
  /**
   * At most one marker is kept: each selection removes the previous one before adding a new one.
   */
  public Marker marker;
  /**
   * Index of the row that shows the check image; it is reset to 0 whenever a new result set
   * arrives.
   */
  public int selectedIndex = 0;
  /**
   * Starts true, so the locate button is ignored until the first location callback arrives,
   * whether that callback succeeds or fails.
   */
  public boolean locating = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    requestLocationPermission();
    setupListeners();
    // Fixed starting coordinate; its results are replaced once a real fix is reverse-geocoded and
    // returns places.
    geocodeLocation(new LatLng(39.90, 116.40));
  }

  public final void initView() {
    binding = ActivityAddressMapBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    tencentMap = binding.mapView.getMap();
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(CrmAddressMapActivity.this));
    pois = new ArrayList<>();
    // Anonymous subclass binds each place's title and address and shows the check image only on
    // the selected row.
    adapter = new CrmAddressAdapter(CrmAddressMapActivity.this, pois) {

      @Override
      public void onBindViewHolder(@NonNull CrmAddressViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Poi poi = pois.get(position);
        holder.binding.textView2.setText(poi.title);
        holder.binding.textView1.setText(poi.address);
        if (position == selectedIndex) {
          holder.binding.imageView.setVisibility(View.VISIBLE);
        } else {
          holder.binding.imageView.setVisibility(View.GONE);
        }
        // The position is captured at bind time; this stays correct because every change to the
        // list or selection calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(view -> selectItem(position, poi, view));
      }

      private void selectItem(int position, Poi poi, View view) {
        // Tapping the row that is already selected does nothing, so the marker and camera are not
        // redrawn.
        if (position == selectedIndex) {
          return;
        }
        selectedPoi = poi;
        selectedIndex = position;
        // Rebinding every row hides the old check image and shows the new one.
        notifyDataSetChanged();
        if (marker != null) {
          marker.remove();
        }
        marker = tencentMap.addMarker(
            new MarkerOptions().position(selectedPoi.latLng).title(selectedPoi.title)
                .snippet(selectedPoi.address));
        tencentMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(new CameraPosition(selectedPoi.latLng, 16, 0, 0)));
      }
    };
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * 设置监听器
   */
  public final void setupListeners() {

    // The locate button is wired only after the map has loaded, so taps before that have no
    // effect.
    tencentMap.addOnMapLoadedCallback(() -> setLocateClickListener());
    binding.editText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(
        textView,
        actionId, keyEvent));
    binding.textView.setOnClickListener(view -> onConfirmClick(view));
  }

  /**
   * 设置 定位按钮点击事件
   */
  private void setLocateClickListener() {
    binding.frameLayout.setOnClickListener(v -> onLocateClick(v));
  }

  /**
   * 监听键盘
   */
  private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String query = binding.editText.getText().toString().trim();
      // An empty query still consumes the action but runs no search and leaves the keyboard open.
      if ("".equals(query)) {
        return true;
      }
      InputMethodManager inputMethodManager = (InputMethodManager) binding.editText
          .getContext()
          .getSystemService(INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(
          getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
      searchPlaces(query);
      return true;
    }
    // Returning false leaves other editor actions to the default handling.
    return false;
  }

  /**
   * 确定事件
   */
  private void onConfirmClick(View view) {
    if (currentLatLng == null) {
      ToastUtils.show(this, "未获取到当前位置");
      return;
    }
    if (selectedPoi == null) {
      ToastUtils.show(this, "请先选择位置");
      return;
    }
    // Straight-line distance in metres between the chosen place and the fix. For example, 650.2 is
    // rejected with a toast that shows the number, while 499.9 passes.
    double distance = TencentLocationUtils.distanceBetween(
        selectedPoi.latLng.getLatitude(),
        selectedPoi.latLng.getLongitude(),
        currentLatLng.getLatitude(),
        currentLatLng.getLongitude()
    );
    if (distance > 500) {
      ToastUtils.show(this, "所选位置与您所在位置距离超过500米，请重新选择！当前距离" + distance + "米");
      return;
    }
    Intent intent = new Intent();
    // For example, title "A" and address "B" give "A-B"; the caller receives it together with
    // result code 157.
    intent.putExtra("address", selectedPoi.title + "-" + selectedPoi.address);
    setResult(157, intent);
    finish();
  }

  /**
   * 定位按钮点击
   */
  private void onLocateClick(View view) {
    if (locating) {
      ToastUtils.show(this, "正在获取定位");
      return;
    }
    // With a fix already present, this only reloads the places around it instead of asking for a
    // new fix.
    if (currentLatLng != null) {
      geocodeLocation(currentLatLng);
    } else {
      // Blocks repeated taps until onLocationChanged clears the flag again.
      locating = true;
      locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }
  }

  /**
   * 逆地址解析 获取POI列表
   */
  public void geocodeLocation(LatLng latLng) {
    //创建逆地址解析参数
    TencentSearch tencentSearch = new TencentSearch(this);
    // Asks for the places within 500 m of the point, with up to 25 per page.
    Geo2AddressParam param = new Geo2AddressParam(latLng)
        .getPoi(true)
        .setPoiOptions(
            new Geo2AddressParam.PoiOptions()
                .setRadius(500).setPageSize(25).setPolicy(1));
    //启动逆地址解析
    tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {
      @Override
      public void onSuccess(int i, BaseObject baseObject) {
        if (null == baseObject) {
          return;
        }
        Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
        // 周边没有POI时不更新
        if (obj.result.pois == null || obj.result.pois.isEmpty()) {
          return;
        }
        pois.clear();
        pois.addAll(obj.result.pois);
        binding.recyclerView.smoothScrollToPosition(0);
        // Clears the map overlays before the new marker is drawn; the old marker reference is then
        // removed and replaced.
        tencentMap.clearAllOverlays();
        selectedPoi = obj.result.pois.get(0);
        if (marker != null) {
          marker.remove();
        }
        marker = tencentMap.addMarker(
            new MarkerOptions().position(selectedPoi.latLng).title(selectedPoi.title)
                .snippet(selectedPoi.address));
        tencentMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(new CameraPosition(selectedPoi.latLng, 16, 0, 0)));
        // The first place becomes the selection, matching selectedPoi set above.
        selectedIndex = 0;
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure(int i, String s, Throwable throwable) {
        Logger.debug("SearchDemoTest", "error code:" + i + ", msg:" + s);
      }
    });
  }

  /**
   * Android 6.0动态权限请求
   */
  @TargetApi(23)
  public final void requestLocationPermission() {
    PermissionDialogUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,
        new PermissionDialogUtils.Callback() {
          @Override
          public void onGranted() {
            // The AMap privacy flags are set here, before the location request is started.
            AMapLocationClient.updatePrivacyShow(CrmAddressMapActivity.this, true, true);
            AMapLocationClient.updatePrivacyAgree(CrmAddressMapActivity.this, true);
            // Location startup runs on the background executor, while the fix itself is delivered
            // on the main looper passed below.
            BackgroundExecutor.getInstance().execute(new BackgroundTask(1) {

              @Override
              public void run() {
                startLocation();
              }
            });
          }

          @Override
          public void onDenied() {
            ToastUtils.show(CrmAddressMapActivity.this, "您拒绝了定位权限，无法精确城市");
          }
        });
  }

  public final void startLocation() {
    // Privacy consent is set before the manager instance is obtained.
    TencentLocationManager.setUserAgreePrivacy(true);
    locationManager = TencentLocationManager.getInstance(YouCeKuApplication.getAppContext());
    //创建定位请求
    locationRequest = TencentLocationRequest.create();
    // The request values below apply only to this first request; onLocateClick later passes null
    // instead.
    locationRequest.setRequestLevel(4);
    locationRequest.setInterval(3000);//定位周期，单位：毫秒
    locationRequest.setAllowGPS(true);
    locationRequest.setIndoorLocationMode(true);
    locationRequest.setAllowDirection(true);
    //获取单次定位
    locationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());
  }

  @Override
  public void activate(LocationSource.OnLocationChangedListener listener) {
    // Only logs; the map's listener is not stored, so nothing is pushed to it from here.
    Logger.log("activate---s=");
  }

  @Override
  public void deactivate() {
    Logger.log("deactivate---s=");
    //移除定位请求
    locationManager.removeUpdates(this);
    locationManager = null;
    locationRequest = null;
  }

  /**
   * 定位回调
   */
  @Override
  public void onLocationChanged(TencentLocation location, int i, String s) {
    // Cleared on every callback, success or failure, so the locate button can be used again.
    locating = false;
    Logger.log("定位回调onLocationChanged i=" + i + "...s=" + s);
    if (i == TencentLocation.ERROR_OK) {
      // 定位成功
      Location p = new Location(location.getProvider());
      p.setLatitude(location.getLatitude());
      p.setLongitude(location.getLongitude());
      p.setAccuracy(location.getAccuracy());
      p.setBearing(location.getBearing());
      // After a successful fix this activity becomes the map's location source and the my-location
      // layer is shown.
      tencentMap.setLocationSource(this);// 设置定位资源
      tencentMap.setMyLocationEnabled(true);// 表示定位图层可见
      tencentMap.setOnMyLocationChangeListener(
          myLocation -> onMyLocationChanged(myLocation));
      currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
      Logger.log("location i=" + currentLatLng.toString());
      // Replaces the list from the starting coordinate with the places around the real fix.
      geocodeLocation(currentLatLng);
    } else {
      // 定位失败
      ToastUtils.show(this, "无法获取定位，请稍后再试");
    }
  }

  /**
   * Only shows a toast when the map reports a change to its own location.
   */
  private void onMyLocationChanged(Location location) {
    ToastUtils.show(this, "内置定位标点击回调");
  }

  @Override
  public void onStatusUpdate(String s, int i, String s1) {
    Logger.log("onStatusUpdate---s=" + s + "....i==" + i + "....s1==" + s1);
  }

  /**
   * 搜索地点
   */
  public void searchPlaces(String query) {
    TencentSearch tencentSearch = new TencentSearch(this);
    // The search is centred on the fix, so none can run without one.
    if (currentLatLng == null) {
      ToastUtils.show(this, "未获取到当前定位，无法搜索");
      return;
    }
    // The search covers a 500 m radius around the fix with automatic extension turned off,
    // matching the 500 m limit that confirm enforces.
    SearchParam.Nearby nearby = new SearchParam.Nearby(currentLatLng, 500);
    nearby.autoExtend(false);
    SearchParam param = new SearchParam(query, nearby);
    //启动搜索
    tencentSearch.search(param, new HttpResponseListener<BaseObject>() {
      @Override
      public void onSuccess(int i, BaseObject baseObject) {
        // A null response is shown the same way as an empty result.
        if (null == baseObject) {
          ToastUtils.show(CrmAddressMapActivity.this, "找不到结果");
          return;
        }
        SearchResultObject obj = (SearchResultObject) baseObject;
        if (null != obj.data && obj.data.size() != 0) {
          pois.clear();
          // Each search item is copied into a Poi so the list and adapter handle a single type;
          // the distance is narrowed to float.
          for (SearchResultObject.SearchResultData data : obj.data) {
            Poi poi = new Poi();
            Logger.log("address==" + data.title + "。。。。距离==" + data.distance);
            poi.address = data.address;
            poi.latLng = data.latLng;
            poi._distance = (float) data.distance;
            poi.category = data.category;
            poi.title = data.title;
            poi.id = data.id;
            pois.add(poi);
          }
          binding.recyclerView.smoothScrollToPosition(0);
          tencentMap.clearAllOverlays();
          // The selection, marker and camera are reset to the first result, the same way the
          // reverse-geocode path does it.
          selectedPoi = pois.get(0);
          if (marker != null) {
            marker.remove();
          }
          marker = tencentMap.addMarker(
              new MarkerOptions().position(selectedPoi.latLng).title(selectedPoi.title)
                  .snippet(selectedPoi.address));
          tencentMap.moveCamera(
              CameraUpdateFactory.newCameraPosition(new CameraPosition(selectedPoi.latLng, 16, 0, 0)));
          selectedIndex = 0;
          adapter.notifyDataSetChanged();
        } else {
          ToastUtils.show(CrmAddressMapActivity.this, "找不到结果");
        }
      }

      @Override
      public void onFailure(int i, String s, Throwable throwable) {
        // The service's failure message is shown exactly as it is received.
        ToastUtils.show(CrmAddressMapActivity.this, s);
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // The MapView is sent each lifecycle step so that it starts, pauses and releases its resources
    // along with the activity.
    binding.mapView.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.mapView.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    binding.mapView.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    binding.mapView.onDestroy();
    // locationManager stays null if permission was never granted or if deactivate has already run.
    if (locationManager != null) {
      locationManager.removeUpdates(this);
    }
  }
}
